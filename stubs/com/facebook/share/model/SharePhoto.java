// Stand-in for the Facebook SDK's com.facebook.share.model.SharePhoto: a photo to share.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
	private SharePhoto(Bitmap bitmap) {
	}

	public static final class Builder {
		private Bitmap bitmap;

		public Builder() {
		}

		public Builder setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}

		public SharePhoto build() {
			return new SharePhoto(bitmap);
		}
	}
}
