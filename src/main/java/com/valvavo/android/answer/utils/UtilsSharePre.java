/*
 * Static helpers that read and write single typed values in the private preferences file
 * "feichang_sp". That file is separate from the one SharedPreferencesUtil uses. Each call looks
 * the file up again from the given context. Setters open a fresh editor and commit it, so the
 * class keeps no state between calls.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;

public class UtilsSharePre {

	/**
	 * Renaming this points every helper at a new, empty file, and values in the old file are no
	 * longer read.
	 */
	private static final String fileName = "feichang_sp";

	public static void setPreferenceString(Context ctx, String key, String value) {
		// commit writes before returning, and its result is dropped.
		ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value)
				.commit();
	}

	public static String getPreferenceString(Context ctx, String key, String defaultValue) {
		// Reading a key stored with another type, such as a long read through getPreferenceInt,
		// throws ClassCastException.
		return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void setPreferenceBoolean(Context ctx, String key, boolean value) {
		ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value)
				.commit();
	}

	public static boolean getPreferenceBoolean(Context ctx, String key, boolean defaultValue) {
		return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}

	public static void setPreferenceLong(Context ctx, String key, long value) {
		ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
	}

	public static long getPreferenceLong(Context ctx, String key, long defaultValue) {
		return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, defaultValue);
	}

	public static void setPreferenceInt(Context ctx, String key, int value) {
		ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static int getPreferenceInt(Context ctx, String key, int defaultValue) {
		return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public static void setPreferenceFloat(Context ctx, String key, float value) {
		ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
	}

	public static float getPreferenceFloat(Context ctx, String key, float defaultValue) {
		return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).getFloat(key, defaultValue);
	}
}
