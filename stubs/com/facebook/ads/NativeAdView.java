/* Stand-in for Facebook Audience Network (an ad service, not rebuilt here): every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /** Never reached, as no native ad loads; an empty view. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
