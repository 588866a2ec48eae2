/*
 * Stands in for RxHttp's rxhttp.wrapper.cookie.CookieStore (not served): a CookieJar that keeps
 * every cookie the server sets in the given file, one line each (domain, tab, Set-Cookie form), so they survive a new
 * client and a restart. A newer cookie replaces one with the same name, domain and path; expired
 * cookies are dropped.
 */
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class CookieStore implements CookieJar {

    private final File file;
    private List<Cookie> cookies;

    public CookieStore(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> all = load();
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = all.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            all.add(cookie);
        }
        removeExpired(all);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            for (Cookie cookie : all) {
                sink.writeUtf8(cookie.domain()).writeByte('\t').writeUtf8(cookie.toString()).writeByte('\n');
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> all = load();
        removeExpired(all);
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : all) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> load() {
        if (cookies != null) {
            return cookies;
        }
        cookies = new ArrayList<>();
        if (!file.exists()) {
            return cookies;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            String line;
            while ((line = source.readUtf8Line()) != null) {
                // Each line is the cookie's domain, a tab and its Set-Cookie form; a host-only
                // cookie has no domain attribute, so the domain is kept before it.
                int tab = line.indexOf('\t');
                Cookie cookie = Cookie.parse(new HttpUrl.Builder().scheme("http").host(line.substring(0, tab)).build(), line.substring(tab + 1));
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cookies;
    }

    private static void removeExpired(List<Cookie> all) {
        long now = System.currentTimeMillis();
        all.removeIf(cookie -> cookie.expiresAt() < now);
    }
}
