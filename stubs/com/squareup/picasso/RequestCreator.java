// Stand-in for Picasso's com.squareup.picasso.RequestCreator: the image request that load makes.
package com.squareup.picasso;

import android.net.Uri;
import android.os.Looper;

public class RequestCreator {
	private final Picasso picasso;
	private final Uri uri;

	RequestCreator(Picasso picasso, Uri uri) {
		this.picasso = picasso;
		this.uri = uri;
	}

	/** Must be called on the main thread. A request without a source only calls onPrepareLoad. */
	public void into(Target target) {
		if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Method call should happen from the main thread.");
		if (target == null) throw new IllegalArgumentException("Target must not be null.");
		target.onPrepareLoad(null);
		if (uri == null) return;
		picasso.submit(uri, target);
	}
}
