/*
 * A version string and android_url, both read-only; version is text, so comparing versions needs
 * parsing outside this class.
 */
package com.dalnoren.carnival.entity;

public class UpdateEntity {

    private String version;
    private String android_url;

    public String getVersion() {
        return version;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
