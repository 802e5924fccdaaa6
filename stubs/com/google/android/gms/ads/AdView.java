/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): every load answers "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Draws nothing and, as no ad ever fills it, takes no room. */
public class AdView extends View {
    private final AdRequest.ListenerHolder holder = new AdRequest.ListenerHolder();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        holder.adListener = listener;
    }

    /**
     * The real one throws if unit id or size is unset.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(holder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
