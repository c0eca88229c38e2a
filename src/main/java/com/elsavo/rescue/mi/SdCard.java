/*
 * Static helpers that read and write single boolean, int and string values in the private
 * SharedPreferences file named by name. Each put is written synchronously through commit().
 */
package com.elsavo.rescue.mi;

import android.content.Context;
import android.content.SharedPreferences;

public class SdCard {

    private static final String name = "test";

    /**
     * commit() blocks the calling thread until the value is on disk, and its boolean result is
     * discarded.
     */
    public static void  putBoolean(Context ct, String key, boolean value){
        SharedPreferences settings = ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static boolean getBoolean(Context ct, String key){

        // A missing key reads as false. As with any SharedPreferences getter, a key stored under
        // another type throws ClassCastException.
        return ct.getSharedPreferences(name,Context.MODE_PRIVATE).getBoolean(key,false);

    }
    public static void putInt(Context ct, String key, int value){
        SharedPreferences settings = ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static int getInt(Context ct,String key){
        // A missing key reads as 0.
        return ct.getSharedPreferences(name,Context.MODE_PRIVATE).getInt(key,0);
    }
    public static void putString(Context ct, String key, String value){
        SharedPreferences settings =  ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static String getString(Context ct,String key){
        // A missing key yields an empty string rather than null.
        return ct.getSharedPreferences(name,Context.MODE_PRIVATE).getString(key, "");
    }
}
