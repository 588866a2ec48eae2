/*
 * Stand-in for the media library's g.l.a.a file helpers: c() a time stamp for file names,
 * b(path) deletes a file.
 */
package g.l.a;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class a {

    private a() {
    }

    public static String c() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static boolean b(String path) {
        return path != null && new File(path).delete();
    }
}
