// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage, built from the
// message Bundle as the real class is: "from", the notification keys ("gcm.notification.*" or
// "gcm.n.*") and the data keys (every other key not reserved by "google." or "gcm.").
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
	private final Bundle bundle;
	private Map<String, String> data;
	private Notification notification;

	public RemoteMessage(Bundle bundle) {
		this.bundle = bundle;
	}

	public String getFrom() {
		return bundle.getString("from");
	}

	public Map<String, String> getData() {
		if (data == null) {
			Map<String, String> map = new HashMap<String, String>();
			for (String key : bundle.keySet()) {
				Object value = bundle.get(key);
				if (!(value instanceof String)) continue;
				if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
						|| key.equals("message_type") || key.equals("collapse_key")) continue;
				map.put(key, (String) value);
			}
			data = Collections.unmodifiableMap(map);
		}
		return data;
	}

	public Notification getNotification() {
		if (notification == null) {
			boolean has = false;
			for (String key : bundle.keySet()) {
				if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) has = true;
			}
			if (has) notification = new Notification(bundle);
		}
		return notification;
	}

	public static class Notification {
		private final String body;

		Notification(Bundle bundle) {
			String b = bundle.getString("gcm.notification.body");
			if (b == null) b = bundle.getString("gcm.n.body");
			this.body = b;
		}

		public String getBody() {
			return body;
		}
	}
}
