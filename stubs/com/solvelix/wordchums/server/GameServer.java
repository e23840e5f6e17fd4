/*
 * Stand-in for the game's server (the "app" API), which cannot be had: a small HTTP server on
 * 127.0.0.1 and a free port, with all its state in memory. It answers every path the client sends
 * from that state and the request: accounts and names, the sync payload (games, friends, chats,
 * stats), new games with a shuffled tile bag and dealt racks, turns, the tile bag, chat, spending
 * coins, the leaderboard week, word definitions (WordNet). The start command and the tests
 * start it and point the app's test-server URL at it.
 */
package com.solvelix.wordchums.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.extjwnl.JWNLException;
import net.sf.extjwnl.data.IndexWord;
import net.sf.extjwnl.data.POS;
import net.sf.extjwnl.data.Synset;
import net.sf.extjwnl.dictionary.Dictionary;

public class GameServer {
	/** Tile counts by tile type: 0 is the blank, 1 to 26 are A to Z (c_GameTile's types). */
	static final int[] TILE_COUNTS = {2, 9, 2, 2, 4, 12, 2, 3, 2, 9, 1, 1, 4, 2, 6, 8, 2, 1, 6, 4, 6, 4, 2, 2, 1, 2, 1};
	static final int RACK = 7;
	static final int START_COINS = 50;
	/** The points of the letters A to Z, as the app scores them (c_GameTile's points); a blank has none. */
	static final int[] POINTS = {1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10};
	/** The leaderboard's weeks, as c_Data counts them: 168 hours each from this time, each ending 8 hours into the next. */
	static final int LEADERBOARD_BASE = 1339372800, WEEK = 168 * 3600;

	static class User {
		String id, name, keys = "";
		int chum, color, head, hold, xp, coins = START_COINS, games, points;
		/** Lifelines owned: bombs, hints and Chumbot tickets (c_StatsData's "la"). */
		final int[] lifelines = {2, 2, 3};
		/** Owned gear, themes and chums as c_StatsData packs them: item + decoration * 65536. */
		final List<Integer> items = new ArrayList<>();
		int boostUntil;
		/** Login reward grants taken, by their id (c_LoginRewardGrant's "pi"). */
		final List<String> grants = new ArrayList<>();
		String bestWord = "";
		int bestWordPoints, bestWordWeek;
		final List<String> blocked = new ArrayList<>();
		/** Achievements earned, as c_Flags writes them (/upac's "ac", the stats' "sac"): flags 0-31 in the high half, 32-63 in the low. */
		long achievements;
	}

	static class Turn {
		int type, seat, points;
		String word = "", tiles = "";
	}

	static class Game {
		String id;
		int type, playersType, computer, turn, current, stamp, start, last, winner = -1;
		boolean over;
		final List<String> seats = new ArrayList<>();
		final List<StringBuilder> racks = new ArrayList<>();
		final List<Integer> scores = new ArrayList<>();
		final List<Turn> turns = new ArrayList<>();
		/** By seat, the turn each lifeline was last used on (c_Game's "ht"): bomb, hint. */
		final List<int[]> lifelineTurns = new ArrayList<>();
		final StringBuilder bag = new StringBuilder();
		char[][] board;
		int passes;
	}

	static class Chat {
		String id, game, from, text;
		int time;
		boolean team;
	}

	final String secret;
	final Map<String, Integer> itemCoins = new LinkedHashMap<>();
	final Map<String, Integer> itemCategory = new LinkedHashMap<>(), itemLifespan = new LinkedHashMap<>();
	/** Each item's "bm" (c_EconItem's boost multiplier): the XP a gear item adds, as a fraction of the word's points. */
	final Map<String, Double> itemXp = new LinkedHashMap<>();
	/** Each item's "ua": the levels a gear item's XP percentage counts beyond the player's (c_Gear.p_getLevelsOfBoost). */
	final Map<String, Integer> itemLevelsOfBoost = new LinkedHashMap<>();
	/** The XP each level starts at and the coins it gives (the econ levels, type 4, "po" and "cn"). */
	final List<Integer> levelXp = new ArrayList<>(), levelCoins = new ArrayList<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Game> games = new LinkedHashMap<>();
	final List<Chat> chats = new ArrayList<>();
	final Random random;
	int nextId = 1000, stamp = 1;
	HttpServer http;
	Dictionary wordNet;

	/**
	 * t_secret is the shared secret the client hashes requests with ("" accepts every request);
	 * econItemsJson is the bundled econ item list, read for the prices that /gege charges.
	 */
	public GameServer(String secret, String econItemsJson, long seed) {
		this.secret = secret;
		this.random = new Random(seed);
		if (econItemsJson != null) {
			Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(econItemsJson);
			while (m.find()) {
				String item = m.group();
				String key = num(item, "tp") + ":" + num(item, "en");
				itemCoins.put(key, num(item, "cn"));
				itemCategory.put(key, num(item, "ca"));
				itemLifespan.put(key, num(item, "ls"));
				Matcher bm = Pattern.compile("\"bm\"\\s*:\\s*(-?[\\d.]+)").matcher(item);
				itemXp.put(key, bm.find() ? Double.parseDouble(bm.group(1)) : 0);
				itemLevelsOfBoost.put(key, num(item, "ua"));
				if (key.startsWith("4:")) {
					levelXp.add(num(item, "po"));
					levelCoins.add(num(item, "cn"));
				}
			}
		}
	}

	/** Starts on 127.0.0.1 (port 0 takes a free one) and returns the base URL the app is pointed at. */
	public String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/app";
	}

	/** Creates an account as /crac does (for a host that starts signed in) and returns its user id. */
	public synchronized String newUser(String name) {
		answer("crac", params("nm=" + name));
		return byName(name).id;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	static int num(String json, String key) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+)").matcher(json);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	void handle(HttpExchange ex) throws IOException {
		byte[] body = readAll(ex.getRequestBody());
		String raw = ex.getRequestURI().getRawQuery();
		String query = raw == null ? "" : URLDecoder.decode(raw, StandardCharsets.UTF_8);
		String path = ex.getRequestURI().getPath();
		String op = path.substring(path.lastIndexOf('/') + 1);
		String reply;
		synchronized (this) {
			if (!hashOk(query, new String(body, StandardCharsets.UTF_8))) {
				reply = "{\"e\":1}";
			} else {
				reply = answer(op, params(query));
			}
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", reply.startsWith("<") ? "text/html" : "application/json");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		in.transferTo(b);
		return b.toByteArray();
	}

	/**
	 * The client appends "&ch=" + MD5(query + body + secret) to the query (c_EnHttpRequest.p_Start);
	 * requests made for a signed-in user hash the secret followed by the user id.
	 */
	boolean hashOk(String query, String body) {
		if (secret.isEmpty()) {
			return true;
		}
		int i = query.lastIndexOf("&ch=");
		if (i < 0) {
			return false;
		}
		String ch = query.substring(i + 4), signed = query.substring(0, i) + body + secret;
		String us = params(query).getOrDefault("us", params(query).getOrDefault("us1", ""));
		return md5(signed).equalsIgnoreCase(ch) || md5(signed + us).equalsIgnoreCase(ch);
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, String> params(String query) {
		Map<String, String> p = new LinkedHashMap<>();
		for (String kv : query.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0 && !p.containsKey(kv.substring(0, i))) {
				p.put(kv.substring(0, i), kv.substring(i + 1));
			}
		}
		return p;
	}

	/** The chum a user wears in its color is theirs: the one picked at sign-up or in the chum picker costs nothing (c_PickChumScene). */
	void ownChum(User u) {
		int owned = u.chum + u.color * 65536;
		if (u.chum > 0 && !u.items.contains(owned)) {
			u.items.add(owned);
		}
	}

	int now() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	int week() {
		return (now() - LEADERBOARD_BASE - 8 * 3600) / WEEK;
	}

	String answer(String op, Map<String, String> p) {
		User me = users.get(p.getOrDefault("us", ""));
		Json j = new Json();
		switch (op) {
		case "lgin": {
			User u = me;
			if (u == null && p.containsKey("nm")) {
				u = byName(p.get("nm"));
			}
			if (u == null) {
				for (String key : p.getOrDefault("scks", "").split(",")) {
					for (User v : users.values()) {
						if (!key.isEmpty() && ("," + v.keys + ",").contains("," + key + ",")) {
							u = v;
						}
					}
				}
			}
			if (u == null) {
				return j.put("e", 3).toString();
			}
			j.put("ok", 1).put("us", u.id).put("nm", u.name).put("co", u.coins).put("gdpr", 0);
			sync(u, j);
			return j.toString();
		}
		case "cknm": {
			String name = p.getOrDefault("nm", "");
			if (p.containsKey("fa")) {
				String base = name.isEmpty() ? "Player" : name;
				String suggestion = base;
				for (int n = 1; byName(suggestion) != null; n++) {
					suggestion = base + n;
				}
				return j.put("e", 2).put("an", suggestion).toString();
			}
			return j.put("e", byName(name) == null ? 2 : 0).toString();
		}
		case "crac": {
			String name = p.getOrDefault("nm", "");
			if (name.isEmpty() || byName(name) != null) {
				return j.put("e", 2).toString();
			}
			User u = new User();
			u.id = String.valueOf(nextId++);
			u.name = name;
			u.chum = intOf(p, "cid");
			u.color = intOf(p, "clr");
			u.keys = p.getOrDefault("scks", "");
			ownChum(u);
			users.put(u.id, u);
			return j.put("us", u.id).put("co", u.coins).put("gdpr", 0).toString();
		}
		case "stnm":
			if (me == null) {
				return j.put("e", 1).toString();
			}
			// A taken name is code 4, the one the settings' name dialog reads (c_SettingsScene).
			if (byName(p.getOrDefault("nm", "")) != null) {
				return j.put("e", 4).toString();
			}
			me.name = p.get("nm");
			return j.put("ok", 1).toString();
		case "stck": {
			if (me == null) {
				return j.put("e", 1).toString();
			}
			// scks is [new key, old key, slot]: the new key ("type:text", none for an empty text)
			// takes the old one's place among the keys lgin finds the user by. A key the user has
			// already is code 3, one of another user code 2.
			Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(p.getOrDefault("scks", ""));
			String key = m.find() ? m.group(1) : "", old = m.find() ? m.group(1) : "";
			for (User v : users.values()) {
				if (!key.endsWith(":") && ("," + v.keys + ",").contains("," + key + ",")) {
					return j.put("e", v == me ? 3 : 2).toString();
				}
			}
			List<String> keys = new ArrayList<>(List.of(me.keys.split(",")));
			keys.remove(old);
			keys.add(key.endsWith(":") ? "" : key);
			keys.removeIf(String::isEmpty);
			me.keys = String.join(",", keys);
			return j.put("ok", 1).toString();
		}
		case "stch":
			if (me == null) {
				return j.put("e", 1).toString();
			}
			me.chum = p.containsKey("cid") ? intOf(p, "cid") : me.chum;
			me.color = p.containsKey("clr") ? intOf(p, "clr") : me.color;
			me.head = p.containsKey("he") ? intOf(p, "he") : me.head;
			me.hold = p.containsKey("ho") ? intOf(p, "ho") : me.hold;
			ownChum(me);
			return j.put("ok", 1).put("sv", 1).toString();
		case "gtst": {
			User u = users.get(p.getOrDefault("us", ""));
			if (u == null) {
				return j.put("e", 1).toString();
			}
			stats(u, j);
			return j.toString();
		}
		case "fius": {
			User u = byName(p.getOrDefault("nm", ""));
			return u == null ? j.put("e", 1).toString() : j.put("us", u.id).put("un", u.name).toString();
		}
		case "isus": {
			// Invite by email: a player whose search keys hold that email is named; anyone else
			// is answered with us=-1, which sends the invite to the address.
			String key = "0:" + p.getOrDefault("em", "");
			for (User v : users.values()) {
				if (("," + v.keys + ",").contains("," + key + ",")) {
					return j.put("ok", 1).put("us", v.id).put("nm", v.name).toString();
				}
			}
			return j.put("ok", 1).put("us", "-1").toString();
		}
		case "dlfr": {
			User u = users.get(p.getOrDefault("us1", ""));
			if (u != null && p.containsKey("bl")) {
				u.blocked.remove(p.get("us2"));
				if ("1".equals(p.get("bl"))) {
					u.blocked.add(p.get("us2"));
				}
			}
			return j.put("ok", 1).toString();
		}
		case "gege": {
			if (me == null) {
				return j.put("e", 1).toString();
			}
			// Without tp the item is gear (type 3), as the market sends it; a chum comes with its
			// color in co.
			String key = p.getOrDefault("tp", "3") + ":" + p.getOrDefault("it", "0");
			Integer coins = itemCoins.get(key);
			if (coins == null) {
				return j.put("e", 1).toString();
			}
			int category = itemCategory.get(key), item = intOf(p, "it"), owned = item + intOf(p, "co") * 65536;
			boolean keep = key.startsWith("3:") && category != 2;
			// Gear, themes and chums are bought once (a chum again in another color).
			if (keep && me.items.stream().anyMatch(i -> i == owned || category < 2 && i % 65536 == item)) {
				return j.put("e", 5).put("cb", me.coins).toString();
			}
			// Priced items hold their cost as a negative coin amount.
			if (me.coins + coins < 0) {
				return j.put("e", 4).put("cb", me.coins).toString();
			}
			me.coins += coins;
			j.put("ok", 1);
			if (keep) {
				// Head and hold gear without an XP multiplier of its own keeps, as its decoration,
				// the XP percentage it adds at the buyer's level (c_Gear.p_getBoostMultPercent).
				boolean byLevel = category < 2 && itemXp.get(key) == 0;
				me.items.add(owned + (byLevel ? Math.min(level(me.xp) + itemLevelsOfBoost.get(key), 100) * (category == 0 ? 5 : 3) * 65536 : 0));
				// A chum bought is worn at once, as the market shows it (c_StoreScene.p_HandleChumPurchaseResponse).
				if (p.containsKey("co")) {
					me.chum = item;
					me.color = intOf(p, "co");
				}
			} else if (key.startsWith("6:") && category < me.lifelines.length) {
				// A boost (type 6) adds one of its lifeline, its category: bombs, hints, tickets.
				me.lifelines[category]++;
				j.put("lb", me.lifelines[category]);
			} else if (key.startsWith("3:")) {
				// Energy (type 3, category 2) runs its lifespan in minutes on from now or from
				// the end of the running boost.
				me.boostUntil = Math.max(me.boostUntil, now()) + itemLifespan.get(key) * 60;
				j.put("be", me.boostUntil);
			}
			return j.put("cb", me.coins).put("la", me.lifelines).toString();
		}
		case "snch": {
			Game g = games.get(p.getOrDefault("gm", ""));
			if (me == null || g == null) {
				return j.put("e", 1).toString();
			}
			Chat c = new Chat();
			c.id = String.valueOf(nextId++);
			c.game = g.id;
			c.from = me.id;
			c.text = p.getOrDefault("ms", "");
			c.time = now();
			c.team = "1".equals(p.get("to"));
			chats.add(c);
			return j.put("ok", 1).toString();
		}
		case "gttb": {
			Game g = games.get(p.getOrDefault("gm", ""));
			if (g == null) {
				return j.put("e", 1).toString();
			}
			// The tiles the asking player cannot see: the bag and the other racks, as one hex
			// digit per letter, A to Z, then the blank.
			int seat = g.seats.indexOf(me == null ? "" : me.id);
			StringBuilder unseen = new StringBuilder(g.bag);
			for (int s = 0; s < g.racks.size(); s++) {
				if (s != seat) {
					unseen.append(g.racks.get(s));
				}
			}
			StringBuilder tb = new StringBuilder();
			for (int t = 1; t <= TILE_COUNTS.length; t++) {
				int n = 0;
				for (int i = 0; i < unseen.length(); i++) {
					n += type(unseen.charAt(i)) == t % TILE_COUNTS.length ? 1 : 0;
				}
				tb.append(Integer.toHexString(Math.min(n, 15)).toUpperCase());
			}
			return j.put("ok", 1).put("tb", tb.toString()).toString();
		}
		case "crgm":
			return newGame(me, p, j);
		case "sbtn":
			return turn(me, p, j);
		case "dlgm":
		case "rmgm": {
			// A game declined, or removed from the list while it goes on, ends as the player's
			// resign; the app drops it from its own list (c_GameScene.p_requestDone).
			Game g = games.get(p.getOrDefault("gm", ""));
			if (me == null || g == null || !g.seats.contains(me.id)) {
				return j.put("e", 1).toString();
			}
			if (!g.over) {
				finish(g, g.seats.indexOf(me.id));
				g.last = now();
				g.stamp = stamp++;
			}
			return j.put("ok", 1).toString();
		}
		case "bmtl":
			return lifeline(me, p, j, 0);
		case "hntl":
			return lifeline(me, p, j, 1);
		case "updt":
			if (me == null) {
				return j.put("e", 1).toString();
			}
			sync(me, j);
			return j.put("ok", 1).toString();
		case "defn": {
			// Each word asked for is looked up in WordNet, by its base forms as a dictionary
			// would ("toys" is found as "toy"): an entry for the word as asked, then one per
			// base form with its senses as (text, source) pairs; "ndm" (no definition) where
			// WordNet has none.
			StringBuilder words = new StringBuilder("[");
			for (String w : p.getOrDefault("ws", "").split(",")) {
				if (!w.isEmpty()) {
					words.append(words.length() > 1 ? "," : "").append("{\"luw\":").append(Json.quote(w))
							.append(",\"dws\":[").append(definitions(w.toLowerCase())).append("]}");
				}
			}
			return words.append("]").toString();
		}
		case "wcnews":
		case "wcupdate":
		case "wcoffer":
			return "<html><body><p>No news.</p></body></html>";
		case "llaward": {
			// A login reward grant: am of lifeline hi. The reply carries the new balance "lb"; a
			// grant sent again (same pi) is answered 4 with the balance, an unknown lifeline 5.
			j.put("now", now());
			int hi = intOf(p, "hi");
			if (me == null || hi < 0 || hi >= me.lifelines.length) {
				return j.put("e", 5).put("rs", "unknown user or lifeline").toString();
			}
			String pi = p.getOrDefault("pi", "");
			if (me.grants.contains(pi)) {
				return j.put("e", 4).put("lb", me.lifelines[hi]).put("rs", "already granted").toString();
			}
			me.grants.add(pi);
			me.lifelines[hi] += intOf(p, "am");
			return j.put("e", 0).put("lb", me.lifelines[hi]).put("rs", "granted").toString();
		}
		case "upac": {
			// The earned flags only add up; each newly earned one credits the coins of its
			// achievement, the type 5 item whose enum is the flag.
			if (me == null) {
				return j.put("e", 1).toString();
			}
			long earned;
			try {
				earned = Long.parseUnsignedLong(p.getOrDefault("ac", "").trim());
			} catch (NumberFormatException e) {
				earned = 0;
			}
			long added = earned & ~me.achievements;
			me.achievements |= earned;
			for (int bit = 0; bit < 64; bit++) {
				if ((added >>> bit & 1) != 0) {
					me.coins += itemCoins.getOrDefault("5:" + (bit + 32) % 64, 0);
				}
			}
			return j.put("ok", 1).put("cb", me.coins).toString();
		}
		default:
			return j.put("ok", 1).toString();
		}
	}

	/** The definition entries of a word (c_DefinitionDialog's "dws"), from WordNet 3.1, loaded on the first lookup. */
	String definitions(String word) {
		Map<String, StringBuilder> senses = new LinkedHashMap<>();
		try {
			if (wordNet == null) {
				wordNet = Dictionary.getDefaultResourceInstance();
			}
			for (POS pos : POS.getAllPOS()) {
				IndexWord found = wordNet.lookupIndexWord(pos, word);
				for (Synset sense : found == null ? List.<Synset>of() : found.getSenses()) {
					StringBuilder ds = senses.computeIfAbsent(found.getLemma(), k -> new StringBuilder());
					ds.append(ds.length() > 0 ? "," : "").append(Json.quote(pos.getLabel() + ": " + sense.getGloss()))
							.append(",\"WordNet 3.1\"");
				}
			}
		} catch (JWNLException e) {
			throw new IllegalStateException(e);
		}
		if (senses.isEmpty()) {
			return "{\"dw\":" + Json.quote(word) + ",\"ds\":[],\"ndm\":true}";
		}
		StringBuilder entries = new StringBuilder("{\"dw\":" + Json.quote(word) + ",\"ds\":[]}");
		senses.forEach((lemma, ds) -> entries.append(",{\"dw\":").append(Json.quote(lemma)).append(",\"ds\":[").append(ds).append("]}"));
		return entries.toString();
	}

	User byName(String name) {
		for (User u : users.values()) {
			if (u.name != null && u.name.equalsIgnoreCase(name)) {
				return u;
			}
		}
		return null;
	}

	static int intOf(Map<String, String> p, String key) {
		try {
			return Integer.parseInt(p.getOrDefault(key, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int type(char c) {
		return c >= 'A' && c <= 'Z' ? c - 64 : 0;
	}

	/**
	 * Creates a game of type gt against o1 (and o2): a user id, "-2" for the computer cpu, "0" for
	 * anyone, or "-1" with a player's name in o2; or, for several players, against the ids (or
	 * names) listed in ids (nms) with players type pt.
	 */
	String newGame(User me, Map<String, String> p, Json j) {
		if (me == null) {
			return j.put("e", 1).toString();
		}
		List<String> wanted = new ArrayList<>();
		if (p.containsKey("ids")) {
			String[] ids = p.get("ids").split(",", -1), names = p.getOrDefault("nms", "").split(",", -1);
			for (int i = 0; i < ids.length; i++) {
				wanted.add(ids[i].isEmpty() && i < names.length ? "-1:" + names[i] : ids[i]);
			}
		} else if ("-1".equals(p.get("o1"))) {
			wanted.add("-1:" + p.getOrDefault("o2", ""));
		} else {
			wanted.add(p.getOrDefault("o1", "0"));
			if (p.containsKey("o2")) {
				wanted.add(p.get("o2"));
			}
		}
		List<String> seats = new ArrayList<>();
		seats.add(me.id);
		int invalid = 0;
		for (String id : wanted) {
			if (id.startsWith("-1:")) {
				User named = byName(id.substring(3));
				if (named == null) {
					j.put("ivn" + invalid++, id.substring(3));
					continue;
				}
				id = named.id;
			}
			if (id.equals("0")) {
				for (User u : users.values()) {
					if (!seats.contains(u.id) && !u.blocked.contains(me.id)) {
						id = u.id;
						break;
					}
				}
				if (id.equals("0")) {
					return j.put("e", 3).toString();
				}
			}
			if (!id.equals("-2") && !users.containsKey(id)) {
				return j.put("e", 2).toString();
			}
			// A player who blocked the user takes no game from them (c_GameApp: "isn't accepting game invites").
			if (users.containsKey(id) && users.get(id).blocked.contains(me.id)) {
				return j.put("e", 2).put("ivn0", users.get(id).name).toString();
			}
			seats.add(id);
		}
		if (invalid > 0) {
			return j.put("e", 1).toString();
		}
		// A game against the computer takes a Chumbot ticket.
		if (seats.contains("-2")) {
			if (me.lifelines[2] == 0) {
				return j.put("e", 3).toString();
			}
			me.lifelines[2]--;
		}
		Game g = new Game();
		g.id = String.valueOf(nextId++);
		g.type = intOf(p, "gt");
		g.playersType = intOf(p, "pt");
		g.computer = intOf(p, "cpu");
		int size = g.type == 1 ? 11 : 15;
		g.board = new char[size][size];
		for (int t = 0; t < TILE_COUNTS.length; t++) {
			for (int n = 0; n < TILE_COUNTS[t]; n++) {
				g.bag.append(t == 0 ? '_' : (char) (64 + t));
			}
		}
		List<Character> shuffled = new ArrayList<>();
		for (char c : g.bag.toString().toCharArray()) {
			shuffled.add(c);
		}
		Collections.shuffle(shuffled, random);
		g.bag.setLength(0);
		shuffled.forEach(g.bag::append);
		for (String id : seats) {
			g.seats.add(id);
			g.scores.add(0);
			g.racks.add(new StringBuilder());
			g.lifelineTurns.add(new int[] {-1, -1, -1, -1});
			draw(g, g.racks.size() - 1);
		}
		g.start = g.last = now();
		g.stamp = stamp++;
		games.put(g.id, g);
		j.put("ok", 1).put("gm", g.id);
		gameKeys(g, me, "0", j);
		return j.put("gm0", g.id).put("gt0", g.type).put("pc0", g.playersType).put("gst0", g.stamp).toString();
	}

	void draw(Game g, int seat) {
		StringBuilder rack = g.racks.get(seat);
		while (rack.length() < RACK && g.bag.length() > 0) {
			rack.append(g.bag.charAt(0));
			g.bag.deleteCharAt(0);
		}
	}

	/** A turn: tt 1 word (ti = row, column, letter triples; blanks lower case), 2 pass, 3 swap (ti = letters), 4 resign. */
	String turn(User me, Map<String, String> p, Json j) {
		Game g = games.get(p.getOrDefault("gm", ""));
		if (me == null || g == null || g.over) {
			return j.put("e", 1).toString();
		}
		// A bot turn ("bt=1") is sent by the player whose game it is, for the computer's seat.
		int seat = "1".equals(p.get("bt")) ? g.seats.indexOf("-2") : g.seats.indexOf(me.id);
		if (seat < 0 || seat != g.current || intOf(p, "tn") != g.turn) {
			return j.put("e", 5).toString();
		}
		Turn t = new Turn();
		t.type = intOf(p, "tt");
		t.seat = seat;
		StringBuilder rack = g.racks.get(seat);
		String ti = p.getOrDefault("ti", "");
		if (t.type == 1) {
			List<int[]> placed = new ArrayList<>();
			StringBuilder used = new StringBuilder(rack);
			for (int i = 0; i + 2 < ti.length(); i += 3) {
				int y = ti.charAt(i) - 65, x = ti.charAt(i + 1) - 65;
				char c = ti.charAt(i + 2);
				char fromRack = Character.isLowerCase(c) ? '_' : c;
				int at = used.indexOf(String.valueOf(fromRack));
				if (y < 0 || x < 0 || y >= g.board.length || x >= g.board.length || g.board[y][x] != 0 || at < 0) {
					return j.put("e", 6).toString();
				}
				used.deleteCharAt(at);
				// The board holds blanks lower case and letters upper case, as c_GameTile's types.
				placed.add(new int[] {x, y, c});
				t.tiles += (char) (y + 65) + "" + (char) (x + 65) + "_";
			}
			if (placed.isEmpty()) {
				return j.put("e", 6).toString();
			}
			for (int[] pl : placed) {
				g.board[pl[1]][pl[0]] = (char) pl[2];
			}
			rack.setLength(0);
			rack.append(used);
			t.word = p.getOrDefault("wd", "");
			t.points = intOf(p, "pt");
			g.scores.set(seat, g.scores.get(seat) + t.points);
			draw(g, seat);
			g.passes = 0;
			User u = users.get(g.seats.get(seat));
			if (u != null) {
				u.points += t.points;
				// XP for the word: its points, doubled while the XP boost runs, raised by the XP
				// percentage of the equipped head and hold gear; the reply names it in "xp".
				int xp = (int) (t.points * (u.boostUntil > now() ? 2 : 1) * (1 + gearXp(u, u.head) + gearXp(u, u.hold)));
				// Each level passed gives its coins, as the level-up dialog says.
				for (int l = level(u.xp); l < level(u.xp + xp); l++) {
					u.coins += levelCoins.get(l);
				}
				u.xp += xp;
				j.put("xp", xp);
				// The best word is the week's: the leaderboard ranks the current week's only.
				if (t.points > u.bestWordPoints || u.bestWordWeek != week()) {
					u.bestWordPoints = t.points;
					u.bestWord = t.word;
					u.bestWordWeek = week();
				}
			}
			if (rack.length() == 0) {
				finish(g, -1);
			}
		} else if (t.type == 3) {
			StringBuilder keep = new StringBuilder(rack);
			for (char c : ti.toUpperCase().toCharArray()) {
				int at = keep.indexOf(String.valueOf(c));
				if (at < 0 || g.bag.length() < ti.length()) {
					return j.put("e", 6).toString();
				}
				keep.deleteCharAt(at);
			}
			rack.setLength(0);
			rack.append(keep);
			draw(g, seat);
			g.bag.append(ti.toUpperCase());
			g.passes++;
		} else if (t.type == 4) {
			finish(g, seat);
		} else {
			t.type = 2;
			g.passes++;
		}
		g.turns.add(0, t);
		g.turn++;
		g.current = (g.current + 1) % g.seats.size();
		g.last = now();
		g.stamp = stamp++;
		// Two rounds of passes and swaps end the game.
		if (!g.over && g.passes >= 2 * g.seats.size()) {
			finish(g, -1);
		}
		j.put("ok", 1).put("pt", g.seats.get(seat).equals(me.id) ? rack.toString() : "");
		return j.toString();
	}

	/**
	 * A lifeline used on the player's turn, kind 0 the bomb or 1 the hint: one owned is spent (or
	 * its coins) and the turn is kept as the seat's lifeline turn. The bomb's whole rack goes back
	 * to the bag for a new one drawn from it, and the turn stays the player's. Answers the new
	 * rack in "pt".
	 */
	String lifeline(User me, Map<String, String> p, Json j, int kind) {
		Game g = games.get(p.getOrDefault("gm", ""));
		if (me == null || g == null || g.over) {
			return j.put("e", 1).toString();
		}
		int seat = g.seats.indexOf(me.id);
		if (seat < 0 || seat != g.current || intOf(p, "tn") != g.turn) {
			return j.put("e", 5).toString();
		}
		if (me.lifelines[kind] > 0) {
			me.lifelines[kind]--;
		} else if (me.coins + itemCoins.getOrDefault("2:" + kind, 0) >= 0) {
			me.coins += itemCoins.getOrDefault("2:" + kind, 0);
		} else {
			return j.put("e", 4).toString();
		}
		g.lifelineTurns.get(seat)[kind] = g.turn;
		if (kind == 1) {
			return j.put("ok", 1).toString();
		}
		StringBuilder rack = g.racks.get(seat);
		String old = rack.toString();
		rack.setLength(0);
		draw(g, seat);
		g.bag.append(old);
		g.stamp = stamp++;
		return j.put("ok", 1).put("pt", rack.toString()).toString();
	}

	/**
	 * The XP fraction an owned gear item adds, as c_StatsData.p_getBoostMult reads it: its
	 * decoration (a percentage), else the item's "bm"; gear not owned adds none.
	 */
	double gearXp(User u, int id) {
		for (int owned : u.items) {
			if (owned % 65536 == id) {
				return owned / 65536 != 0 ? owned / 65536 * 0.01 : itemXp.getOrDefault("3:" + id, 0.0);
			}
		}
		return 0;
	}

	/** The level of that much XP: the number of levels whose XP it has reached. */
	int level(int xp) {
		return (int) levelXp.stream().filter(x -> x <= xp).count();
	}

	/** Ends the game; a resigning seat loses, otherwise the best score wins. */
	void finish(Game g, int resigned) {
		g.over = true;
		// A player who plays their last tile gets the points left on the other racks, which those
		// players lose (c_TutorialSceneLastTile).
		int out = -1;
		for (int s = 0; resigned < 0 && g.bag.length() == 0 && s < g.racks.size(); s++) {
			out = g.racks.get(s).length() == 0 ? s : out;
		}
		for (int s = 0; out >= 0 && s < g.seats.size(); s++) {
			int left = g.racks.get(s).chars().map(c -> c < 'A' || c > 'Z' ? 0 : POINTS[c - 'A']).sum();
			g.scores.set(s, g.scores.get(s) - left);
			g.scores.set(out, g.scores.get(out) + left);
		}
		int best = -1;
		for (int s = 0; s < g.seats.size(); s++) {
			if (s != resigned && (best < 0 || g.scores.get(s) > g.scores.get(best))) {
				best = s;
			}
		}
		g.winner = best;
		for (String id : g.seats) {
			User u = users.get(id);
			if (u != null) {
				u.games++;
			}
		}
	}

	/** The sync payload: games, friends (everyone the user shares a game with), chats and stats. */
	void sync(User u, Json j) {
		int k = 0;
		List<String> friends = new ArrayList<>();
		friends.add(u.id);
		for (Game g : games.values()) {
			if (!g.seats.contains(u.id)) {
				continue;
			}
			String key = String.valueOf(k++);
			j.put("gm" + key, g.id).put("gt" + key, g.type).put("pc" + key, g.playersType).put("gst" + key, g.stamp);
			gameKeys(g, u, key, j);
			for (String id : g.seats) {
				if (users.containsKey(id) && !friends.contains(id)) {
					friends.add(id);
				}
			}
		}
		for (int i = 0; i < friends.size(); i++) {
			User f = users.get(friends.get(i));
			// The user's record against the friend ("fwc", "flc") and the friend's best game
			// finished this leaderboard week ("fg", "fgs", "fo", "fon"), from the finished games.
			int wins = 0, losses = 0, best = 0, bestWeek = 0;
			String opponent = "", name = "";
			for (Game g : games.values()) {
				int seat = g.seats.indexOf(f.id), mine = g.seats.indexOf(u.id);
				if (!g.over || seat < 0) {
					continue;
				}
				if (mine >= 0 && mine != seat) {
					wins += g.winner == mine ? 1 : 0;
					losses += g.winner == seat ? 1 : 0;
				}
				if ((g.last - LEADERBOARD_BASE - 8 * 3600) / WEEK == week() && g.scores.get(seat) > best) {
					best = g.scores.get(seat);
					bestWeek = week();
					opponent = opponent(g, seat);
					name = opponentName(g, seat);
				}
			}
			j.put("fwc" + i, wins).put("flc" + i, losses).put("fg" + i, best).put("fgs" + i, bestWeek).put("fo" + i, opponent).put("fon" + i, name);
			j.put("fi" + i, f.id).put("fn" + i, f.name).put("fa" + i, f.chum).put("fco" + i, f.color)
					.put("hei" + i, f.head).put("hoi" + i, f.hold).put("ftp" + i, f.points).put("fxp" + i, f.xp)
					.put("fw" + i, f.bestWord).put("fp" + i, f.bestWordPoints).put("fws" + i, f.bestWordWeek).put("bl" + i, u.blocked.contains(f.id) ? 1 : 0);
		}
		int c = 0;
		for (Chat chat : chats) {
			Game g = games.get(chat.game);
			// None from a player the user blocked; a team chat goes to the sender's team only:
			// seats 0 and 2, 1 and 3 (c_Game.p_getTeammateID).
			if (g != null && g.seats.contains(u.id) && !u.blocked.contains(chat.from) && (!chat.team || g.seats.indexOf(u.id) % 2 == g.seats.indexOf(chat.from) % 2)) {
				String key = String.valueOf(c++);
				j.put("cgm" + key, chat.game).put("ctid" + key, chat.id).put("cch" + key, chat.from)
						.put("ctm" + key, chat.time).put("cms" + key, chat.text).put("cto" + key, chat.team ? 1 : 0);
			}
		}
		j.put("cv", stamp).put("cls", stamp);
		// The current leaderboard week ("lv") and the day it ends ("ml").
		j.put("ul", 1).put("lv", week()).put("ml", java.time.LocalDate.ofEpochDay((LEADERBOARD_BASE + (week() + 1L) * WEEK) / 86400));
		stats(u, j);
	}

	void stats(User u, Json j) {
		j.put("stp", u.points).put("sco", u.coins).put("sgc", u.games).put("smw", u.bestWord).put("swp", u.bestWordPoints)
				.put("xp", u.xp).put("la", u.lifelines).put("eit", u.boostUntil);
		j.put("sac", Long.toUnsignedString(u.achievements));
		for (int i = 0; i < u.items.size(); i++) {
			j.put("ei" + i, u.items.get(i));
		}
		gameStats(u, j);
	}

	/**
	 * The stats counted from the user's games: words played ("twp") and their average ("aws"); of
	 * finished games the wins ("swc"), the best game's points and opponent ("sgp", "sgo", "sgn"),
	 * the score analysis ("sc0" to "sc13") and, against the computer, won/lost pairs by computer
	 * id ("bgc", c_StatsData's 15). "sv" is the newest stamp of those games.
	 */
	/** The opponent of a seat's best game, by id; a computer is named -10 - its id, as c_ChumScene reads it. */
	String opponent(Game g, int seat) {
		String other = g.seats.get(seat == 0 ? 1 : 0);
		return other.equals("-2") ? String.valueOf(-10 - g.computer) : other;
	}

	String opponentName(Game g, int seat) {
		User other = users.get(g.seats.get(seat == 0 ? 1 : 0));
		return other == null ? "" : other.name;
	}

	void gameStats(User u, Json j) {
		int words = 0, points = 0, wins = 0, best = -1, sv = 1;
		String opponent = "", name = "";
		int[] buckets = new int[14], computer = new int[30];
		for (Game g : games.values()) {
			int seat = g.seats.indexOf(u.id);
			if (seat < 0) {
				continue;
			}
			sv = Math.max(sv, g.stamp);
			for (Turn t : g.turns) {
				if (t.seat == seat && t.type == 1) {
					words++;
					points += t.points;
				}
			}
			if (!g.over) {
				continue;
			}
			int score = g.scores.get(seat), hundreds = Math.min(score / 100, 6);
			wins += g.winner == seat ? 1 : 0;
			// By hundreds, as c_ChumScene draws them under its upper bounds: classic (type 0) in
			// 0 to 6, its "200" bar holding 0 and 1; quick in 7 to 10, then 400 and over in 12
			// and 13, which its "500" bar holds (it draws no 11).
			buckets[g.type != 1 ? hundreds : hundreds < 4 ? 7 + hundreds : Math.min(8 + hundreds, 13)]++;
			String other = g.seats.get(seat == 0 ? 1 : 0);
			if (other.equals("-2") && g.computer >= 0 && g.computer < 15) {
				computer[g.computer * 2 + (g.winner == seat ? 0 : 1)]++;
			}
			if (score > best) {
				best = score;
				opponent = opponent(g, seat);
				name = opponentName(g, seat);
			}
		}
		j.put("sv", sv).put("twp", words).put("aws", words == 0 ? 0 : (float) points / words).put("swc", wins)
				.put("sgp", Math.max(best, 0)).put("sgo", opponent).put("sgn", name).put("bgc", computer);
		for (int i = 0; i < buckets.length; i++) {
			j.put("sc" + i, buckets[i]);
		}
	}

	/** The per-game keys c_Game.p_init2 and c_GamePlayer.p_init3 read, for the seat of user u. */
	void gameKeys(Game g, User u, String key, Json j) {
		int me = g.seats.indexOf(u.id);
		j.put("go" + key, g.over ? 1 : 0).put("tn" + key, g.turn).put("rg" + key, 0).put("sd" + key, g.start)
				.put("pp" + key, me).put("co" + key, g.computer).put("ld" + key, g.last).put("cp" + key, g.current)
				.put("wi" + key, g.winner).put("tr" + key, g.bag.length()).put("lhp" + key, 0)
				.put("bd" + key, boardString(g)).put("pt" + key, g.racks.get(me).toString()).put("ht" + key, g.lifelineTurns.get(me));
		for (int s = 0; s < g.seats.size(); s++) {
			String pk = s + "-" + key;
			String id = g.seats.get(s);
			j.put("s" + pk, g.scores.get(s));
			if (s == me) {
				continue;
			}
			j.put("oi" + pk, id);
			User o = users.get(id);
			if (o != null) {
				j.put("on" + pk, o.name).put("chid" + pk, o.chum).put("chco" + pk, o.color)
						.put("chhe" + pk, o.head).put("chho" + pk, o.hold).put("xp" + pk, o.xp);
			} else {
				j.put("bott" + key, g.racks.get(s).toString());
			}
		}
		// Last turns, newest first: "lt" for the newest, "1_" ... for older ones; "ly" is the seat
		// of the newest.
		if (!g.turns.isEmpty()) {
			j.put("ly" + key, g.turns.get(0).seat);
		}
		for (int i = 0; i < g.seats.size() && i < g.turns.size(); i++) {
			Turn t = g.turns.get(i);
			String ps = (i > 0 ? i + "_" : "") + key;
			j.put("lt" + ps, t.type);
			if (t.type == 1) {
				j.put("lw" + ps, t.word).put("lp" + ps, t.points).put("li" + ps, t.tiles);
			}
		}
	}

	/** Runs of committed tiles, row by row, as c_Game.p_getBoardTilesAsString writes them. */
	static String boardString(Game g) {
		StringBuilder out = new StringBuilder();
		for (int y = 0; y < g.board.length; y++) {
			int x = 0;
			while (x < g.board.length) {
				if (g.board[y][x] == 0) {
					x++;
					continue;
				}
				int from = x;
				StringBuilder run = new StringBuilder();
				while (x < g.board.length && g.board[y][x] != 0) {
					run.append(g.board[y][x++]);
				}
				out.append((char) (y + 65)).append((char) (from + 65)).append((char) (run.length() + 65)).append(run);
			}
		}
		return out.toString();
	}

	/** A flat JSON object writer: the replies hold numbers, strings and arrays of numbers. */
	static class Json {
		final StringBuilder sb = new StringBuilder("{");

		Json put(String key, Object value) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(quote(key)).append(':').append(value instanceof Number ? value.toString()
					: value instanceof int[] ? java.util.Arrays.toString((int[]) value).replace(" ", "") : quote(String.valueOf(value)));
			return this;
		}

		static String quote(String s) {
			StringBuilder q = new StringBuilder("\"");
			for (char c : s.toCharArray()) {
				if (c == '"' || c == '\\') {
					q.append('\\').append(c);
				} else if (c < 32) {
					q.append(String.format("\\u%04x", (int) c));
				} else {
					q.append(c);
				}
			}
			return q.append('"').toString();
		}

		@Override
		public String toString() {
			return sb + "}";
		}
	}
}
