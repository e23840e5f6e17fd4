// Stand-in for the Facebook SDK's com.facebook.share.model.SharePhotoContent: photos to share.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The constructor drops the photo list, so built content holds none.
 */
public final class SharePhotoContent extends ShareContent {
	private SharePhotoContent(List<SharePhoto> photos) {
	}

	public static final class Builder {
		private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

		public Builder() {
		}

		public Builder addPhoto(SharePhoto photo) {
			if (photo != null) photos.add(photo);
			return this;
		}

		public SharePhotoContent build() {
			return new SharePhotoContent(Collections.unmodifiableList(new ArrayList<SharePhoto>(photos)));
		}
	}
}
