/*
 * Stand-in for the game's account server, which is not part of this project: a small HTTP server
 * on loopback. POST /login with the form fields sid and serverId answers
 * {"userId": "uc_" + sid, "token": a new token}; a login without a sid is refused with 403.
 * Start it with its port: java -cp stubs/target/classes com.tortatix.account.AccountServer 18090
 */
package com.tortatix.account;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class AccountServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("account server on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + args[0]);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/login", AccountServer::login);
		server.start();
		return server;
	}

	private static void login(HttpExchange exchange) throws IOException {
		String sid = "";
		for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			if (field.startsWith("sid=")) {
				sid = URLDecoder.decode(field.substring(4), StandardCharsets.UTF_8);
			}
		}
		int status = sid.isEmpty() ? 403 : 200;
		String answer = sid.isEmpty() ? "{\"error\":\"no sid\"}"
				: "{\"userId\":\"uc_" + sid.replaceAll("[^\\w-]", "") + "\",\"token\":\"" + UUID.randomUUID() + "\"}";
		System.out.println("login " + status + " " + answer);
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
