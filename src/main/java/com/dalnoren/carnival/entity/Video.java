/*
 * One video: an int id, header and share URL strings, and a nested VideoInfo that holds the file
 * URL, reached as getVideoInfo().getFile_url().
 */
package com.dalnoren.carnival.entity;

public class Video {

    private int id;
    private String header_url;
    private String share_url;
    private VideoInfo videoInfo;

    public int getId() {
        return id;
    }

    public String getHeader_url() {
        return header_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Holds only file_url, read-only.
     */
    public static class VideoInfo {

        private String file_url;

        public String getFile_url() {
            return file_url;
        }
    }
}
