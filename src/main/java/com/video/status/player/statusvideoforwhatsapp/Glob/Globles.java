package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;

import java.util.ArrayList;

public class Globles {
    /**
     * The list of the category a video was opened from, for the player's related grid.
     */
    public static ArrayList<ModelVideoList> arrayList_Tmp = new ArrayList<>();

    private static RequestQueue requestQueue;

    /**
     * The one request queue of the app, so the feeds share its dispatcher threads instead of
     * starting new ones on every fetch.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context is used because the queue is static and outlives any screen
            // that first asks for it.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // This is null when no network is active. isConnected also rules out a network that is
        // still connecting.
        return netInfo != null && netInfo.isConnected();
    }
}
