package com.quexin.pickmedialib;

/** Stand-in for the media-pick library (not served): what to pick, how many, and the request code. */
public class MediaPickOptions {
    String type = "image/*";
    int maxCount = 1;
    int minCount = 1;
    int requestCode;

    public MediaPickOptions photo() {
        type = "image/*";
        return this;
    }

    public MediaPickOptions video() {
        type = "video/*";
        return this;
    }

    public MediaPickOptions audio() {
        type = "audio/*";
        return this;
    }

    public MediaPickOptions maxCount(int n) {
        maxCount = n;
        return this;
    }

    public MediaPickOptions minCount(int n) {
        minCount = n;
        return this;
    }

    public MediaPickOptions requestCode(int code) {
        requestCode = code;
        return this;
    }
}
