package com.video.status.player.statusvideoforwhatsapp.NumberProgress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The number progress bar of com.daimajia.numberprogressbar, under the name the layouts use.
 */
public class NumberProgressBar extends com.daimajia.numberprogressbar.NumberProgressBar {
    /**
     * Only the two-argument constructor exists, which is the one layout inflation calls.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
