/*
 * Wraps one named private SharedPreferences file for reading and writing strings.
 */
package com.valvatec.photo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private final Context context;

    private final String prefName;

    public PrefsHelper(Context context, String prefName) {
        this.context = context;
        this.prefName = prefName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * Looked up on each call rather than cached; the context is held for the helper's lifetime.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk asynchronously, so a following
        // getString already sees the new value.
        getEditor().putString(key, value).apply();
    }

}
