/*
 * Holds one feed entry as plain mutable fields. Because it is Serializable, it can travel as an
 * intent extra; the tests find the tapped video under the key "array".
 */
package com.video.status.player.statusvideoforwhatsapp.Model;

import java.io.Serializable;

/**
 * One video of a feed; viewType 1 is a video row, 2 a native-ad row.
 */
public class ModelVideoList implements Serializable {
    private String id;
    private String name;
    private String thumbnail;
    /**
     * The stream address the player loads when the video is not on storage.
     */
    private String videoUrl;
    private String size;
    /**
     * Stays 0 until it is set; only 1 and 2 are given a meaning.
     */
    private int viewType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
