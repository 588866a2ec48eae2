/*
 * Stand-in for the video editor c.c_2: a(params, output, listener) runs Debian's ffmpeg on a
 * worker thread to trim the input and burn the overlays in, re-encoding to H.264/AAC mp4, and
 * reports through the listener from that thread.
 */
package c;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class c_2 {

    static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):(\\d+(\\.\\d+)?)");

    private c_2() {
    }

    /** Where the edited video goes. */
    public static class b {
        final String path;

        public b(String path) {
            this.path = path;
        }
    }

    public static void a(d_2 params, b output, e_2 listener) {
        new Thread(() -> {
            boolean done;
            try {
                done = run(command(params, output), params.start >= 0 ? params.length : 0, listener) == 0
                        && new File(output.path).length() > 0;
            } catch (Exception e) {
                done = false;
            }
            if (done) listener.onSuccess();
            else listener.a();
        }, "VideoEditor").start();
    }

    static List<String> command(d_2 params, b output) {
        List<String> cmd = new ArrayList<>();
        cmd.add(FFMPEG);
        cmd.add("-y");
        cmd.add("-nostdin");
        if (params.start >= 0) {
            cmd.add("-ss");
            cmd.add(seconds(params.start));
            cmd.add("-t");
            cmd.add(seconds(params.length));
        }
        cmd.add("-i");
        cmd.add(params.path);
        StringBuilder filter = new StringBuilder();
        String last = "0:v";
        for (int i = 0; i < params.overlays.size(); i++) {
            c.b overlay = params.overlays.get(i);
            cmd.add("-i");
            cmd.add(overlay.path);
            filter.append(String.format(Locale.US, "[%d:v]scale=%d:%d[o%d];[%s][o%d]overlay=%d:%d[v%d];",
                    i + 1, overlay.width, overlay.height, i, last, i, overlay.x, overlay.y, i));
            last = "v" + i;
        }
        if (filter.length() > 0) {
            cmd.add("-filter_complex");
            cmd.add(filter.substring(0, filter.length() - 1));
            cmd.add("-map");
            cmd.add("[" + last + "]");
            cmd.add("-map");
            cmd.add("0:a?");
        }
        cmd.add("-c:v");
        cmd.add("libx264");
        cmd.add("-preset");
        cmd.add("veryfast");
        cmd.add("-pix_fmt");
        cmd.add("yuv420p");
        cmd.add("-c:a");
        cmd.add("aac");
        cmd.add(output.path);
        return cmd;
    }

    private static String seconds(float value) {
        return String.format(Locale.US, "%.3f", value);
    }

    /** Runs ffmpeg, turning its "time=" lines into progress against the kept length. */
    private static int run(List<String> cmd, float length, e_2 listener) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        float total = length;
        StringBuilder line = new StringBuilder();
        try (Reader reader = new InputStreamReader(process.getInputStream())) {
            int ch;
            while ((ch = reader.read()) != -1) {
                if (ch != '\r' && ch != '\n') {
                    line.append((char) ch);
                    continue;
                }
                Matcher m = TIME.matcher(line);
                if (m.find()) {
                    float time = Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60
                            + Float.parseFloat(m.group(4));
                    if (m.group(1).startsWith("D")) {
                        if (total <= 0) total = time;
                    } else if (total > 0) {
                        listener.b(Math.min(1f, time / total));
                    }
                }
                line.setLength(0);
            }
        }
        return process.waitFor();
    }
}
