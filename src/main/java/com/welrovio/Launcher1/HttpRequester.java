/*
 * Holds the app's HTTP helpers. Each one builds a POST body, request form-encodes a map and
 * postLogin calls request, and send does the connection work. Because failures come back as "",
 * callers see a failed request as a JSON parse error.
 */
package com.welrovio.Launcher1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts to the app's server and returns the answer's text, or "" when the server can't be reached.
 * The addresses in the code name the production server; the system property "watch.server"
 * (for example http://127.0.0.1:8080) points every call at another server instead.
 */
public class HttpRequester {
	public static final String SERVER_PROPERTY = "watch.server";

	/**
	 * Keys and values are joined in the map's own iteration order. For example, phone "+1 2"
	 * becomes "phone=%2B1+2".
	 */
	public static String request(String url, Map<?, ?> params) {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<?, ?> entry : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
		}
		return send(url, form.toString(), "application/x-www-form-urlencoded; charset=UTF-8");
	}

	public static String postLogin(String url, String phone, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		return request(url, params);
	}

	public static String postBody(String url, String body) {
		return send(url, body, "text/plain; charset=UTF-8");
	}

	private static String encode(Object value) {
		try {
			// A null value is sent as an empty string. Every Java platform has to support UTF-8,
			// so the catch only turns a checked exception into an unchecked one.
			return URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String serverUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.isEmpty()) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return server + url.substring(path);
	}

	private static String send(String url, String body, String contentType) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
			// Connecting and reading each wait up to 10 seconds, so a call can block its thread
			// for about 20 seconds before it returns "".
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getInputStream throws on HTTP error statuses. That case falls into the catch, so the
			// caller gets "" and never sees the error body.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			return answer.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
