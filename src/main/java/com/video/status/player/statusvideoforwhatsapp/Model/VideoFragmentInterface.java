/*
 * Single callback contract, fragmentBecameVisible, taking no arguments and returning nothing.
 */
package com.video.status.player.statusvideoforwhatsapp.Model;

public interface VideoFragmentInterface {
    void fragmentBecameVisible();
}
