// Stand-in for Picasso's com.squareup.picasso.Picasso (2.71828 API): a small working image loader.
// It decodes with BitmapFactory on a background thread and calls the Target on the main looper.
// Sources: file:///android_asset/ (the app's assets), file:// paths, content:// and
// android.resource:// (through the ContentResolver) and http(s):// URLs. No memory or disk cache.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Decodes each request on one of three daemon threads and posts the outcome to the main looper,
 * giving a bitmap to onBitmapLoaded and a failure to onBitmapFailed; LoadedFrom lacks the
 * library's MEMORY value.
 */
public class Picasso {
	private static final String ASSET_PREFIX = "file:///android_asset/";
	private static Picasso singleton;

	public enum LoadedFrom {
		DISK, NETWORK
	}

	private final Context context;
	private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "Picasso-loader");
			t.setDaemon(true);
			return t;
		}
	});

	private Picasso(Context context) {
		this.context = context;
	}

	/**
	 * The real library takes its context from a ContentProvider it declares in its manifest; the
	 * stand-in asks the running application for it.
	 */
	public static synchronized Picasso get() {
		if (singleton == null) singleton = new Picasso(currentApplication());
		return singleton;
	}

	private static Context currentApplication() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			return null;
		}
	}

	public RequestCreator load(String path) {
		if (path != null && path.trim().length() == 0) throw new IllegalArgumentException("Path must not be empty.");
		return new RequestCreator(this, path == null ? null : Uri.parse(path));
	}

	/**
	 * The Runnable holds the target strongly until its callback runs, whereas the library keeps
	 * targets only weakly, so a target the caller drops may never be called there.
	 */
	void submit(final Uri uri, final Target target) {
		executor.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				Exception error = null;
				LoadedFrom from = isNetwork(uri) ? LoadedFrom.NETWORK : LoadedFrom.DISK;
				try {
					bitmap = decode(uri);
					if (bitmap == null) error = new IOException("Could not decode image " + uri);
				} catch (Exception e) {
					error = e;
				}
				final Bitmap result = bitmap;
				final Exception failure = error;
				final LoadedFrom source = from;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (result != null) target.onBitmapLoaded(result, source);
						else target.onBitmapFailed(failure, null);
					}
				});
			}
		});
	}

	private static boolean isNetwork(Uri uri) {
		String scheme = uri.getScheme();
		return "http".equals(scheme) || "https".equals(scheme);
	}

	private Bitmap decode(Uri uri) throws IOException {
		String s = uri.toString();
		String scheme = uri.getScheme();
		InputStream in;
		HttpURLConnection connection = null;
		if (s.startsWith(ASSET_PREFIX)) {
			if (context == null) throw new IOException("No context to open assets");
			in = context.getAssets().open(s.substring(ASSET_PREFIX.length()));
		} else if ("file".equals(scheme)) {
			in = new FileInputStream(uri.getPath());
		} else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
			if (context == null) throw new IOException("No context to resolve " + s);
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) throw new IOException("Cannot open " + s);
		} else if (isNetwork(uri)) {
			connection = (HttpURLConnection) new URL(s).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(20000);
			int code = connection.getResponseCode();
			if (code >= 300) {
				connection.disconnect();
				throw new IOException("HTTP " + code + " for " + s);
			}
			in = connection.getInputStream();
		} else {
			throw new IllegalStateException("Unrecognized type of request: " + s);
		}
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
			if (connection != null) connection.disconnect();
		}
	}
}
