package com.tencent.liteav.trtc;

/**
 * A remote user's stream shown in the room.
 */
public class VideoStream {
    public String userId;
    public int streamType;
}
