// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig. There is no
// Remote Config server: a fetch completes at once with nothing new to activate (result false), and
// every getter answers the in-app default set with setDefaultsAsync, or the library's static
// default (0, 0.0, false, "") for a key without one.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
	private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
	private static FirebaseRemoteConfig instance;
	private final Map<String, String> defaults = new HashMap<String, String>();

	private FirebaseRemoteConfig() {
	}

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) instance = new FirebaseRemoteConfig();
		return instance;
	}

	public Task<Boolean> fetchAndActivate() {
		TaskCompletionSource<Boolean> source = new TaskCompletionSource<Boolean>();
		source.setResult(false);
		return source.getTask();
	}

	/** Values are kept as strings, as the real library does (a Double 5.0 becomes "5.0"). */
	public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
		defaults.clear();
		if (defaultsMap != null) {
			for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
				Object v = e.getValue();
				if (v != null) defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : v.toString());
			}
		}
		TaskCompletionSource<Void> source = new TaskCompletionSource<Void>();
		source.setResult(null);
		return source.getTask();
	}

	public synchronized String getString(String key) {
		String v = defaults.get(key);
		return v == null ? "" : v;
	}

	public synchronized boolean getBoolean(String key) {
		String v = defaults.get(key);
		return v != null && TRUE_REGEX.matcher(v).matches();
	}

	public synchronized double getDouble(String key) {
		String v = defaults.get(key);
		if (v == null) return 0.0;
		try {
			return Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	/** A default given as a JSON number arrives as a Double ("5.0"); its whole part is answered. */
	public synchronized long getLong(String key) {
		String v = defaults.get(key);
		if (v == null) return 0L;
		try {
			return Long.parseLong(v);
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(v);
			} catch (NumberFormatException e2) {
				return 0L;
			}
		}
	}
}
