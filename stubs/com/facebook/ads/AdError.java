/* Stand-in for Facebook Audience Network (an ad service, not rebuilt here): every load answers "no fill". */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Answers a load later on the main thread, to the listener set by then: always no fill. */
    static void answerNoFill(final Ad ad, final AdListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (holder.adListener != null) {
                holder.adListener.onError(ad, NO_FILL);
            }
        });
    }

    static class AdListenerHolder {
        AdListener adListener;
    }
}
