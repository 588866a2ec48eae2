/*
 * Plays a local media file on this device: a dialog titled with the file's name holding a
 * VideoView with playback controls; closing the dialog stops playback.
 */
package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

public class SimplePlayer {

    public static AlertDialog play(Activity activity, String name, String path) {
        VideoView videoView = new VideoView(activity);
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(mp -> videoView.start());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(name)
                .setView(videoView)
                .setNegativeButton("关闭", null)
                .setOnDismissListener(d -> videoView.stopPlayback())
                .create();
        dialog.show();
        return dialog;
    }
}
