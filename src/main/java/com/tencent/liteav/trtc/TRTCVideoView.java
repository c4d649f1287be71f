package com.tencent.liteav.trtc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One video slot of the room layout.
 */
public class TRTCVideoView extends TXCloudVideoView {
    public TRTCVideoView(Context context) {
        super(context);
    }
}
