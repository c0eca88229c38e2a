/*
 * Static helpers that store and read booleans, ints and strings in one private SharedPreferences
 * file named lyn_game, opening it afresh on each call. Writers commit synchronously, and readers
 * fall back to false, 1 and the empty string when a key is missing.
 */
package com.lorranix;

import android.content.Context;
import android.content.SharedPreferences;

public class SdCard {
    private static final String name = "lyn_game";

    public static void putBoolean(Context ct, String key, boolean value) {
        SharedPreferences.Editor sharedata = ct.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        sharedata.putBoolean(key, value);
        // commit writes to disk before returning, so it blocks the calling thread.
        sharedata.commit();
    }

    public static boolean getBoolean(Context ct, String key) {
        SharedPreferences sharedata = ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedata.getBoolean(key, false);
    }

    public static void putInt(Context ct, String key, int value) {
        SharedPreferences.Editor sharedata = ct.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        sharedata.putInt(key, value);
        sharedata.commit();
    }

    public static int getInt(Context ct, String key) {
        SharedPreferences sharedata = ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The default is 1, not 0, so counters built on it start from 1.
        return sharedata.getInt(key, 1);
    }

    public static void putString(Context ct, String key, String value) {
        SharedPreferences.Editor sharedata = ct.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        sharedata.putString(key, value);
        sharedata.commit();
    }

    public static String getString(Context ct, String key) {
        SharedPreferences sharedata = ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedata.getString(key, "");
    }
}
