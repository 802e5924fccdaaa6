package com.video.status.player.statusvideoforwhatsapp.NewDownloadData;

import android.app.Activity;

import com.video.status.player.statusvideoforwhatsapp.R;

public class ThemeDataChanged {
    /**
     * Applies the app's theme without an action bar; the screen sets its own Toolbar as the bar.
     * The app has one such theme, whatever the stored number.
     */
    public static void settingTheme(Activity activity, int theme) {
        // setTheme only takes effect if it runs before the screen calls setContentView.
        activity.setTheme(R.style.AppTheme_NoActionBar);
    }
}
