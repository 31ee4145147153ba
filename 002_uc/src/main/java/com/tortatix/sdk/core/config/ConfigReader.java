/*
 * Parses a key=value text file, opened by the subclass and read as UTF-8, into a fresh map from
 * trimmed key to a Param of the trimmed value.
 */
package com.tortatix.sdk.core.config;

import com.tortatix.sdk.core.param.Param;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Reads a channel's config file, key=value lines; the channel says where the file is opened. */
public abstract class ConfigReader {

	protected abstract InputStream open(String fileName) throws IOException;

	public Map<String, Param> read(String fileName) throws IOException {
		Map<String, Param> config = new HashMap<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(open(fileName), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				int equals = line.indexOf('=');
				// Lines with no '=' or one in first place are skipped; only the first '=' splits,
				// so "a = b=c" gives key a, value "b=c", and a repeated key keeps its last value.
				if (equals > 0) {
					config.put(line.substring(0, equals).trim(), new Param(line.substring(equals + 1).trim()));
				}
			}
		}
		return config;
	}
}
