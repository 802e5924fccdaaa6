/*
 * Stores small values in one private SharedPreferences file: an ad click counter, per-file
 * download markers, per-item like and dislike flags, and last-like and last-dislike strings. Each
 * setter writes one key with commit, which saves synchronously before returning, and each getter
 * reads that key with a fixed default, so a read after a setter returns sees the new value.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferance {
    /**
     * Every method goes through this one file name, so all keys share one namespace and are told
     * apart only by their prefixes.
     */
    public static SharedPreferences getPreferanse(Context context){
        return context.getSharedPreferences("PANDEVIDEOSTATUS", context.MODE_PRIVATE);
    }
    public static void saveAdsClickCount(Context context, int count){
        SharedPreferences settingPreferance = getPreferanse(context);
        SharedPreferences.Editor editor = settingPreferance.edit();
        // Stores the given value as it is; nothing here increments the count.
        editor.putInt("adsclickecount", count);
        editor.commit();

    }

    public static int getAdsClickCount(Context context){
        SharedPreferences settingPreferance = getPreferanse(context);
        // Returns 0 until a count has been saved.
        return settingPreferance.getInt("adsclickecount", 0);

    }

    public static void saveDownloadFileValue(Context context,String filename, int val){
        SharedPreferences settingPreferance = getPreferanse(context);
        SharedPreferences.Editor editor = settingPreferance.edit();
        // Keys are a prefix plus the caller's text: filename "a.mp4" is stored under "DOWNa.mp4".
        // A file never saved reads as 0.
        editor.putInt("DOWN"+filename, val);
        editor.commit();
    }

    public static int getDownloadFileValue(Context context, String filename){
        SharedPreferences settingPreferance = getPreferanse(context);
        return  settingPreferance.getInt("DOWN"+filename, 0);
    }

    public static void setLike(Context context,String id,boolean value) {
        SharedPreferences settingPreferance = getPreferanse(context);
        SharedPreferences.Editor editor = settingPreferance.edit();
        // Like and dislike are separate keys, so setting one leaves the other unchanged; id "42"
        // uses "like42" and "dislike42".
        editor.putBoolean("like"+id, value);
        editor.commit();

    }

    public static boolean getLike(Context context,String id) {
        SharedPreferences settingPreferance = getPreferanse(context);
        return  settingPreferance.getBoolean("like"+id, false);

    }

    public static void setDisLike(Context context,String id,Boolean value) {
        SharedPreferences settingPreferance = getPreferanse(context);
        SharedPreferences.Editor editor = settingPreferance.edit();
        editor.putBoolean("dislike"+id, value);
        editor.commit();

    }

    public static Boolean getdisLike(Context context,String id) {
        SharedPreferences settingPreferance = getPreferanse(context);
        return settingPreferance.getBoolean("dislike"+id, false);

    }
    public static void setLastLike(Context context,String id,String value) {
        SharedPreferences settingPreferance = getPreferanse(context);
        SharedPreferences.Editor editor = settingPreferance.edit();
        editor.putString("lastlike"+id, value);
        editor.commit();
    }

    public static String getLastLike(Context context,String id) {
        SharedPreferences settingPreferance = getPreferanse(context);
        // Defaults to the string "0", not an empty string, when nothing was saved.
        return settingPreferance.getString("lastlike"+id, "0");

    }

    public static void setLastDisLike(Context context,String id,String value) {
        SharedPreferences settingPreferance = getPreferanse(context);
        SharedPreferences.Editor editor = settingPreferance.edit();
        editor.putString("lastdis"+id, value);
        editor.commit();
    }

    public static String getLastDisLike(Context context,String id) {
        SharedPreferences settingPreferance = getPreferanse(context);
        return settingPreferance.getString("lastdis"+id, "0");

    }
}
