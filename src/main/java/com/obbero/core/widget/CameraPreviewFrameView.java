/*
 * Adds nothing to GLSurfaceView but the inflation constructor, so it can be declared in layouts;
 * renderer setup comes from whoever draws on it.
 */
package com.obbero.core.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Surface that the streaming manager draws the camera preview on; the rooms pass it to
 * RTCMediaStreamingManager and switchRenderView.
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
