/*
 * Stand-in for the media picker's vendor.media.core.util.FilePicker: lists the device's local
 * video files, from MediaStore and from a walk of the external storage, off the main thread, and
 * hands the list, newest first, to the listener on the main thread.
 */
package vendor.media.core.util;

import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import vendor.media.core.model.CastItem;

public class FilePicker {

    public interface OnLoadListener {
        void onLoad(List<CastItem> list);
    }

    private static final String[] VIDEO = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov", ".flv", ".ts", ".m4v"};

    public static void loadMedia(Activity activity, OnLoadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, File> files = new LinkedHashMap<>();
            try (Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    String path = c.getString(0);
                    if (path != null && new File(path).isFile()) files.put(path, new File(path));
                }
            } catch (RuntimeException ignored) {
                // no media provider: the walk below still finds the files
            }
            walk(Environment.getExternalStorageDirectory(), files, 0);
            List<File> sorted = new ArrayList<>(files.values());
            sorted.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            List<CastItem> list = new ArrayList<>();
            for (File f : sorted) list.add(new CastItem(f.getName(), f.getAbsolutePath()));
            main.post(() -> listener.onLoad(list));
        }, "FilePicker").start();
    }

    private static void walk(File dir, Map<String, File> out, int depth) {
        File[] children = dir == null || depth > 8 ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".") && !f.getName().equals("Android")) walk(f, out, depth + 1);
            } else if (isVideo(f.getName())) {
                out.putIfAbsent(f.getAbsolutePath(), f);
            }
        }
    }

    private static boolean isVideo(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : VIDEO) if (lower.endsWith(ext)) return true;
        return false;
    }
}
