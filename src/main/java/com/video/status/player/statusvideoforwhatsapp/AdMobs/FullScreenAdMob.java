/*
 * Requests one interstitial for the given activity and shows it from the load callback, so the ad
 * appears once the network answers and the caller never waits. Each call builds a new ad object,
 * and nothing is kept between calls.
 */
package com.video.status.player.statusvideoforwhatsapp.AdMobs;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.video.status.player.statusvideoforwhatsapp.R;

public class FullScreenAdMob {
    /**
     * Loads the Google interstitial and shows it as soon as it has loaded.
     */
    public static void fullScreenAd(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_Interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        // The listener is attached before loading, so the load callback cannot be missed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
