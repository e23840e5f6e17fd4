package com.solvelix.wordchums;

import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solvelix.wordchums.server.GameServer;
import com.solvelix.wordchums.server.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of running the game under Robolectric: it starts the game-server stand-in (or
 * uses one a first host started), launches AndroidGame (its real onCreate starts the engine),
 * points the app's test-server setting at the stand-in, steps frames on the main thread as the GL
 * thread would, delivers taps, drags, typed text and Back, and dumps the scenes on screen from the
 * game's own nodes.
 */
class GameHost {
	static final int FRAME_MS = 17;

	GameServer server;
	PlatformServer platform;
	ActivityController<AndroidGame> controller;
	AndroidGame activity;

	GameHost start() throws Exception {
		return start(null);
	}

	/**
	 * Starts with the game-server stand-in at serverUrl, one a first host started (as a second
	 * device uses the same server), or with a stand-in of its own when serverUrl is null.
	 */
	GameHost start(String serverUrl) throws Exception {
		String url = serverUrl;
		if (url == null) {
			String items = Files.readString(Path.of("src/main/assets/monkey/data/econ_items_android.json"));
			server = new GameServer(c_GameApp.m_cSharedSecret, items, 1);
			url = server.start(0);
		}
		platform = new PlatformServer(Files.readString(Path.of("stubs/com/solvelix/wordchums/server/platform.json")));
		routePlatform(platform.start(0));
		// A device has an ANDROID_ID; Robolectric's settings start without one.
		android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID, Long.toHexString(new java.util.Random().nextLong()));
		controller = Robolectric.buildActivity(AndroidGame.class).setup();
		activity = controller.get();
		// The first frame runs the app's OnCreate, which loads the saved settings; the test-server
		// setting is pointed at the stand-in after that.
		frames(1);
		c_Data.m_mTestServerUrl = url;
		c_GameApp.m_setUsingTestServer(true);
		return this;
	}

	/**
	 * Closes the app and launches it again, as a player would: the server and the app's saved
	 * state stay, the engine starts over.
	 */
	GameHost relaunch() throws Exception {
		String url = c_Data.m_mTestServerUrl;
		// Leaving the app takes the window focus, which suspends the game (it saves then).
		controller.windowFocusChanged(false);
		until(() -> activity._game._suspended, 500);
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(AndroidGame.class).setup();
		activity = controller.get();
		frames(1);
		c_Data.m_mTestServerUrl = url;
		c_GameApp.m_setUsingTestServer(true);
		return this;
	}

	void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		if (server != null) {
			server.stop();
		}
		if (platform != null) {
			platform.stop();
		}
	}

	static final String PLATFORM_HOST = "pt-api.games.example";
	static String platformUrl;

	/**
	 * Routes the platform's fixed https address (c_BasePTService) to the stand-in on 127.0.0.1, as
	 * a device's network would; every other URL keeps its own handler.
	 */
	static synchronized void routePlatform(String url) throws java.net.MalformedURLException {
		if (platformUrl == null) {
			java.net.URL https = new java.net.URL("https://localhost/");
			java.net.URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new java.net.URLStreamHandler() {
				@Override
				protected java.net.URLConnection openConnection(java.net.URL u) throws java.io.IOException {
					return (u.getHost().equals(PLATFORM_HOST) ? new java.net.URL(platformUrl + u.getFile()) : new java.net.URL(https, u.toString())).openConnection();
				}
			});
		}
		platformUrl = url;
	}

	/** Runs n frames, each after about 17 ms of clock time and a moment for the server's answers. */
	void frames(int n) throws InterruptedException {
		for (int i = 0; i < n && !activity.isFinishing(); i++) {
			ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
			activity._game.Step();
			Thread.sleep(1);
		}
		ShadowLooper.idleMainLooper();
	}

	/** Steps frames until the condition holds, about n frames at most; returns whether it held. */
	/** Syncs with the server now, as the periodic update does; false when no answer came. */
	boolean sync() throws InterruptedException {
		int synced = c_GameApp.m_mLastUpdateTime;
		c_GameApp.m_setForceServerUpdate(true, false);
		return until(() -> c_GameApp.m_mLastUpdateTime != synced, 300);
	}

	boolean until(java.util.function.BooleanSupplier condition, int n) throws InterruptedException {
		// The server's answers and the loader threads run in real time: on a busy machine the
		// frames go on (at most a minute more) until they have had the time those frames stand for.
		long start = System.currentTimeMillis();
		for (int i = 0; i < n || System.currentTimeMillis() - start < Math.min(60000L, 4L * n * FRAME_MS); i++) {
			if (condition.getAsBoolean() || activity.isFinishing()) {
				break;
			}
			frames(1);
			if (i >= n) {
				Thread.sleep(10);
			}
		}
		return condition.getAsBoolean();
	}

	/** Design coordinates (those dump prints) to the view's pixels. */
	float deviceX(float x) {
		return x * c_EngineApp.m_scaleX + c_EngineApp.m_DeviceLeftOffset;
	}

	float deviceY(float y) {
		return y * c_EngineApp.m_scaleY + c_EngineApp.m_DeviceTopOffset;
	}

	/**
	 * Delivers a touch as the device's window does: to the topmost view under the point, a native
	 * text field where one lies over the game's view, else the game's view.
	 */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		int[] at = new int[2];
		activity._view.getLocationInWindow(at);
		MotionEvent event = MotionEvent.obtain(now, now, action, deviceX(x) + at[0], deviceY(y) + at[1], 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(2);
		for (int i = 1; i <= 8; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	/**
	 * Types text as key presses where the keyboard would: the focused native text field, else the
	 * game's view (for its own focused input).
	 */
	void type(String text) throws InterruptedException {
		KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray());
		for (KeyEvent e : events) {
			keyTarget().dispatchKeyEvent(e);
		}
		frames(2);
	}

	/** Presses the delete key n times where the keyboard would type. */
	void erase(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			keyTarget().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			keyTarget().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		}
		frames(2);
	}

	android.view.View keyTarget() {
		android.widget.EditText field = editText(activity.getWindow().getDecorView());
		return field != null && field.isFocused() ? field : activity._view;
	}

	/**
	 * Types into the native text field on screen (the EditText a dialog such as the name editor
	 * shows), replacing its text as a player would, and presses its Done key when done is true.
	 */
	void typeInField(String text, boolean done) throws InterruptedException {
		until(() -> editText(activity.getWindow().getDecorView()) != null, 120);
		android.widget.EditText field = editText(activity.getWindow().getDecorView());
		if (field == null) {
			throw new IllegalStateException("no text field on screen");
		}
		field.setText(text);
		frames(2);
		if (done) {
			field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
			frames(2);
		}
	}

	static android.widget.EditText editText(android.view.View view) {
		if (view instanceof android.widget.EditText && view.isShown()) {
			return (android.widget.EditText) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				android.widget.EditText found = editText(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	void back() throws InterruptedException {
		activity.onBackPressed();
		frames(2);
	}

	/** The scenes on screen, each with its visible buttons, inputs and labels. */
	String dump() {
		StringBuilder out = new StringBuilder();
		List<c_Scene> scenes = new ArrayList<>();
		for (c_Stack14 stack : new c_Stack14[] {c_EngineApp.m_scenes, c_EngineApp.m_foregroundScenes}) {
			for (int i = 0; i < stack.p_Length(); i++) {
				scenes.add(stack.p_Get2(i));
			}
		}
		for (c_Scene scene : scenes) {
			if (scene.m_sceneNode == null || !scene.m_sceneNode.p_IsVisible()) {
				continue;
			}
			out.append("scene ").append(scene.p_Name()).append('\n');
			dump(scene.m_sceneNode, out, "  ");
		}
		return out.toString();
	}

	void dump(c_BaseNode node, StringBuilder out, String indent) {
		if (node.m_children == null) {
			return;
		}
		for (int i = 0; i < node.m_children.p_Length(); i++) {
			c_BaseNode child = node.m_children.p_Get2(i);
			if (child == null || !child.m_visible || child.m_destroyed) {
				continue;
			}
			if (child instanceof c_BoardNode) {
				dumpBoard((c_BoardNode) child, out, indent);
				continue;
			}
			if (child instanceof c_TileNode && node instanceof c_RackNode) {
				out.append(String.format("%stile %s at %.0f,%.0f%n", indent, ((c_TileNode) child).p_getLetter(),
						child.p_AbsoluteX() + child.p_AbsoluteWidth() / 2, child.p_AbsoluteY() + child.p_AbsoluteHeight() / 2));
			}
			String kind = child instanceof c_ButtonNode ? "button" : child instanceof c_InputNode ? "input"
					: child instanceof c_LabelNode || child instanceof c_NativeLabelNode ? "label" : child instanceof c_ItemNode ? "item"
					: child instanceof c_NativeInputNode ? "field" : child instanceof c_ChumNode ? "chum" : null;
			if (kind != null) {
				String text = child instanceof c_LabelNode ? ((c_LabelNode) child).p_Text()
						: child instanceof c_InputNode ? ((c_InputNode) child).p_Text()
						: child instanceof c_NativeInputNode ? ((c_NativeInputNode) child).p_Text()
						: child instanceof c_NativeLabelNode ? ((c_NativeLabelNode) child).p_Text()
						: child instanceof c_ChumNode ? ((c_ChumNode) child).m_mChumName : labelText(child);
				out.append(indent).append(kind).append(" id=").append(child.p_Tag());
				if (child instanceof c_ItemNode) {
					out.append(" index=").append(((c_ItemNode) child).p_ListIndex());
				}
				if (!text.isEmpty()) {
					out.append(" \"").append(text.replace("\n", " ")).append('"');
				}
				out.append(String.format(" at %.0f,%.0f size %.0fx%.0f%n", child.p_AbsoluteX(), child.p_AbsoluteY(),
						child.p_Width() * child.m_absoluteScaleX, child.p_Height() * child.m_absoluteScaleY));
			}
			dump(child, out, kind == null ? indent : indent + "  ");
		}
	}

	/**
	 * The board: the centre of square 0,0, the step between squares (zooming changes both) and the
	 * hinted square, then its rows, '.' for an empty square, a blank's letter in lower case.
	 */
	static void dumpBoard(c_BoardNode board, StringBuilder out, String indent) {
		c_Vector square = board.p_getTilePosition(0, 0);
		out.append(String.format("%sboard square 0,0 at %.1f,%.1f step %.1f,%.1f%s%n", indent,
				board.p_AbsoluteX() + square.m_X + board.p_getTileSizeX() / 2, board.p_AbsoluteY() + square.m_Y + board.p_getTileSizeY() / 2,
				board.p_getTileSizeX(), board.p_getTileSizeY(), board.m_mHintX == -1 ? "" : " hint " + board.m_mHintX + "," + board.m_mHintY));
		for (int y = 0; y < board.m_mRows; y++) {
			out.append(indent).append("  ");
			for (int x = 0; x < board.m_mColumns; x++) {
				out.append(board.p_getTileNode(x, y) == null ? "." : board.p_getTileNode(x, y).p_getLetter());
			}
			out.append('\n');
		}
	}

	/** The visible button (or input) on screen whose text is the given one, or null. */
	c_BaseNode find(String text) {
		for (c_Stack14 stack : new c_Stack14[] {c_EngineApp.m_foregroundScenes, c_EngineApp.m_scenes}) {
			for (int i = stack.p_Length() - 1; i >= 0; i--) {
				c_Scene scene = stack.p_Get2(i);
				c_BaseNode found = scene.m_sceneNode != null && scene.m_sceneNode.p_IsVisible() ? find(scene.m_sceneNode, text) : null;
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	c_BaseNode find(c_BaseNode node, String text) {
		for (int i = node.m_children == null ? -1 : node.m_children.p_Length() - 1; i >= 0; i--) {
			c_BaseNode child = node.m_children.p_Get2(i);
			if (child == null || !child.m_visible || child.m_destroyed) {
				continue;
			}
			if ((child instanceof c_ButtonNode && labelText(child).equals(text))
					|| (child instanceof c_InputNode && ((c_InputNode) child).p_Text().equals(text))) {
				return child;
			}
			c_BaseNode found = find(child, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Called right after start: makes an account on the server stand-in and stores its user id as
	 * a returning player's, so the intro opens the main menu. Returns the id.
	 */
	String signIn(String name) {
		String id = server.newUser(name);
		c_Data.m_setUserID(id);
		return id;
	}

	/**
	 * Makes an account on the game server, as another device would, and returns its user id: on
	 * the stand-in this host started, else through the server's HTTP API (/crac makes it, /lgin by
	 * name answers its id, also a taken name's).
	 */
	String newUser(String name) {
		if (server != null) {
			return server.newUser(name);
		}
		request("crac", "nm=" + name);
		java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"us\"\\s*:\\s*\"?(\\w+)").matcher(request("lgin", "nm=" + name));
		return id.find() ? id.group(1) : "";
	}

	/** A request to the game server's op with that query, signed as the app signs it (c_EnHttpRequest). */
	String request(String op, String query) {
		try {
			String signed = c_Util.m_EncodeUrl(query + "&ch=" + c_Util.m_Hash(query + c_GameApp.m_cSharedSecret), true);
			try (java.io.InputStream in = new java.net.URL(c_Data.m_mTestServerUrl + "/" + op + "?" + signed).openStream()) {
				return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/** The visible node with that tag (id) in the named scene on screen, or null. */
	c_BaseNode find(String scene, int tag) {
		for (c_Stack14 stack : new c_Stack14[] {c_EngineApp.m_foregroundScenes, c_EngineApp.m_scenes}) {
			for (int i = stack.p_Length() - 1; i >= 0; i--) {
				c_BaseNode found = stack.p_Get2(i).p_Name().equals(scene) ? find(stack.p_Get2(i).m_sceneNode, tag) : null;
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	c_BaseNode find(c_BaseNode node, int tag) {
		for (int i = 0; node != null && node.m_children != null && i < node.m_children.p_Length(); i++) {
			c_BaseNode child = node.m_children.p_Get2(i);
			if (child == null || !child.m_visible || child.m_destroyed) {
				continue;
			}
			c_BaseNode found = child.p_Tag() == tag ? child : find(child, tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The visible label on screen whose text is the given one (the topmost scene first), or null. */
	c_LabelNode findLabel(String text) {
		for (c_Stack14 stack : new c_Stack14[] {c_EngineApp.m_foregroundScenes, c_EngineApp.m_scenes}) {
			for (int i = stack.p_Length() - 1; i >= 0; i--) {
				c_Scene scene = stack.p_Get2(i);
				c_LabelNode found = scene.m_sceneNode != null && scene.m_sceneNode.p_IsVisible() ? findLabel(scene.m_sceneNode, text) : null;
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	c_LabelNode findLabel(c_BaseNode node, String text) {
		for (int i = 0; node.m_children != null && i < node.m_children.p_Length(); i++) {
			c_BaseNode child = node.m_children.p_Get2(i);
			if (child == null || !child.m_visible || child.m_destroyed) {
				continue;
			}
			if (child instanceof c_LabelNode && ((c_LabelNode) child).p_Text().equals(text)) {
				return (c_LabelNode) child;
			}
			c_LabelNode found = findLabel(child, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the middle of a node, as a finger would. */
	void tap(c_BaseNode node) throws InterruptedException {
		// The absolute position is the node's top-left corner (the world matrix's origin, as
		// c_BaseNode.p_Inside tests it), whatever its anchor.
		tap(node.p_AbsoluteX() + node.p_Width() * node.m_absoluteScaleX * 0.5f,
				node.p_AbsoluteY() + node.p_Height() * node.m_absoluteScaleY * 0.5f);
	}

	/**
	 * Waits (at most n frames) for the button with that text to stand still on screen (a dialog
	 * may still slide in) and taps it; false when it never shows.
	 */
	boolean tap(String text, int n) throws InterruptedException {
		float[] last = new float[2];
		if (!until(() -> {
			c_BaseNode node = find(text);
			boolean still = node != null && node.p_AbsoluteX() == last[0] && node.p_AbsoluteY() == last[1] && onScreen(node);
			last[0] = node == null ? Float.NaN : node.p_AbsoluteX();
			last[1] = node == null ? Float.NaN : node.p_AbsoluteY();
			return still;
		}, n)) {
			return false;
		}
		tap(find(text));
		return true;
	}

	/** Whether the middle of a node lies on the screen, where a finger can tap it. */
	boolean onScreen(c_BaseNode node) {
		float x = deviceX(node.p_AbsoluteX() + node.p_Width() * node.m_absoluteScaleX * 0.5f);
		float y = deviceY(node.p_AbsoluteY() + node.p_Height() * node.m_absoluteScaleY * 0.5f);
		return x >= 0 && y >= 0 && x < activity._view.getWidth() && y < activity._view.getHeight();
	}

	/** The game on screen (c_GameApp's game scene), or null. */
	/** The scene of that class among the engine's scenes, or null. */
	static <T extends c_Scene> T scene(Class<T> type) {
		for (int i = 0; i < c_EngineApp.m_scenes.p_Length(); i++) {
			if (type.isInstance(c_EngineApp.m_scenes.p_Get2(i))) {
				return type.cast(c_EngineApp.m_scenes.p_Get2(i));
			}
		}
		return null;
	}

	c_GameScene gameScene() {
		return c_GameApp.m_getGameScene();
	}

	/** Drags the rack tile in slot i onto board square (x, y), holding it as a finger does, below its middle. */
	void dragTile(int i, int x, int y) throws InterruptedException {
		c_GameScene scene = gameScene();
		c_TileNode tile = scene.m_mRack.p_getTileNode2(i);
		c_BoardNode board = scene.p_getBoardNode();
		c_Vector square = board.p_getTilePosition(x, y);
		float size = board.p_getTileSizeX();
		drag(tile.p_AbsoluteX() + tile.p_AbsoluteWidth() / 2, tile.p_AbsoluteY() + tile.p_AbsoluteHeight() / 2,
				board.p_AbsoluteX() + square.m_X + size / 2,
				board.p_AbsoluteY() + square.m_Y + size / 2 + scene.m_mRack.p_getTileSizeY() / 4);
	}

	/** The rack slot holding letter c (upper case) in the game on screen, or -1. */
	int rackSlot(char c) {
		c_GameScene scene = gameScene();
		for (int i = 0; i < scene.m_mRack.p_getRackColumns(); i++) {
			c_TileNode tile = scene.m_mRack.p_getTileNode2(i);
			if (tile != null && tile.p_getLetter().equals(String.valueOf(c))) {
				return i;
			}
		}
		return -1;
	}

	/** A button's text: the first label inside it. */
	static String labelText(c_BaseNode node) {
		if (node.m_children == null) {
			return "";
		}
		for (int i = 0; i < node.m_children.p_Length(); i++) {
			c_BaseNode child = node.m_children.p_Get2(i);
			if (child instanceof c_LabelNode && child.m_visible) {
				return ((c_LabelNode) child).p_Text();
			}
		}
		return "";
	}

	/**
	 * Runs one command line: tap X Y | drag X1 Y1 X2 Y2 | type TEXT | erase N | back | frames N | dump
	 * | player NAME (an account made on the server stand-in, as another device would).
	 * Returns what the command prints.
	 */
	String run(String line) throws InterruptedException {
		String[] w = line.trim().split("\\s+", 2);
		String[] a = w.length > 1 ? w[1].trim().split("\\s+") : new String[0];
		switch (w[0]) {
		case "tap":
			tap(Float.parseFloat(a[0]), Float.parseFloat(a[1]));
			return "";
		case "drag":
			drag(Float.parseFloat(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]));
			return "";
		case "type":
			type(w.length > 1 ? w[1] : "");
			return "";
		case "erase":
			erase(Integer.parseInt(a[0]));
			return "";
		case "player":
			return "player " + w[1] + " has id " + newUser(w[1]) + "\n";
		case "back":
			back();
			return "";
		case "frames":
			frames(Integer.parseInt(a[0]));
			return "";
		case "dump":
			return dump();
		case "":
			return "";
		default:
			return "unknown command: " + line + "\n";
		}
	}
}
