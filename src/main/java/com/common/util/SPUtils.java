/*
 * Saves and reads values in one private SharedPreferences file, choosing the typed accessor by
 * runtime class. Integer and Boolean keep their type, and anything else is stored via
 * String.valueOf, so null becomes "null".
 */
package com.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("yupianz", Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	/**
	 * The default's class selects the getter; for example, get(ctx, "token", "") returns the
	 * stored string or "". Reading a key saved as a string with an Integer default throws
	 * ClassCastException.
	 */
	public static Object get(Context context, String key, Object defaultValue) {
		if (defaultValue instanceof Integer) {
			return sp(context).getInt(key, (Integer) defaultValue);
		}
		if (defaultValue instanceof Boolean) {
			return sp(context).getBoolean(key, (Boolean) defaultValue);
		}
		return sp(context).getString(key, String.valueOf(defaultValue));
	}
}
