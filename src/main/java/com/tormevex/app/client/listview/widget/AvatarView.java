/*
 * Sizes and centres two stacked image views inside a frame layout, the avatar under its frame, and
 * fills each from a URL through RemoteImageSpan.showIn. The spans that showIn returns are kept, so
 * a later setAvatar call reuses them for the next pair of URLs.
 */
package com.tormevex.app.client.listview.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.react.uimanager.PixelUtil;

/**
 * A user's avatar inside its frame: the frame is frameSize dp, the avatar a bit smaller, centred.
 */
public class AvatarView extends FrameLayout {
    private final ImageView avatar;
    private final ImageView frame;
    private RemoteImageSpan avatarImage;
    private RemoteImageSpan frameImage;

    public AvatarView(Context context) {
        super(context);
        avatar = new ImageView(context);
        frame = new ImageView(context);
        // The avatar is added first, and a FrameLayout draws later children on top, so the frame
        // image covers the avatar's edges.
        addView(avatar);
        addView(frame);
    }

    public void setAvatar(int frameSize, String headImgUrl, String headFrameUrl) {
        int frameEdge = Math.round(PixelUtil.toPixelFromDIP(frameSize));
        // The avatar's edge is three quarters of the frame's, truncated by integer maths. For
        // example, 40 dp at density 2 gives an 80 px frame and a 60 px avatar.
        int avatarEdge = frameEdge * 3 / 4;
        LayoutParams avatarParams = new LayoutParams(avatarEdge, avatarEdge, android.view.Gravity.CENTER);
        avatar.setLayoutParams(avatarParams);
        frame.setLayoutParams(new LayoutParams(frameEdge, frameEdge, android.view.Gravity.CENTER));
        avatarImage = RemoteImageSpan.showIn(avatar, avatarImage, headImgUrl, avatarEdge);
        frameImage = RemoteImageSpan.showIn(frame, frameImage, headFrameUrl, frameEdge);
    }
}
