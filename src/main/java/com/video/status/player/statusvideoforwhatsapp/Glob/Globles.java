package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;

import java.util.ArrayList;

public class Globles {
    /**
     * The list of the category a video was opened from, for the player's related grid.
     */
    public static ArrayList<ModelVideoList> arrayList_Tmp = new ArrayList<>();

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
