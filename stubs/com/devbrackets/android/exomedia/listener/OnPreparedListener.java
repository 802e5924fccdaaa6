/* Stand-in for ExoMedia 4 (the served 5.0.0 lacks these calls): hands on to android.widget.VideoView. */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
