package com.quexin.pickmedialib;

import java.io.File;
import java.util.Locale;

/** Stand-in for the media-pick library (not served): folder and file-name helpers. */
public class FileUtils {

    public static boolean createDir(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir.isDirectory();
    }

    public static String formatFileSize(long size) {
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double s = size / 1024.0;
        int u = 0;
        while (s >= 1024 && u < units.length - 1) {
            s /= 1024;
            u++;
        }
        return String.format(Locale.US, "%.1f %s", s, units[u]);
    }

    public static String getFileNameNoExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
