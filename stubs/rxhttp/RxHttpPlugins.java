/*
 * Stands in for RxHttp's rxhttp.RxHttpPlugins (not served): the cache set-up the app calls
 * (setCache, setExcludeCacheKeys), kept here for app.net.adapter.HttpSender, which adds the
 * interceptor from getCacheInterceptor to its client. GET responses that succeed are stored in the
 * cache directory under a key made from the url without the excluded query parameters; the oldest
 * files go when the directory outgrows the maximum size. When the network fails the stored answer
 * is returned.
 */
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static final Set<String> excludeCacheKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDir = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.clear();
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }

    public static Interceptor getCacheInterceptor() {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        return RxHttpPlugins::networkFailedReadCache;
    }

    private static Response networkFailedReadCache(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!"GET".equals(request.method())) {
            return chain.proceed(request);
        }
        File file = new File(cacheDir, cacheKey(request.url()));
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            if (!file.exists()) {
                throw e;
            }
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                String contentType = source.readUtf8LineStrict();
                // In this stub a stored answer comes back as a plain 200 with only its content
                // type, while RxHttp's own cache also keeps the stored response's status line and
                // headers.
                return new Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(source.readByteArray(),
                                contentType.isEmpty() ? null : MediaType.parse(contentType)))
                        .build();
            }
        }
        if (response.isSuccessful()) {
            ResponseBody peeked = response.peekBody(cacheMaxSize + 1);
            if (peeked.contentLength() <= cacheMaxSize) {
                write(file, peeked);
            }
        }
        return response;
    }

    private static synchronized void write(File file, ResponseBody body) throws IOException {
        cacheDir.mkdirs();
        MediaType type = body.contentType();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(type == null ? "" : type.toString()).writeByte('\n').write(body.bytes());
        }
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > cacheMaxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String cacheKey(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String key : excludeCacheKeys) {
            builder.removeAllQueryParameters(key);
        }
        return ByteString.encodeUtf8(builder.build().toString()).md5().hex();
    }
}
