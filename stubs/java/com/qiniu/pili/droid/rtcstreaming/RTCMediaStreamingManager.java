// Stand-in for the Qiniu Pili push and link-mic SDK (rtcstreaming): camera capture, encoder, push
// and conference. Camera and encoder are a device: nothing is captured, encoded or sent; the
// manager reports the states that let the rooms run (READY once capture starts after prepare,
// CONNECTING then STREAMING once streaming starts with a publish address, SHUTDOWN when it stops).
// Conferences are joined in this process: users that start a conference of the same room name see
// each other join and leave, attached to and detached from their remote windows (without frames).
// Every callback comes on the main thread.
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RTCMediaStreamingManager {
    /** Conference rooms of this process: room name to its members. */
    private static final Map<String, List<RTCMediaStreamingManager>> rooms = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener streamingStateListener;
    private RTCConferenceStateChangedListener conferenceStateListener;
    private RTCRemoteWindowEventListener remoteWindowListener;
    private RTCUserEventListener userEventListener;
    private StreamingProfile profile;
    private boolean prepared;
    private boolean capturing;
    private boolean streaming;
    /** The remote windows and the user each shows (null: free). */
    private final Map<RTCVideoWindow, String> windows = new LinkedHashMap<>();
    private String userId;
    private String roomName;

    /**
     * Context, preview and codec type are all ignored; the SDK opens the camera into the preview
     * and encodes with the given codec.
     */
    public RTCMediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        streamingStateListener = listener;
    }

    /**
     * The session listener is dropped, so none of its callbacks ever come, unlike in the SDK.
     */
    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        conferenceStateListener = listener;
    }

    public void setRemoteWindowEventListener(RTCRemoteWindowEventListener listener) {
        remoteWindowListener = listener;
    }

    public void setUserEventListener(RTCUserEventListener listener) {
        userEventListener = listener;
    }

    /**
     * The options are ignored here; the SDK applies their encoding size, frame rate and bitrate to
     * the conference stream.
     */
    public void setConferenceOptions(RTCConferenceOptions options) {
    }

    public synchronized void addRemoteWindow(RTCVideoWindow window) {
        windows.put(window, null);
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone) {
        return prepare(camera, microphone, null, null);
    }

    /** {@code watermark} is not used (the app passes none). */
    public synchronized boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone,
                                        Object watermark, StreamingProfile profile) {
        this.profile = profile;
        prepared = true;
        post(StreamingState.PREPARING);
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public synchronized boolean startCapture() {
        if (!prepared) {
            return false;
        }
        if (!capturing) {
            capturing = true;
            post(StreamingState.READY);
            post(RTCConferenceState.READY);
        }
        return true;
    }

    public synchronized void stopCapture() {
        capturing = false;
    }

    /** Starts pushing: needs capture running and a publish address in the profile. */
    public synchronized boolean startStreaming() {
        if (!capturing || profile == null || profile.getPublishUrl() == null) {
            return false;
        }
        if (!streaming) {
            streaming = true;
            post(StreamingState.CONNECTING);
            post(StreamingState.STREAMING);
        }
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        post(StreamingState.SHUTDOWN);
        return true;
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        // This only reports whether the device has that camera and switches nothing, since no
        // camera is open; the SDK moves capture to that camera.
        return CameraStreamingSetting.hasCameraFacing(facingId);
    }

    /**
     * This does nothing here; the SDK swaps which view shows the local picture and which the
     * remote one.
     */
    public void switchRenderView(GLSurfaceView first, GLSurfaceView second) {
    }

    /**
     * The beauty setting is ignored here; the SDK applies it as a filter on the camera picture.
     */
    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
    }

    /** No camera, so no zoom. */
    public int getMaxZoom() {
        return 0;
    }

    public void setMixedFrameCallbackEnabled(boolean enabled) {
    }

    public void setAudioLevelMonitorEnabled(boolean enabled) {
    }

    /**
     * This does nothing because no stream is received here; the SDK stops receiving that user's
     * video.
     */
    public void unsubscribeVideoStream(String remoteUserId) {
    }

    /** Joins the conference {@code roomName} as {@code userId}; its other members and this one see each other join. */
    public void startConference(String userId, String roomName, String roomToken, final RTCStartConferenceCallback callback) {
        // roomToken is never checked here; the SDK presents it to its server to be let into the
        // room.
        List<RTCMediaStreamingManager> others;
        synchronized (rooms) {
            if (this.roomName != null || userId == null || roomName == null) {
                handler.post(() -> callback.onStartConferenceFailed(-1));
                return;
            }
            this.userId = userId;
            this.roomName = roomName;
            List<RTCMediaStreamingManager> members = rooms.get(roomName);
            if (members == null) {
                members = new ArrayList<>();
                rooms.put(roomName, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
        }
        handler.post(callback::onStartConferenceSuccess);
        for (RTCMediaStreamingManager other : others) {
            other.joined(userId);
            joined(other.userId);
        }
    }

    /** Leaves the conference; the members that stay see this user leave. */
    public void stopConference() {
        String me;
        List<RTCMediaStreamingManager> staying;
        synchronized (rooms) {
            me = userId;
            List<RTCMediaStreamingManager> members = roomName == null ? null : rooms.get(roomName);
            if (members == null) {
                return;
            }
            members.remove(this);
            if (members.isEmpty()) {
                rooms.remove(roomName);
            }
            staying = new ArrayList<>(members);
            roomName = null;
            userId = null;
            synchronized (this) {
                for (Map.Entry<RTCVideoWindow, String> entry : windows.entrySet()) {
                    entry.setValue(null);
                }
            }
        }
        for (RTCMediaStreamingManager other : staying) {
            other.left(me);
        }
    }

    /** Puts the user shown in the window whose surface has id {@code viewId} out of the conference. */
    public boolean kickoutUser(int viewId) {
        String kicked = null;
        synchronized (this) {
            for (Map.Entry<RTCVideoWindow, String> entry : windows.entrySet()) {
                if (entry.getValue() != null && entry.getKey().getRTCSurfaceView() != null
                        && entry.getKey().getRTCSurfaceView().getId() == viewId) {
                    kicked = entry.getValue();
                }
            }
        }
        RTCMediaStreamingManager target = null;
        synchronized (rooms) {
            List<RTCMediaStreamingManager> members = roomName == null ? null : rooms.get(roomName);
            for (int i = 0; members != null && i < members.size(); i++) {
                if (members.get(i) != this && members.get(i).userId.equals(kicked)) {
                    target = members.get(i);
                }
            }
        }
        if (target == null) {
            return false;
        }
        target.post(RTCConferenceState.USER_KICKOUT_BY_HOST);
        target.stopConference();
        return true;
    }

    public void destroy() {
        stopStreaming();
        stopCapture();
        stopConference();
    }

    private synchronized void joined(final String remoteUserId) {
        RTCVideoWindow free = null;
        for (Map.Entry<RTCVideoWindow, String> entry : windows.entrySet()) {
            if (entry.getValue() == null && free == null) {
                free = entry.getKey();
            }
        }
        if (free != null) {
            windows.put(free, remoteUserId);
        }
        final RTCVideoWindow window = free;
        handler.post(() -> {
            if (userEventListener != null) {
                userEventListener.onUserJoinConference(remoteUserId);
            }
            if (window != null && remoteWindowListener != null) {
                remoteWindowListener.onRemoteWindowAttached(window, remoteUserId);
            }
        });
    }

    private synchronized void left(final String remoteUserId) {
        RTCVideoWindow shown = null;
        for (Map.Entry<RTCVideoWindow, String> entry : windows.entrySet()) {
            if (remoteUserId.equals(entry.getValue())) {
                shown = entry.getKey();
                entry.setValue(null);
            }
        }
        final RTCVideoWindow window = shown;
        handler.post(() -> {
            if (window != null && remoteWindowListener != null) {
                remoteWindowListener.onRemoteWindowDetached(window, remoteUserId);
            }
            if (userEventListener != null) {
                userEventListener.onUserLeaveConference(remoteUserId);
            }
        });
    }

    private void post(final StreamingState state) {
        handler.post(() -> {
            if (streamingStateListener != null) {
                // The extra argument is always null here.
                streamingStateListener.onStateChanged(state, null);
            }
        });
    }

    private void post(final RTCConferenceState state) {
        handler.post(() -> {
            if (conferenceStateListener != null) {
                conferenceStateListener.onConferenceStateChanged(state, 0);
            }
        });
    }
}
