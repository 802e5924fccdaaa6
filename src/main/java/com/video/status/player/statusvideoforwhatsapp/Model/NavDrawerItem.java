/*
 * Holds the immutable title shown by one drawer row, Home or a tab.
 */
package com.video.status.player.statusvideoforwhatsapp.Model;

public class NavDrawerItem {
    private String title;

    public NavDrawerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
