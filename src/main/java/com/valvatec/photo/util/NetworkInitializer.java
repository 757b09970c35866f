/*
 * Sets up the global RxHttp client at startup. It builds an OkHttp client with a file-backed
 * cookie store and ten-second connect, read and write timeouts, then turns on debug logging and a
 * response cache.
 */
package com.valvatec.photo.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class NetworkInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile));

        OkHttpClient client = builder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client);
        RxHttp.setDebug(true, true);
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // Requests go to the network and fall back to the cached response only when the request
        // fails; the second argument caps the cache size.
        RxHttpPlugins.setCache(cacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaves the time parameter out of cache keys, so requests differing only in that value
        // share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
