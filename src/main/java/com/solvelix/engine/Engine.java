/*
 * Static bridge between native code and Android, and init must run first because nearly every
 * method dereferences mActivity. Native code calls the public static methods, and results come
 * back either as return values or through the native callbacks declared here. HTTP requests and UI
 * controls are addressed by integer tags and kept in the shared tables mHttpRequests and
 * mControls. Control commands are posted to the UI thread as runnables, while queries read the
 * tables directly on the calling thread. Record strings are kept in two alternating files in the
 * app's files directory, and each store is also copied into a preference store.
 */
package com.solvelix.engine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.AppEventsLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Scanner;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public class Engine
{
	public static Activity mActivity = null;
	/**
	 * Keyed by tags from getNextHttpRequestTag; an entry stays until deleteHttpRequest removes it,
	 * so response getters work any time before that. Hashtable is synchronized, so native-thread
	 * lookups and puts do not corrupt it.
	 */
	public static Hashtable<Integer, HttpRequest> mHttpRequests = new Hashtable<Integer, HttpRequest>();
	/**
	 * Read by getControlText on the caller's thread, so a tag whose creator runnable has not yet
	 * run is simply absent.
	 */
	public static Hashtable<Integer, NativeControl> mControls = new Hashtable<Integer, NativeControl>();
	private static TextView.OnEditorActionListener editorActionListener = null;
	private static com.a.a.p pubnubClient = null;
	/**
	 * One shared zero-length array returned for missing responses, so callers never receive null.
	 */
	private static byte[] emptyBuffer = new byte[0];
	public static FrameLayout mContentView = null;
	/**
	 * getABValue dereferences this directly, so it must be assigned before any lookup.
	 */
	public static HashMap<String, String> mABValues = null;

	private static boolean initFlag = false;

	private static boolean fuseInitialized = false;

	private static SecurePreferences securePreferences = null;
	/**
	 * When true, every stored record is also written to preferences, and reads fall back to
	 * preferences when no file copy has content.
	 */
	private static Boolean secureStorageEnabled = true;
	/**
	 * A distinct Boolean instance created with new, so it is not the shared Boolean.TRUE; it
	 * serializes getRecordString and storeRecordString so a read never runs while the two files
	 * are being swapped.
	 */
	private static Boolean recordLock = new Boolean(true);

	/**
	 * Must run before the other methods. The assignments have to come first because
	 * initSecurePreferences reads the package name from mActivity. Any exception from the
	 * device-id initialization is swallowed, so getDeviceID later falls back to getUDID.
	 */
	public static void init(Activity context, FrameLayout contentView)
	{
		mActivity = context;
		mContentView = contentView;

		initSecurePreferences();

		try
		{
			com.solvelix.engine.OpenUDID.a_2.a(mActivity);
		}
		catch (Exception e)
		{}
	}

	/**
	 * Pixel width in the current orientation, so it swaps with the height on rotation; this and
	 * the other display getters throw if init has not set mActivity.
	 */
	public static int getDisplayWidth()
	{
		Display display = mActivity.getWindowManager().getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return metrics.widthPixels;
	}

	public static int getDisplayHeight()
	{
		Display display = mActivity.getWindowManager().getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return metrics.heightPixels;
	}

	/**
	 * Physical pixels per inch along x as reported by DisplayMetrics.xdpi, not the density bucket.
	 */
	public static float getPPIX()
	{
		Display display = mActivity.getWindowManager().getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return metrics.xdpi;
	}

	public static float getPPIY()
	{
		Display display = mActivity.getWindowManager().getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return metrics.ydpi;
	}

	/**
	 * A square display (width equal to height) counts as portrait, and any failure also yields
	 * false.
	 */
	public static boolean isLandscape()
	{
		boolean val = false;

		try
		{
			Display display = mActivity.getWindowManager().getDefaultDisplay();

			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);

			if (metrics.widthPixels > metrics.heightPixels)
			{
				val = true;
			}
		}
		catch (Exception e)
		{}

		return val;
	}

	public static boolean isTablet()
	{
		boolean val = false;

		try
		{
			Display display = mActivity.getWindowManager().getDefaultDisplay();

			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);

			// Physical length of the shorter side in inches, e.g. 1080 px / 420 dpi ≈ 2.57 (not a
			// tablet), 1600 px / 320 dpi = 5.0 (tablet), so the result is the same in either
			// orientation.
			double diameter = Math.min(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);

			if (diameter >= 3.6)
			{
				val = true;
			}
		}
		catch (Exception e)
		{}

		return val;
	}

	public static native void onResume();
	public static native void onPause();

	public static boolean fuseIsInitialized()
	{
		return fuseInitialized;
	}

	public static void fuseRegisterPurchase(
		int requestTag,
		String platform,
		String itemId,
		String signature,
		long offerId,
		String offerName,
		double price,
		String currency)
	{}

	public static void fuseRegisterPurchase(
		int requestTag,
		String platform,
		String itemId,
		String signature,
		long offerId,
		String offerName)
	{}

	/**
	 * Keys are taken in order, and a key is used only if every earlier key is non-empty. For
	 * example, key1 "level", key2 "" and key3 "score" record only "level". Keys must be non-null,
	 * because isEmpty is called outside the try, so pass "" to omit a key. A value of -9999999
	 * means no numeric value.
	 */
	public static void logAnalytics(String name,
									String key1,
									String value1,
									String key2,
									String value2,
									String key3,
									String value3,
									String val,
									long value)
	{
		Bundle parameters = new Bundle();

		if (!key1.isEmpty())
		{
			parameters.putString(key1, value1);

			if (!key2.isEmpty())
			{
				parameters.putString(key2, value2);

				if (!key3.isEmpty())
				{
					parameters.putString(key3, value3);
				}
			}
		}

		try
		{
			// A new logger is made per call, and any exception is logged under ENGINE rather than
			// propagated.
			final AppEventsLogger mEventLogger = AppEventsLogger.newLogger(mActivity, "YOUR_FACEBOOK_APP_ID");

			// The four branches pick the logEvent overload matching which of parameters and value
			// were supplied.
			if (!parameters.isEmpty() && value != -9999999L)
			{
				mEventLogger.logEvent(name, value, parameters);
			}
			else if (!parameters.isEmpty())
			{
				mEventLogger.logEvent(name, parameters);
			}
			else if (value != -9999999L)
			{
				mEventLogger.logEvent(name, value);
			}
			else
			{
				mEventLogger.logEvent(name);
			}
		}
		catch (Exception e)
		{
			Log.i("ENGINE", "logAnalytics exception" + e.toString());
		}
	}

	public static void testVoid() {}
	public static void testVoid_b(boolean p1) {}
	public static void testVoid_i(int p1) {}
	public static void testVoid_s(String p1) {}
	public static void testVoid_bis(boolean p1, int p2, String p3) {}

	public static int getNextHttpRequestTag()
	{
		return HttpRequest.getNextTag();
	}

	/**
	 * If the constructor throws, nothing is registered, so later getHttpRequestDone for that tag
	 * reports true and getHttpRequestResponseCode reports -1.
	 */
	public static void createHttpRequest(int tag, String url, String method, String contentType, String contentString, int contentLength)
	{
		try
		{
			HttpRequest request = new HttpRequest(tag, url, method, contentType, contentString, contentLength);
			mHttpRequests.put(tag, request);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * An unknown tag counts as done, so a poller never waits forever on a request that failed to
	 * be created or was already deleted.
	 */
	public static boolean getHttpRequestDone(int tag)
	{
		HttpRequest request = mHttpRequests.get(tag);

		if (request != null)
		{
			return request.isDone();
		}

		return true;
	}

	public static int getHttpRequestResponseCode(int tag)
	{
		HttpRequest request = mHttpRequests.get(tag);

		if (request != null)
		{
			int responseCode = request.getResponseCode();

			// 0 is folded into -1 so callers test one value for "no response", the same value
			// returned for unknown tags.
			if (responseCode == 0)
			{
				responseCode = -1;
			}

			return responseCode;
		}

		return -1;
	}

	public static String getHttpRequestResponseString(int tag)
	{
		HttpRequest request = mHttpRequests.get(tag);

		if (request != null)
		{
			return request.getResponseString();
		}

		return "";
	}

	public static byte[] getHttpRequestResponseBuffer(int tag)
	{
		HttpRequest request = mHttpRequests.get(tag);

		if (request != null)
		{
			ByteArrayBuffer arrayBuffer = request.getResponseBuffer();

			if (arrayBuffer != null)
			{
				// toByteArray() returns a copy holding only the bytes written, not the whole
				// capacity.
				return arrayBuffer.toByteArray();
			}
		}

		return emptyBuffer;
	}

	/**
	 * Unknown tags are ignored; read the response buffer or string before deleting, since getters
	 * return empty values afterwards.
	 */
	public static void deleteHttpRequest(int tag)
	{
		HttpRequest request = mHttpRequests.get(tag);

		if (request != null)
		{
			mHttpRequests.remove(tag);
		}
	}

	public static int getNextControlTag()
	{
		return NativeControl.getNextTag();
	}

	/**
	 * From a non-UI thread this returns before the view exists, so an immediate getControlText on
	 * the same tag can still return "".
	 */
	public static void createTextView(int tag, int x, int y, int width, int height, float textSize, String text)
	{
		mActivity.runOnUiThread(new TextViewCreator(tag, x, y, width, height, text, textSize));
	}

	public static void createButton(int tag, int x, int y, int width, int height, String text)
	{
		mActivity.runOnUiThread(new ButtonCreator(tag, x, y, width, height, text));
	}

	public static void createEditText(int tag, int x, int y, int width, int height, float textSize, String text, int inputType, int max)
	{
		mActivity.runOnUiThread(new EditTextCreator(tag, x, y, width, height, text, textSize, inputType, max));
	}

	public static void createWebView(int tag, int x, int y, int width, int height, String url)
	{
		System.out.println("Url..." + url);
		mActivity.runOnUiThread(new WebViewCreator(width, tag, x, y, height, url));
	}

	public static void createImageView(int tag, int x, int y, int width, int height, String url)
	{
		mActivity.runOnUiThread(new ImageUrlCreator(tag, x, y, width, height, url));
	}

	public static void createImageView(int tag, int x, int y, int width, int height, int resourceController)
	{
		mActivity.runOnUiThread(new ImageResourceCreator(tag, x, y, width, height, resourceController));
	}

	public static void moveControl(int tag, int x, int y)
	{
		mActivity.runOnUiThread(new MoveControlAction(tag, x, y));
	}

	public static void resizeControl(int tag, int width, int height)
	{
		mActivity.runOnUiThread(new ResizeControlAction(tag, width, height));
	}

	public static void setControlVisible(int tag, boolean visible)
	{
		mActivity.runOnUiThread(new SetControlVisibleAction(tag, visible));
	}

	public static void setControlFocus(int tag, boolean focus)
	{
		mActivity.runOnUiThread(new SetControlFocusAction(tag, focus));
	}

	public static void setControlText(int tag, String text)
	{
		mActivity.runOnUiThread(new SetControlTextAction(tag, text));
	}

	/**
	 * Reads the widget directly on the calling thread, unlike the setters, which are posted; an
	 * unknown tag returns "".
	 */
	public static String getControlText(int tag)
	{
		NativeControl control = mControls.get(tag);

		if (control != null)
		{
			return control.getText2();
		}

		return "";
	}

	public static void setControlAlpha(int tag, float alpha)
	{
		mActivity.runOnUiThread(new SetControlAlphaAction(tag, alpha));
	}
	
	public static void fadeOutControl(int tag, int duration, boolean destroy)
	{
		mActivity.runOnUiThread(new FadeOutControlAction(tag, duration, destroy));
	}

	public static void setControlUrl(int tag, String url)
	{
		mActivity.runOnUiThread(new SetControlUrlAction(tag, url));
	}

	public static void setControlHtml(int tag, String html, boolean canScroll)
	{
		mActivity.runOnUiThread(new SetControlHtmlAction(tag, canScroll, html));
	}

	public static void setControlImage(int tag, String filename)
	{
		mActivity.runOnUiThread(new SetControlImageAction(tag, filename));
	}

	public static void deleteControl(int tag)
	{
		mActivity.runOnUiThread(new DeleteControlAction(tag));
	}

	public static void closeKeyboard()
	{
		mActivity.runOnUiThread(new CloseKeyboardAction());
	}

	public static native void onControlChange(int controlTag, String text);
	public static native void onControlAction(int controlTag, String text);

	/**
	 * Prefers the identifier from the device-id library when it reports one is available,
	 * otherwise uses getUDID. The result is "" when both fail.
	 */
	public static String getDeviceID()
	{
		String udid = "";

		try
		{
			if (com.solvelix.engine.OpenUDID.a_2.b())
			{
				udid = com.solvelix.engine.OpenUDID.a_2.a();
			}
		}
		catch (Exception e)
		{}

		if (udid.length() == 0)
		{
			udid = getUDID();
		}

		return udid;
	}

	/**
	 * Rejects null, empty and the listed placeholder values that devices can report instead of a
	 * real identifier.
	 */
	private static boolean isValidDeviceId(String id)
	{
		if ((id == null) ||
			(id.length() == 0) ||
			(id.equals("000000000000000")) ||
			(id.equals("0")) ||
			(id.equals("unknown")))
		{
			return false;
		}

		return true;
	}

	/**
	 * Tries the telephony device id first, then Build.SERIAL on API 9 and above. Any exception
	 * leaves err true, so the result is "" rather than a partial value.
	 */
	public static String getUDID()
	{
		String udid = "";

		boolean err = true;

		try
		{
			TelephonyManager manager = (TelephonyManager)mActivity.getSystemService(Activity.TELEPHONY_SERVICE);
			udid = manager.getDeviceId();

			err = !isValidDeviceId(udid);

			if (err)
			{
				if (Integer.parseInt(Build.VERSION.SDK) >= 9)
				{
					udid = Build.SERIAL;

					err = !isValidDeviceId(udid);
				}
			}
		}
		catch (Exception e)
		{}

		if (err)
		{
			udid = "";
		}

		return udid;
	}

	/**
	 * Build.VERSION.SDK is the API level as a string, for example "19".
	 */
	public static String getOSVersion()
	{
		return Build.VERSION.SDK;
	}

	/**
	 * Returns 32 uppercase hex characters, two per digest byte; %02X prints negative bytes
	 * unsigned, so -1 becomes "FF" and 10 becomes "0A". Returns "" if MD5 or UTF-8 is unavailable,
	 * and a null argument throws at getBytes.
	 */
	public static String md5(String string)
	{
		String encrypted = "";

		MessageDigest md;

		try
		{
			md = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			return encrypted;
		}

		byte[] messageBytes;

		try
		{
			messageBytes = string.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return encrypted;
		}

		byte[] digest = md.digest(messageBytes);

		StringBuilder hex = new StringBuilder();

		for (byte i : digest)
			hex.append(String.format("%02X", i));

		encrypted = hex.toString();

		return encrypted;
	}

	/**
	 * Same procedure as md5, but returns 40 hex characters.
	 */
	public static String sha1(String string)
	{
		String encrypted = "";

		MessageDigest md;

		try
		{
			md = MessageDigest.getInstance("SHA-1");
		}
		catch (NoSuchAlgorithmException e)
		{
			return encrypted;
		}

		byte[] messageBytes;

		try
		{
			messageBytes = string.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return encrypted;
		}

		byte[] digest = md.digest(messageBytes);

		StringBuilder hex = new StringBuilder();

		for (byte i : digest)
			hex.append(String.format("%02X", i));

		encrypted = hex.toString();

		return encrypted;
	}

	/**
	 * The key is the 40-character SHA-1 hex of a fixed prefix, the package name and a suffix, so
	 * it is stable per app. If construction fails, securePreferences stays null and the record
	 * methods use the plain "d" preferences instead.
	 */
	public static void initSecurePreferences()
	{
		try
		{
			String key = sha1("1362549736" + mActivity.getPackageName() + "ENGINE");

			try
			{
				securePreferences = new SecurePreferences(mActivity, "d", key, true);
			}
			catch (SecurePreferences.SecurePreferencesException e)
			{}
		}
		catch (Exception e)
		{}
	}

	/**
	 * Reads fileName plus "1.dat" or "2.dat" from the files directory, falls back to preferences
	 * when no copy has content, and never returns null.
	 */
	public static String getRecordString(String fileName)
	{
		synchronized (recordLock)
		{
			String val = null;

			try
			{
				String path = mActivity.getFilesDir().getPath();

				String filename1 = fileName + "1.dat";
				String filename2 = fileName + "2.dat";

				String filename = null;

				File file1 = new File(path, filename1);
				File file2 = new File(path, filename2);

				boolean exists1 = file1.exists();
				boolean exists2 = file2.exists();

				// Both copies only exist after an interrupted write; keep one non-empty copy
				if (exists1 && exists2)
				{
					long modified1 = file1.lastModified();
					long modified2 = file2.lastModified();

					long length1 = file1.length();
					long length2 = file2.length();

					// The older copy is preferred when it has content, because a newer copy lying
					// beside it means its write never reached the delete step. For example, if
					// file1 is newer and file2 holds 120 bytes, file2 is read and file1 deleted.
					// Equal timestamps take the else branch and prefer file1. If both copies are
					// empty, both are kept and filename stays null.
					if (modified2 < modified1)
					{
						if (length2 != 0)
						{
							filename = filename2;
							mActivity.deleteFile(filename1);
						}
						else if (length1 != 0)
						{
							filename = filename1;
							mActivity.deleteFile(filename2);
						}
					}
					else
					{
						if (length1 != 0)
						{
							filename = filename1;
							mActivity.deleteFile(filename2);
						}
						else if (length2 != 0)
						{
							filename = filename2;
							mActivity.deleteFile(filename1);
						}
					}
				}
				else if (exists1)
				{
					filename = filename1;
				}
				else if (exists2)
				{
					filename = filename2;
				}

				if (filename != null)
				{
					FileInputStream fis = mActivity.openFileInput(filename);

					Scanner scanner = new Scanner(fis, "UTF-8");
					try
					{
						// The \A delimiter makes next() return the whole file; an empty file
						// throws NoSuchElementException, which is caught, leaving val null for the
						// fallback below.
						val = scanner.useDelimiter("\\A").next();
					}
					finally
					{
						scanner.close();
					}
				}
			}
			catch (Exception e)
			{}

			if ((val == null) || (val.length() == 0))
			{
				if (secureStorageEnabled)
				{
					try
					{
						if (securePreferences != null)
						{
							val = securePreferences.getString(fileName);
						}
						else
						{
							SharedPreferences prefs = mActivity.getSharedPreferences("d", Context.MODE_PRIVATE);

							val = prefs.getString(fileName, "");
						}
					}
					catch (Exception e)
					{}
				}
			}

			if (val == null)
			{
				return "";
			}

			return val;
		}
	}

	/**
	 * The order of steps is what keeps one complete copy on disk at every point. Data is written
	 * to the file not currently in use, and the old copy is deleted only after the write and close
	 * both succeed. The data is then copied into preferences whatever the file outcome was.
	 */
	public static void storeRecordString(String fileName, String data)
	{
		synchronized (recordLock)
		{
			boolean val = false;
			boolean exists1 = false;
			boolean exists2 = false;
			BufferedWriter writer = null;

			try
			{
				String filename1 = fileName + "1.dat";
				String filename2 = fileName + "2.dat";

				String path = mActivity.getFilesDir().getPath();

				File file1 = new File(path, filename1);
				File file2 = new File(path, filename2);

				exists1 = file1.exists();
				exists2 = file2.exists();

				String filename = null;

				// Write to the other copy, then remove the old one once the write succeeded
				if (exists1)
				{
					// Only file1 present leads to writing file2 and deleting file1; if neither or
					// only file2 exists, file1 is written. If both exist, file2 is overwritten and
					// file1 deleted.
					filename = filename2;
				}
				else
				{
					filename = filename1;
				}

				// openFileOutput in MODE_PRIVATE truncates any existing content of the target.
				writer = new BufferedWriter(new OutputStreamWriter(mActivity.openFileOutput(filename, Context.MODE_PRIVATE), "UTF-8"));

				try
				{
					writer.write(data);
					val = true;
				}
				catch (Exception e)
				{}
			}
			catch (Exception e)
			{}

			if (writer != null)
			{
				try
				{
					// Close flushes the buffered data; if it throws, the delete below is skipped,
					// so the previous copy survives a failed flush.
					writer.close();

					if (val)
					{
						if (exists1)
						{
							mActivity.deleteFile(fileName + "1.dat");
						}
						else if (exists2)
						{
							mActivity.deleteFile(fileName + "2.dat");
						}
					}
				}
				catch (Exception e)
				{}
			}

			// Runs even when the file write failed, so getRecordString can still recover the value
			// from preferences.
			if (secureStorageEnabled)
			{
				if (securePreferences != null)
				{
					try
					{
						securePreferences.put(fileName, data);
					}
					catch (SecurePreferences.SecurePreferencesException e)
					{}
				}
				else
				{
					try
					{
						SharedPreferences prefs = mActivity.getSharedPreferences("d", Context.MODE_PRIVATE);

						SharedPreferences.Editor edit = prefs.edit();
						edit.putString(fileName, data);
						// commit writes synchronously, so the value is on disk before the lock is
						// released.
						edit.commit();
					}
					catch (Exception e)
					{}
				}
			}
		}
	}

	/**
	 * Uses the separate "perma" store, which the record methods never touch.
	 */
	public static void setPermaString(String key, String value)
	{
		SharedPreferences prefs = mActivity.getSharedPreferences("perma", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * Takes its own Context, so it works before init has set mActivity.
	 */
	public static String getPermaString(Context context, String key)
	{
		SharedPreferences prefs = context.getSharedPreferences("perma", Context.MODE_PRIVATE);

		return prefs.getString(key, "");
	}

	/**
	 * Returns null for an absent key.
	 */
	public static String getABValue(String key)
	{
		return mABValues.get(key);
	}

	public static void launchBrowser(String url)
	{
		mActivity.runOnUiThread(new LaunchBrowserAction(url));
	}

	/**
	 * Must be called before pubnubPublish or pubnubUnsubscribe, which dereference pubnubClient
	 * without a check.
	 */
	public static void pubnubInit()
	{
		pubnubClient = new com.a.a.p("YOUR_PUBNUB_PUBLISH_KEY",
							 "YOUR_PUBNUB_SUBSCRIBE_KEY",
							 "",
							 "",
							 false);
	}

	public static native void onPubnubMessage(String controlTag);

	/**
	 * The message must parse as a JSON object; otherwise it is dropped silently with no callback.
	 */
	public static void pubnubPublish(String channel, String message)
	{
		JSONObject msg = null;

		try
		{
			msg = new JSONObject(message);
		}
		catch (Exception e)
		{
			return;
		}

		pubnubClient.a(channel, msg, new PubnubPublishCallback());
	}

	public static void pubnubSubscribe(String channel)
	{
		// The channel is passed in a one-entry table under the key "channel"; exceptions from
		// subscribing are swallowed.
		Hashtable args = new Hashtable(1);
		args.put("channel", channel);

		try
		{
			pubnubClient.a(args, new PubnubSubscribeCallback());
		}
		catch (Exception e)
		{}
	}

	public static void pubnubUnsubscribe(String channel)
	{
		pubnubClient.a(channel);
	}

	public static void showSystemAlert(String message, String title, String buttons)
	{
		mActivity.runOnUiThread(new ShowSystemAlertAction(title, message, buttons));
	}

	public static native void onSystemAlertAction(int buttonIndex);

	public static native void onDeviceID(String deviceId);
}
