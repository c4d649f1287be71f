package com.tencent.liteav.trtc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's video layout: three slots, each a child at its own index, laid out by its float
 * parameters. Slot 0 fills the layout (the anchor), slot 1 floats beside it (the second user) and
 * slot 2 holds the local preview. A slot is empty while it has no user id.
 */
public class TRTCVideoViewLayout extends RelativeLayout {
    private static final int SLOT_COUNT = 3;

    protected String mAnchorId;
    protected String mSelfUserId;
    protected final List<TRTCVideoView> mVideoViewList = new ArrayList<>();
    protected final List<RelativeLayout.LayoutParams> mFloatParamList = new ArrayList<>();
    protected boolean mFirstRegionChanged;
    protected boolean mSecondRegionChanged;
    protected final ViewGroup mLayout;

    public TRTCVideoViewLayout(Context context) {
        super(context);
        mLayout = this;
        mFloatParamList.add(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int index = 1; index < SLOT_COUNT; index++) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mFloatParamList.add(param);
        }
        for (int index = 0; index < SLOT_COUNT; index++) {
            TRTCVideoView videoView = new TRTCVideoView(context);
            videoView.setLayoutParams(mFloatParamList.get(index));
            videoView.setVisibility(View.GONE);
            mVideoViewList.add(videoView);
            mLayout.addView(videoView, index);
        }
    }

    public ViewGroup getMainView() {
        return mLayout;
    }

    public void setUserId(String userId) {
        mSelfUserId = userId;
    }

    public void setAnchorId(String userId) {
        mAnchorId = userId;
    }

    public TXCloudVideoView getCloudVideoViewByIndex(int index) {
        return mVideoViewList.get(index);
    }

    public int getCloudVideoViewIndexByUseId(String userId) {
        for (int index = 0; index < mVideoViewList.size(); index++) {
            if (userId != null && userId.equals(mVideoViewList.get(index).getUserId())) {
                return index;
            }
        }
        return -1;
    }

    public TXCloudVideoView getCloudVideoViewByUseId(String userId) {
        int index = getCloudVideoViewIndexByUseId(userId);
        return index == -1 ? null : mVideoViewList.get(index);
    }

    /** A new, empty view in the slot; the caller puts it in the layout. */
    public TRTCVideoView reBuildTXCloudVideoView(int index) {
        TRTCVideoView videoView = new TRTCVideoView(getContext());
        videoView.setLayoutParams(mFloatParamList.get(index));
        videoView.setVisibility(View.GONE);
        mVideoViewList.set(index, videoView);
        return videoView;
    }

    /** Lays out the slots that have users; the others are hidden. */
    protected void initFloatLayout() {
        for (int index = 0; index < mVideoViewList.size(); index++) {
            TRTCVideoView videoView = mVideoViewList.get(index);
            videoView.setVisibility(videoView.getUserId() == null ? View.GONE : View.VISIBLE);
        }
    }

    public void onRoomEnter() {
        initFloatLayout();
    }

    public void onMemberLeave(String userId, int streamType) {
        TXCloudVideoView videoView = getCloudVideoViewByUseId(userId);
        if (videoView != null) {
            videoView.setUserId(null);
            videoView.setVisibility(View.GONE);
        }
    }

    /** Empties every slot. */
    public void clear() {
        for (TRTCVideoView videoView : mVideoViewList) {
            videoView.setUserId(null);
            videoView.setVisibility(View.GONE);
        }
    }
}
