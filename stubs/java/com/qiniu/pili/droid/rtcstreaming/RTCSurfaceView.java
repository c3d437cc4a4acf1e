// Stand-in for the Qiniu Pili link-mic SDK (rtcstreaming): the surface a remote user's video is
// drawn on. Nothing is drawn here (no frames); it is a plain GLSurfaceView that inflates from XML.
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class RTCSurfaceView extends GLSurfaceView {
    public RTCSurfaceView(Context context) {
        super(context);
    }

    public RTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
