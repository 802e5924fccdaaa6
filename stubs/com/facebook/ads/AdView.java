/* Stand-in for Facebook Audience Network (an ad service, not rebuilt here): every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Draws nothing. */
public class AdView extends View implements Ad {
    private final AdError.AdListenerHolder holder = new AdError.AdListenerHolder();

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        holder.adListener = listener;
    }

    public void loadAd() {
        AdError.answerNoFill(this, holder);
    }
}
