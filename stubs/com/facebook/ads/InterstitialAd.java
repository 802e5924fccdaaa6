/* Stand-in for Facebook Audience Network (an ad service, not rebuilt here): every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final AdError.AdListenerHolder holder = new AdError.AdListenerHolder();

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        holder.adListener = listener;
    }

    public void loadAd() {
        AdError.answerNoFill(this, holder);
    }

    public boolean show() {
        return false;
    }
}
