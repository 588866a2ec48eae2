/*
 * Receives the progress events of an upload, one per whole-number percent reached.
 */
package app.net.core;

import app.net.entity.ProgressEvent;

public interface ProgressListener {

    void onProgress(ProgressEvent event);
}
