/*
 * Stand-in for the video editor's c.b: a still picture file drawn over the video at x, y scaled
 * to width x height. The last argument marks an animated picture; the only caller passes false
 * and this stand-in draws stills only.
 */
package c;

public class b {

    final String path;
    final int x;
    final int y;
    final int width;
    final int height;

    public b(String path, int x, int y, int width, int height, boolean animated) {
        this.path = path;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
