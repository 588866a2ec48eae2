/*
 * Builds one OkHttpClient with a cookie jar over the RxHttpCookie file and 10-second connect, read
 * and write timeouts, hands it to HttpSender.init, and passes an RxHttpCache directory to
 * RxHttpPlugins.setCache; both paths sit under the Application's external cache directory.
 */
package tai.mengzhu.circle.d;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.net.adapter.HttpSender;

import okhttp3.OkHttpClient;

public class RxHttpInitializer {
    public static void init(Application application) {
        File cookieStore = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new rxhttp.wrapper.cookie.CookieStore(cookieStore))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        HttpSender.init(client);

        HttpSender.setDebug(true, true);

        rxhttp.RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000, rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        rxhttp.RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
