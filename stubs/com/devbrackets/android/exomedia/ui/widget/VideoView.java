/* Stand-in for ExoMedia 4 (the served 5.0.0 lacks these calls): hands on to android.widget.VideoView. */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> listener.onCompletion());
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        super.setOnErrorListener((mp, what, extra) ->
                listener.onError(new Exception("playback error " + what + " (" + extra + ")")));
    }

    /** Stops and releases the current playback; the next setVideoURI starts afresh. */
    public void reset() {
        stopPlayback();
    }

    /** android.widget.VideoView always keeps the video's aspect ratio. */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    /** android.widget.VideoView always fits the video inside the view, centred. */
    public void setScaleType(ScaleType scaleType) {
    }
}
