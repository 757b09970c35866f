package com.quexin.pickmedialib;

import java.util.ArrayList;

/** Stand-in for the media-pick library (not served): the outcome of one pick. */
public class MediaPickResult {
    private final boolean picked;
    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    MediaPickResult(boolean picked, int requestCode, ArrayList<MediaModel> resultData) {
        this.picked = picked;
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return picked;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
