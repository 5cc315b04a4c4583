/*
 * Wraps the list of Video items, readable through getVideos.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class VideoListEntity {

    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }
}
