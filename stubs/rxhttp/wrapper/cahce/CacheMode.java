/*
 * Stands in for RxHttp's rxhttp.wrapper.cahce.CacheMode (not served): only the mode the app sets.
 * REQUEST_NETWORK_FAILED_READ_CACHE: ask the network, store a good answer, fall back to the stored
 * one when the network fails.
 */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
