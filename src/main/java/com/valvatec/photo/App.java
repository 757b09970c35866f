/*
 * Keeps a static reference to the running application object and, on startup, sets up the local
 * database, swipe-back activity tracking, networking and analytics pre-initialization in that
 * order. Other code reaches the instance through the static accessors, so those accessors only
 * work after onCreate has stored it.
 */
package com.valvatec.photo;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.valvatec.photo.ad.AdConfig;
import com.valvatec.photo.util.NetworkInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import lib.core.debug.DebugConfig;

import org.litepal.LitePal;

public class App extends Application  {

    private static App instance;

    /**
     * Builds a "glcamera" folder path under the app's private files directory, creates the folder,
     * prints the creation result and returns the path; it reads the static instance, so calling it
     * before onCreate fails.
     */
    public static String getGlCameraPath(){
        String file = instance.getFilesDir() + "/glcamera";
        System.out.println(FileUtils.createDir(file));
        return file;
    }

    public static App getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during the initialization that follows.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be stored first because LitePal.initialize below receives it through
        // getContext(), which would otherwise return null.
        instance = this;
        DebugConfig.setDebug(true);

        LitePal.initialize(getContext());
        QMUISwipeBackActivityManager.init(this);
        NetworkInitializer.initNetwork(App.this);

        UMConfigure.preInit(App.this, AdConfig.appId, getString(R.string.channel));
    }

}
