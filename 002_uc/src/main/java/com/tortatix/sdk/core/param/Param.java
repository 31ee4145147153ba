/*
 * Keeps one config value as text and parses it anew on each typed read.
 */
package com.tortatix.sdk.core.param;

/** One value of the channel's config file, kept as its text. */
public class Param {

	private final String value;

	public Param(String value) {
		this.value = value;
	}

	public String getStringValue() {
		return value;
	}

	public int getIntValue() {
		// Throws NumberFormatException on text like "10001x".
		return Integer.parseInt(value);
	}

	public boolean getBooleanValue() {
		return Boolean.parseBoolean(value);
	}
}
