/*
 * Stand-in for the video editor's c.b: a picture file drawn over the video at x, y scaled to
 * width x height; animated for a picture (gif) that keeps playing.
 */
package c;

public class b {

    final String path;
    final int x;
    final int y;
    final int width;
    final int height;
    final boolean animated;

    public b(String path, int x, int y, int width, int height, boolean animated) {
        this.path = path;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.animated = animated;
    }
}
