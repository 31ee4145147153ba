/*
 * A one-shot thread: run posts exactly one answer to a Handler made at construction and bound to
 * the main looper, whatever thread builds the task. The fields go as a UTF-8 form body, and only
 * HTTP 200 counts as success.
 */
package com.tortatix.sdk.core.task;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a login's fields to the account server off the UI thread and answers on the UI thread:
 * succeed with the server's answer, or failed when the server refuses or can't be reached.
 */
public class LoginTask extends Thread {

	public interface LoginCallBack {
		void succeed(String msg);

		void failed(String msg);
	}

	private static final int TIMEOUT_MS = 10000;

	private final String loginUrl;
	private final Map<String, String> fields;
	private final LoginCallBack callBack;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public LoginTask(String loginUrl, Map<String, String> fields, LoginCallBack callBack) {
		this.loginUrl = loginUrl;
		this.fields = fields;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		String failure;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				// An '&' before every field but the first, names and values URL-encoded, so sid "a
				// b" becomes sid=a+b; the order is the map's iteration order.
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(loginUrl).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			// With output on, HttpURLConnection sends the request as POST.
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				try (InputStream in = connection.getInputStream()) {
					String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					uiHandler.post(() -> callBack.succeed(answer));
				}
				// Returning skips the failure post below, so one answer goes out.
				return;
			}
			failure = "the account server refused the login: HTTP " + status;
		} catch (IOException e) {
			failure = "the account server can't be reached: " + e;
		}
		// Copied into a variable the lambda may capture, since failure is assigned on two paths.
		String msg = failure;
		uiHandler.post(() -> callBack.failed(msg));
	}
}
