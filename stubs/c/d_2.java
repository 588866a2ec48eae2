/*
 * Stand-in for the video editor's c.d_2: what to do with one input video, an optional trim
 * b(start, length) in seconds and the pictures a(overlay) drawn over every frame.
 */
package c;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    final String path;
    float start = -1;
    float length;
    final List<b> overlays = new ArrayList<>();

    public d_2(String path) {
        this.path = path;
    }

    public d_2 b(float start, float length) {
        this.start = start;
        this.length = length;
        return this;
    }

    public d_2 a(b overlay) {
        overlays.add(overlay);
        return this;
    }
}
