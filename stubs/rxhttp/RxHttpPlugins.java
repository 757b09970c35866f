/** Stand-in for RxHttp's RxHttpPlugins (not served): where and how answers are cached (one file per request key; maxSize is not enforced). */
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static CacheMode cacheMode;
    private static List<String> excludeKeys = Collections.emptyList();

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeKeys = Arrays.asList(keys);
    }

    /** The cache file for a request, keyed by url and fields less the excluded keys; null when no cache is set. */
    public static File cacheFile(String url, Map<String, ?> fields) {
        // Other modes get no cache here, though RxHttp also has cache-first and cache-only modes.
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, ?> e : fields.entrySet()) {
            if (!excludeKeys.contains(e.getKey())) {
                key.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        cacheDir.mkdirs();
        return new File(cacheDir, ByteString.encodeUtf8(key.toString()).md5().hex());
    }
}
