/*
 * Stand-in for the publisher platform the game signs in to and is configured from, which cannot
 * be had: its identity login (c_PTCoreAuthService), remote-config query (c_PTRemoteConfigService)
 * and analytics events (c_PTAnalyticsService), all under the fixed base of c_BasePTService. A small
 * HTTP server on 127.0.0.1 and a free port, with its state in memory: players found or made by
 * their device and custom ids, signed tokens in the form c_PTCoreUtility reads, each player's
 * enrolment in the experiments of a data file (platform.json beside it), the events posted.
 */
package com.solvelix.wordchums.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PlatformServer {
	/** How long a token lasts, in seconds. */
	static final int TOKEN_SECONDS = 3600;

	static class Player {
		String id, customId = "";
		/** The variant each experiment put this player in, by config key. */
		final Map<String, String> enrolments = new LinkedHashMap<>();
	}

	/** Experiments by config key: revisionId and variants, each with a weight and its data. */
	final JsonObject configs;
	final Map<String, Player> players = new LinkedHashMap<>(), byDevice = new LinkedHashMap<>(), byCustom = new LinkedHashMap<>();
	final List<JsonElement> events = new ArrayList<>();
	final byte[] key = new byte[32];
	HttpServer http;

	public PlatformServer(String configsJson) {
		configs = JsonParser.parseString(configsJson).getAsJsonObject();
		new SecureRandom().nextBytes(key);
	}

	/** Starts on 127.0.0.1 (port 0 takes a free one) and returns the base URL to route to it. */
	public String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	void handle(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
		String bearer = auth.startsWith("Bearer ") ? auth.substring(7) : "";
		String path = ex.getRequestURI().getPath();
		int status = 200;
		String reply;
		synchronized (this) {
			try {
				if (bearer.isEmpty()) {
					status = 401;
					reply = "{\"error\":\"no token\"}";
				} else if (path.endsWith("/identity/v1/app/device/login") || path.endsWith("/identity/v1/app/custom/login")) {
					reply = login(JsonParser.parseString(body).getAsJsonObject(), path.contains("/custom/"));
				} else if (path.endsWith("/remote-config/v1/player/query")) {
					Player p = player(bearer);
					status = p == null ? 401 : 200;
					reply = p == null ? "{\"error\":\"bad token\"}" : query(p);
				} else if (path.endsWith("/analytics/v1/player/events")) {
					JsonArray posted = JsonParser.parseString(body).getAsJsonArray();
					posted.forEach(events::add);
					reply = "{\"accepted\":" + posted.size() + "}";
				} else {
					status = 404;
					reply = "{\"error\":\"not found\"}";
				}
			} catch (RuntimeException e) {
				status = 400;
				reply = "{\"error\":\"bad request\"}";
			}
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/**
	 * A custom login finds the player by its custom id, a device login by the install or Android
	 * id; either makes the player when none matches and ties the device's ids to it.
	 */
	String login(JsonObject req, boolean custom) {
		JsonObject ids = req.getAsJsonObject("deviceIds");
		String install = string(ids, "installId"), android = string(ids, "androidId"), customId = string(req, "customId");
		Player p = custom ? byCustom.get(customId) : byDevice.getOrDefault(install, byDevice.get(android));
		if (p == null) {
			p = new Player();
			p.id = "pt" + (1000 + players.size());
			players.put(p.id, p);
		}
		if (custom) {
			p.customId = customId;
			byCustom.put(customId, p);
		}
		for (String id : new String[] {install, android}) {
			if (!id.isEmpty()) {
				byDevice.put(id, p);
			}
		}
		JsonObject claims = new JsonObject(), identities = new JsonObject();
		int now = (int) (System.currentTimeMillis() / 1000);
		claims.addProperty("sub", p.id);
		claims.addProperty("iat", now);
		claims.addProperty("exp", now + TOKEN_SECONDS);
		claims.addProperty("app_version", string(req.getAsJsonObject("deviceDetails"), "appVersion"));
		if (!p.customId.isEmpty()) {
			identities.addProperty("cid-wordchums", p.customId);
		}
		claims.add("identities", identities);
		JsonObject account = new JsonObject(), reply = new JsonObject();
		account.addProperty("playerId", p.id);
		account.addProperty("token", token(claims));
		reply.add("account", account);
		return reply.toString();
	}

	/** Each experiment of the data file with the one variant the player is enrolled in. */
	String query(Player p) {
		JsonObject out = new JsonObject();
		for (Map.Entry<String, JsonElement> e : configs.entrySet()) {
			JsonObject config = e.getValue().getAsJsonObject(), variants = config.getAsJsonObject("variants");
			String name = p.enrolments.computeIfAbsent(e.getKey(), k -> pick(variants, p.id + k));
			JsonObject variant = new JsonObject(), chosen = new JsonObject(), result = new JsonObject();
			variant.addProperty("data", variants.getAsJsonObject(name).get("data").toString());
			chosen.add(name, variant);
			result.add("revisionId", config.get("revisionId"));
			result.add("variants", chosen);
			out.add(e.getKey(), result);
		}
		JsonObject reply = new JsonObject();
		reply.add("configs", out);
		return reply.toString();
	}

	/** A variant drawn by weight, the same for the same seed. */
	static String pick(JsonObject variants, String seed) {
		int total = 0;
		for (Map.Entry<String, JsonElement> v : variants.entrySet()) {
			total += v.getValue().getAsJsonObject().get("weight").getAsInt();
		}
		int at = Math.floorMod(seed.hashCode(), total);
		for (Map.Entry<String, JsonElement> v : variants.entrySet()) {
			at -= v.getValue().getAsJsonObject().get("weight").getAsInt();
			if (at < 0) {
				return v.getKey();
			}
		}
		return null;
	}

	/** A token as c_PTCoreUtility reads it: header, claims and signature, base64url, dot-separated. */
	String token(JsonObject claims) {
		Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
		String signed = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
		return signed + "." + b64.encodeToString(sign(signed));
	}

	/** The player a token names, when this server signed it and it has not expired; else null. */
	Player player(String token) {
		int dot = token.lastIndexOf('.');
		if (dot < 0 || !java.security.MessageDigest.isEqual(sign(token.substring(0, dot)), Base64.getUrlDecoder().decode(token.substring(dot + 1)))) {
			return null;
		}
		JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
		return claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis() ? null : players.get(claims.get("sub").getAsString());
	}

	byte[] sign(String data) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	static String string(JsonObject o, String key) {
		return o != null && o.has(key) ? o.get(key).getAsString() : "";
	}
}
