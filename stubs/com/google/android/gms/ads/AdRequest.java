/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): every load answers "no fill". */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Answers a load later on the main thread, as the service would, to the listener set by then. */
    static void answerNoFill(final ListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (holder.adListener != null) {
                holder.adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    static class ListenerHolder {
        AdListener adListener;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
