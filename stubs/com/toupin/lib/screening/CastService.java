/*
 * Stand-in for the casting library's com.toupin.lib.screening.CastService. The TV/renderer is a
 * device and is not rebuilt: this keeps the renderer's state (device, media, playing, muted,
 * position) and answers each command through the callback from that state, on the caller's thread.
 */
package com.toupin.lib.screening;

import android.os.SystemClock;

import com.toupin.lib.screening.entity.MediaInfo;
import com.toupin.lib.screening.listener.ControlCallback;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

import java.util.Collections;
import java.util.List;

public class CastService {

    public static final String DEVICE = "客厅电视 (DLNA)";

    private String device;
    private MediaInfo pending;
    private MediaInfo media;
    private boolean playing;
    private boolean muted;
    private long positionMs;
    private long playingSince;

    public List<String> searchDevices() {
        return Collections.singletonList(DEVICE);
    }

    public void connect(String name) {
        device = name;
    }

    public void setMediaInfo(MediaInfo info) {
        pending = info;
    }

    public void cast(ControlCallback callback) {
        ActionInvocation<?> event = new ActionInvocation<>();
        if (device == null) {
            callback.onFailure(event, 1, "no device connected");
        } else if (pending == null || pending.getUrl() == null) {
            callback.onFailure(event, 1, "no media to cast");
        } else {
            media = pending;
            setPlaying(true);
            positionMs = 0;
            callback.onSuccess(event);
        }
    }

    public void play(ControlCallback callback) {
        if (command(callback)) {
            setPlaying(true);
            callback.onSuccess(new ActionInvocation<>());
        }
    }

    public void pause(ControlCallback callback) {
        if (command(callback)) {
            setPlaying(false);
            callback.onSuccess(new ActionInvocation<>());
        }
    }

    public void setMute(boolean mute, ControlCallback callback) {
        if (command(callback)) {
            muted = mute;
            callback.onSuccess(new ActionInvocation<>());
        }
    }

    public void stop(ControlCallback callback) {
        if (command(callback)) {
            setPlaying(false);
            media = null;
            positionMs = 0;
            callback.onSuccess(new ActionInvocation<>());
        }
    }

    public void getPositionInfo(ControlCallback callback) {
        if (command(callback)) {
            ActionInvocation<?> event = new ActionInvocation<>();
            callback.onReceived(event, new PositionInfo(media.getUrl(), getPositionMs() / 1000));
            callback.onSuccess(event);
        }
    }

    /** Commands other than cast need a connected renderer holding media. */
    private boolean command(ControlCallback callback) {
        if (device == null || media == null) {
            callback.onFailure(new ActionInvocation<>(), 1, device == null ? "no device connected" : "nothing is cast");
            return false;
        }
        return true;
    }

    private void setPlaying(boolean play) {
        positionMs = getPositionMs();
        playingSince = SystemClock.uptimeMillis();
        playing = play;
    }

    public String getDevice() {
        return device;
    }

    public MediaInfo getMediaInfo() {
        return media;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isMuted() {
        return muted;
    }

    public long getPositionMs() {
        return playing ? positionMs + SystemClock.uptimeMillis() - playingSince : positionMs;
    }
}
