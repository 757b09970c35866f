/** Stand-in for RxHttp's CacheMode (not served). */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network; when that fails, answer the last good answer cached for the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
