/*
 * Runs each local camera frame through the room view's beauty renderer inside the TRTC SDK's GL
 * pipeline. The renderer's surface is created and destroyed alongside the SDK's GL context, and
 * frames are drawn between those two callbacks.
 */
package com.tormevex.app.client.trtc;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Hands each local camera frame to the view's beauty renderer and sends on what it draws.
 */
class LocalVideoProcessor implements TRTCCloudListener.TRTCVideoFrameListener {
    final TRTCVideoRoomView view;

    LocalVideoProcessor(TRTCVideoRoomView view) {
        this.view = view;
    }

    @Override
    public void onGLContextCreated() {
        view.beautyManager.onSurfaceCreated();
    }

    @Override
    public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
        // The renderer draws from the source texture at its own size and returns a new texture id.
        // The outgoing frame sends that id, so the processed image is what goes out.
        dstFrame.texture.textureId = view.beautyManager.onDrawFrame(srcFrame.texture.textureId, srcFrame.width, srcFrame.height);
        // Returns 0 to report that the frame was handled.
        return 0;
    }

    @Override
    public void onGLContextDestory() {
        view.beautyManager.onSurfaceDestroyed();
    }
}
