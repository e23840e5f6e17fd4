// Stand-in for AndroidX's androidx.core.app.NotificationCompat: the Builder and BigTextStyle the game
// uses, built on the platform's android.app.Notification.Builder (API 26+ with a channel id).
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
	public static final int DEFAULT_VIBRATE = Notification.DEFAULT_VIBRATE;

	public abstract static class Style {
		abstract Notification.Style toPlatform();
	}

	public static class BigTextStyle extends Style {
		private CharSequence bigText;

		public BigTextStyle() {
		}

		public BigTextStyle bigText(CharSequence cs) {
			bigText = cs;
			return this;
		}

		Notification.Style toPlatform() {
			return new Notification.BigTextStyle().bigText(bigText);
		}
	}

	public static class Builder {
		private final Notification.Builder platform;

		/**
		 * Unlike AndroidX's builder, which ignores the channel id below API 26, this stub calls
		 * the platform's two-argument constructor, which exists only from API 26 on.
		 */
		public Builder(Context context, String channelId) {
			platform = new Notification.Builder(context, channelId);
		}

		public Builder setSmallIcon(int icon) {
			platform.setSmallIcon(icon);
			return this;
		}

		public Builder setLargeIcon(Bitmap icon) {
			platform.setLargeIcon(icon);
			return this;
		}

		public Builder setContentTitle(CharSequence title) {
			platform.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			platform.setContentText(text);
			return this;
		}

		public Builder setTicker(CharSequence tickerText) {
			platform.setTicker(tickerText);
			return this;
		}

		public Builder setStyle(Style style) {
			platform.setStyle(style == null ? null : style.toPlatform());
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			platform.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
			platform.setOnlyAlertOnce(onlyAlertOnce);
			return this;
		}

		@SuppressWarnings("deprecation")
		public Builder setSound(Uri sound) {
			platform.setSound(sound);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			platform.setContentIntent(intent);
			return this;
		}

		@SuppressWarnings("deprecation")
		public Builder setDefaults(int defaults) {
			platform.setDefaults(defaults);
			return this;
		}

		public Builder setNumber(int number) {
			platform.setNumber(number);
			return this;
		}

		public Notification build() {
			return platform.build();
		}
	}
}
