/*
 * One upload progress report: whole-number percent, bytes written so far and the total length.
 */
package app.net.entity;

public class ProgressEvent {

    private final int progress;
    private final long currentSize;
    private final long totalSize;

    public ProgressEvent(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
