/*
 * Gives the app one shared wrapper around the private SharedPreferences file CDGJ_SHARE for typed
 * reads and writes. The instance is created on the first getInstance call using the application
 * context. Every accessor reopens the preferences if sp is null, reads return fixed defaults for
 * missing keys, and writes use commit, so the data is written to disk before the call returns.
 */
package com.alveza.cdgj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alveza.cdgj.CDGJApplication;

import java.util.Map;

public class ShareValue {
	public String TAG = "ShareValue";
	private SharedPreferences sp = null;
	public Context context;
	private static ShareValue instance;

	/**
	 * Created lazily on first use; later calls return the same object, so all callers share one sp
	 * and one context.
	 */
	public static ShareValue getInstance() {
		if (instance == null)
			instance = new ShareValue();
		return instance;
	}

	public ShareValue() {
		context = CDGJApplication.getInstance();
		// Opening the preferences in the constructor means sp is normally set before any
		// accessor's null check runs.
		createPreferences(context);
	}

	public void createPreferences(Context context) {
		// 获取SharedPreferences对象
		sp = context.getSharedPreferences("CDGJ_SHARE", Context.MODE_PRIVATE);
	}

	public String getStringValue(String key) {
		if (sp == null) {
			createPreferences(context);
		}
		// A missing key returns an empty string, never null.
		return sp.getString(key, "");
	}

	public void putStringValue(String key, String value) {
		if (sp == null) {
			createPreferences(context);
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread; its success flag is discarded.
		editor.commit();
	}

	public Integer getIntegerValue(String key) {
		if (sp == null) {
			createPreferences(context);
		}
		// A missing key returns 0. SHUtil's launch counter relies on this to start from zero.
		return sp.getInt(key, 0);
	}

	public void putIntegerValue(String key, int value) {
		if (sp == null) {
			createPreferences(context);
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public boolean getBooleanValue(String key) {
		if (sp == null) {
			createPreferences(context);
		}
		// A missing key returns false; use the two-argument overload when a different default is
		// needed.
		return sp.getBoolean(key, false);
	}
	public boolean getBooleanValue(String key,boolean defValue) {
		if (sp == null) {
			createPreferences(context);
		}
		return sp.getBoolean(key, defValue);
	}

	public void putBooleanValue(String key, boolean value) {
		if (sp == null) {
			createPreferences(context);
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public Long getLongValue(String key) {
		if (sp == null) {
			createPreferences(context);
		}
		// A missing key returns 0, boxed as a Long.
		return sp.getLong(key, 0);
	}

	public void putLongValue(String key, Long value) {
		if (sp == null) {
			createPreferences(context);
		}
		SharedPreferences.Editor editor = sp.edit();
		// value is unboxed here, so passing null throws NullPointerException.
		editor.putLong(key, value);
		editor.commit();
	}

	public Map<String, ?> getAll() {
		if (sp == null) {
			createPreferences(context);
		}
		// Returns every stored entry of the CDGJ_SHARE file, keyed by name.
		return sp.getAll();
	}

	public void removeValue(String key) {
		if (sp == null) {
			createPreferences(context);
		}
		SharedPreferences.Editor editor = sp.edit();
		// Removing a key that is absent leaves the file unchanged; the change is committed
		// synchronously like the other writes.
		editor.remove(key);
		editor.commit();
	}
}
