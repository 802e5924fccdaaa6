/*
 * Hands out one shared Helper through getInstance and offers a connectivity check that also shows
 * a toast when offline, plus a toast helper.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Helper {
    private static volatile Helper Instance;

    /**
     * Double-checked locking: Instance is volatile so a thread outside the lock sees a fully built
     * object, and the local copy keeps the common path to one volatile read.
     */
    public static Helper getInstance() {
        Helper localInstance = Instance;
        if (localInstance == null) {
            synchronized (Helper.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new Helper();
                }

            }

        }
        return localInstance;
    }


    /////////////////////check internet connection///////////////////////////
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as available only when an active network exists and reports connected; when it
        // does not, the user also sees a toast.
        Boolean isNetAvl = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if(!isNetAvl){
            customeToast(context, "No Network Present");
        }
        return isNetAvl;
    }
    /////////////////////////Log///////////////////////////
    public void customeLog(String Tag, String Message) {
    }
    /////////////////////////toast///////////////////////////
    public void customeToast(Context context, String Message){
        // Concatenating with "" turns a null message into the text "null".
        Toast.makeText(context, ""+ Message, Toast.LENGTH_SHORT).show();
    }
}
