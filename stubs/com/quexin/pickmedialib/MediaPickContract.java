package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stand-in for the media-pick library (not served): picks through the system picker
 * (ACTION_GET_CONTENT) and answers the picked files as paths.
 */
public class MediaPickContract extends ActivityResultContract<MediaPickOptions, MediaPickResult> {
    private MediaPickOptions options = new MediaPickOptions();

    @Override
    public Intent createIntent(Context context, MediaPickOptions input) {
        MediaUtils.init(context);
        options = input;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(input.type).addCategory(Intent.CATEGORY_OPENABLE);
        if (input.maxCount > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public MediaPickResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && list.size() < options.maxCount; i++) {
                    add(list, clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                add(list, intent.getData());
            }
        }
        return new MediaPickResult(!list.isEmpty() && list.size() >= options.minCount, options.requestCode, list);
    }

    private static void add(ArrayList<MediaModel> list, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            list.add(new MediaModel(uri.getPath(), uri.getLastPathSegment()));
            return;
        }
        ContentResolver resolver = MediaUtils.context.getContentResolver();
        String path = null, name = null;
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (i >= 0) path = c.getString(i);
                i = c.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (i >= 0) name = c.getString(i);
            }
        }
        if (name == null) name = MediaUtils.createId();
        if (path == null || !new File(path).canRead()) {
            File copy = new File(MediaUtils.context.getCacheDir(), name);
            try (InputStream in = resolver.openInputStream(uri)) {
                MediaUtils.copy(in, copy);
            } catch (IOException e) {
                return;
            }
            path = copy.getPath();
        }
        list.add(new MediaModel(path, name));
    }
}
