/** Stand-in for RxHttp's generated RxHttp class (not served): POSTs forms with OkHttp, optionally logs, and falls back to RxHttpPlugins' cache. */
package rxhttp.wrapper.param;

import android.util.Log;

import com.valvatec.photo.entity.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import rxhttp.RxHttpPlugins;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug, segmentPrint;
    final String url;
    final Map<String, Object> fields = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    /** A relative url is appended to the app's base URL. */
    public static RxHttpFormParam postForm(String url) {
        if (!url.startsWith("http")) {
            url = ApiConfig.baseUrl.replaceAll("/$", "") + "/" + url.replaceAll("^/", "");
        }
        return new RxHttpFormParam(url);
    }

    public RxHttp add(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /** Blocking POST of the form; answers the body, or the cached body of the last good answer when the request fails. */
    String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        File cache = RxHttpPlugins.cacheFile(url, fields);
        log("POST " + url + " " + fields);
        String body;
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            body = response.body().string();
            if (!response.isSuccessful()) {
                // Non-success codes throw a plain IOException here, where RxHttp throws its
                // HttpStatusCodeException; either way, the catch below may answer from the cache.
                throw new IOException("HTTP " + response.code() + " " + url);
            }
        } catch (IOException e) {
            if (cache == null || !cache.isFile()) {
                throw e;
            }
            log(e + ", answering from cache");
            try (BufferedSource in = Okio.buffer(Okio.source(cache))) {
                return in.readUtf8();
            }
        }
        log(url + " -> " + body);
        // The body is cached only after success; with no cache mode set, cacheFile returned null
        // and nothing is written.
        if (cache != null) {
            try (BufferedSink out = Okio.buffer(Okio.sink(cache))) {
                out.writeUtf8(body);
            }
        }
        return body;
    }

    private static void log(String msg) {
        int n = segmentPrint ? 3000 : Integer.MAX_VALUE;
        for (int i = 0; debug && i < msg.length(); i += n) {
            Log.d("RxHttp", msg.substring(i, Math.min(msg.length(), i + n)));
        }
    }
}
