/* Stand-in for Cling's org.fourthline.cling.support.model.PositionInfo: the renderer's playback position. */
package org.fourthline.cling.support.model;

public class PositionInfo {

    private final String trackURI;
    private final long relSeconds;

    public PositionInfo(String trackURI, long relSeconds) {
        this.trackURI = trackURI;
        this.relSeconds = relSeconds;
    }

    public String getRelTime() {
        // Unlike Cling's stored time string, built from seconds: 3725 gives 01:02:05.
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", relSeconds / 3600, relSeconds / 60 % 60, relSeconds % 60);
    }

    @Override
    public String toString() {
        return "PositionInfo(" + trackURI + " @ " + getRelTime() + ")";
    }
}
