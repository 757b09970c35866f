package com.quexin.pickmedialib;

/** Stand-in for the media-pick library (not served): one picked file. */
public class MediaModel {
    private final String path;
    private final String name;

    public MediaModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
