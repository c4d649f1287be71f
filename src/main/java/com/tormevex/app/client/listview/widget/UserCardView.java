/*
 * Builds a chat-row card from a React Native ReadableMap: an avatar in front of a bubble whose
 * text holds the user's icons, badges, stamp, colored name and the message body. setData first
 * picks the bubble background. That is an image loaded from a URL through BubbleBackgroundLoader,
 * a bundled mipmap for ids "1" to "6", or a default drawable with fixed padding. It then builds
 * one SpannableStringBuilder, keeping a running offset `at`. Span objects live in fields and pools
 * and are reused between calls; image spans entering the text are attached to textView, and spans
 * trimmed from the pools or emptied single icons are detached.
 */
package com.tormevex.app.client.listview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.tormevex.app.client.listview.R;

import java.util.ArrayList;
import java.util.List;

public class UserCardView extends BubbleBaseView {

    private AvatarView avatarView;   // 头像
    /**
     * Inline picture for message types 10 and 11, shared by both; its square size (24dp for 11,
     * 60dp for 10) is set only when it is first created, and later calls pass just a new URI.
     */
    private RemoteImageSpan imageIcon;

    //图标
    private RemoteImageSpan channelIcon = null;
    /**
     * Single-slot icon spans: each stays null until its key first has a URL, is then created with
     * its bounds, and afterwards only gets a new URI, so its size is fixed at creation.
     */
    private RemoteImageSpan nobleIcon = null;
    private RemoteImageSpan newUserIcon = null;
    private RemoteImageSpan noobGiftIcon = null;
    private RemoteImageSpan adminIcon = null;
    private RemoteImageSpan tyrantIcon = null;
    /**
     * Badge spans: fansBadge is rendered only when fansImage is non-empty, funLvBadge on every
     * ReadableMap call; once created, both are rebuilt in place through update.
     */
    private FansBadgeSpan fansBadge = null;
    private FansBadgeSpan funLvBadge = null;
    private RemoteImageSpan charmLogoIcon = null;
    private RemoteImageSpan anchorLevelIcon = null;
    private RemoteImageSpan weekStarIcon = null;
    private RemoteImageSpan cuteImage = null;
    /**
     * Gradient label span for stampName; created once with fixed colors and sizes and, unlike the
     * image spans, never attached to textView.
     */
    private GradientTextSpan stampSpan = null;
    /**
     * Pools for medalList, otherFansList and otherMedalList; after a call each holds exactly one
     * attached span per entry rendered, in entry order.
     */
    private List<RemoteImageSpan> medalIcons = new ArrayList<>();
    private List<RemoteImageSpan> otherFansIcons = new ArrayList<>();
    /**
     * Detached spans trimmed from any of the three lists; a list that grows takes from the front
     * of this pool before creating new spans.
     */
    private List<RemoteImageSpan> spareIcons = new ArrayList<>();
    private List<RemoteImageSpan> otherMedalIcons = new ArrayList<>();
    /**
     * Click span put over the type-10 image; created on the first type-10 message and reused.
     */
    private BaseClickListener clickListener = null;

    /**
     * Default icon edge: 18dp rounded to pixels, e.g. 36px at density 2; used as the height of
     * every list icon and the cute image, and as the square of most single icons.
     */
    private static final int iconSize = (int) Math.round(PixelUtil.toPixelFromDIP(18));

    public UserCardView(Context cxt) {
        super(cxt);
        initViews(cxt);
    }

    /**
     * Inserts the avatar at index 0 so it is bubbleLayout's first child; its right margin of 10 is
     * raw pixels, not dp.
     */
    private void initViews(Context cxt) {
        avatarView = new AvatarView(cxt);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        avatarParams.rightMargin = 10;
        avatarView.setLayoutParams(avatarParams);
        // Avatar taps and long presses go to the card's listener classes; the long press reports
        // code 1 with the card's data.
        avatarView.setOnClickListener(new AvatarClickListener(this));
        avatarView.setOnLongClickListener(new ItemLongClickListener(this));
        bubbleLayout.addView(avatarView, 0);

        // Span taps are left to the movement method from TextMovementFactory, while the text view
        // itself takes no clicks or long clicks.
        textView.setMovementMethod(TextMovementFactory.getInstance());
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    /**
     * Pool for the icons of type-99 messages, shared by the textAt and text arrays in order of
     * appearance; spareTextAtIcons holds its detached surplus, separate from spareIcons.
     */
    private List<RemoteImageSpan> textAtIcons = new ArrayList<>();
    private List<RemoteImageSpan> spareTextAtIcons = new ArrayList<>();

    /**
     * Rebuilds the whole card unless data equals the current data; data must not be null because
     * equals is called on it. Non-map data is stored but renders nothing.
     */
    @Override
    public void setData(Object data) {
        if(data.equals(this.data))
            return;

        this.data = data;
        // The text is rebuilt from empty each time; only span objects survive between calls, held
        // in the fields and pools.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if(data instanceof ReadableMap) {
            ReadableMap map = (ReadableMap)data;
            // headFrameSize arrives as a double and is rounded to int before the avatar gets it
            // along with the head and frame URLs.
            avatarView.setAvatar((int) Math.round(map.getDouble("headFrameSize")), map.getString("headImgUrl"), map.getString("headFrameUrl"));

            String bubbleId = map.getString("bubbleId");
            // A bubbleId starting with "http" is a remote image; any other value is matched
            // against the bundled ids below.
            if(bubbleId.indexOf("http") == 0) {
                Rect padding = new Rect();
                // Each padding key given is converted from dp to pixels into the Rect passed to
                // loadBubble, e.g. paddingTop 4 at density 3 gives 12; with no keys the layout
                // gets a fixed 10dp by 6dp padding instead.
                boolean noPadding = true;
                if(map.hasKey("paddingTop")) {
                    padding.top = Math.round(PixelUtil.toPixelFromDIP(map.getInt("paddingTop")));
                    noPadding = false;
                }
                if(map.hasKey("paddingBottom")) {
                    padding.bottom = Math.round(PixelUtil.toPixelFromDIP(map.getInt("paddingBottom")));
                    noPadding = false;
                }
                if(map.hasKey("paddingLeft")) {
                    padding.left = Math.round(PixelUtil.toPixelFromDIP(map.getInt("paddingLeft")));
                    noPadding = false;
                }
                if(map.hasKey("paddingRight")) {
                    padding.right = Math.round(PixelUtil.toPixelFromDIP(map.getInt("paddingRight")));
                    noPadding = false;
                }
                if(noPadding) {
                    int dx = (int) PixelUtil.toPixelFromDIP(10);
                    int dy = (int) PixelUtil.toPixelFromDIP(6);
                    bubbleLayout.setPadding(dx, dy, dx, dy);
                }
                // The loader keeps bubbleId and sets the background only when the drawable comes
                // back for that same URL.
                loadBubble(context, bubbleId, padding, new BubbleBackgroundLoader(this, bubbleId));
            } else {
                // Ids "1" to "6" map to indices 0 to 5 and the matching mipmap; any other id, such
                // as "0" or "7", keeps -1 and falls to the default drawable with 10dp by 6dp
                // padding.
                int index = -1;
                switch (bubbleId) {
                    case "1":
                        index = 0;
                        break;
                    case "2":
                        index = 1;
                        break;
                    case "3":
                        index = 2;
                        break;
                    case "4":
                        index = 3;
                        break;
                    case "5":
                        index = 4;
                        break;
                    case "6":
                        index = 5;
                        break;
                }
                switch (index) {
                    case 0:
                        bubbleLayout.setBackgroundResource(R.mipmap.qp_gp_gz_1);
                        break;
                    case 1:
                        bubbleLayout.setBackgroundResource(R.mipmap.qp_gp_gz_2);
                        break;
                    case 2:
                        bubbleLayout.setBackgroundResource(R.mipmap.qp_gp_gz_3);
                        break;
                    case 3:
                        bubbleLayout.setBackgroundResource(R.mipmap.qp_gp_gz_4);
                        break;
                    case 4:
                        bubbleLayout.setBackgroundResource(R.mipmap.qp_gp_gz_5);
                        break;
                    case 5:
                        bubbleLayout.setBackgroundResource(R.mipmap.qp_gp_gz_6);
                        break;
                    default:
                        bubbleLayout.setBackgroundResource(R.drawable.ll_backgroud);
                        int dx = (int) PixelUtil.toPixelFromDIP(10);
                        int dy = (int) PixelUtil.toPixelFromDIP(6);
                        bubbleLayout.setPadding(dx, dy, dx, dy);
                        break;
                }
            }

            // `at` is the length of ssb so far and the start of the next span; `to` is scratch for
            // end offsets. Each icon appends "X " and puts its span on the X, so the first icon
            // covers 0..1 and the second 2..3.
            int at = 0, to;
            String url = map.getString("channelJob");    //频道权限图标
            // An empty URL keeps the icon out of the text and detaches it; most single icons below
            // follow the same pattern.
            if(url.length() != 0) {
                if(channelIcon == null) {
                    channelIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, iconSize, iconSize));
                } else
                    channelIcon.setUri(Uri.parse(url));
                ssb.append("X ");
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from joining the span.
                ssb.setSpan(channelIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(channelIcon);
            } else
                textView.detachSpan(channelIcon);

            url = map.getString("noble");           //爵位
            if(url.length() != 0) {
                if(nobleIcon == null) {
                    // The noble icon is 30dp square, larger than the 18dp default.
                    int size = (int) PixelUtil.toPixelFromDIP(30);
                    nobleIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, size, size));
                } else
                    nobleIcon.setUri(Uri.parse(url));

                ssb.append("X ");
                ssb.setSpan(nobleIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(nobleIcon);
            } else
                textView.detachSpan(nobleIcon);

            url = map.getString("newUser");
            if(url.length() != 0) {
                if(newUserIcon == null) {
                    newUserIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, iconSize, iconSize));
                } else
                    newUserIcon.setUri(Uri.parse(url));

                ssb.append("X ");
                ssb.setSpan(newUserIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(newUserIcon);
            } else
                textView.detachSpan(newUserIcon);

            int i, n, size;
            ReadableArray array = map.getArray("medalList");
            ReadableMap o;
            // Entries below the previous pool size reuse their already attached span with the new
            // URL and bounds; extra entries take a spare span or a new one, and those get
            // attached. Width is the entry's size in dp, height iconSize. E.g. 3 old spans and 5
            // entries: 3 reused, 2 added.
            for(i = 0, n = array.size(), size = medalIcons.size(); i < n; ++i) {
                o = array.getMap(i);
                RemoteImageSpan icon;
                if(i < size) {
                    icon = medalIcons.get(i);
                    icon.setUriAndBounds(Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                } else {
                    // remove(0) takes the oldest spare, which may have come from any of the three
                    // lists.
                    if(spareIcons.size() > 0) {
                        icon = spareIcons.remove(0);
                        icon.setUriAndBounds(Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                    } else {
                        icon = new RemoteImageSpan(context, Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                    }
                    medalIcons.add(icon);
                    textView.attachSpan(icon);
                }
                ssb.append("X ");
                ssb.setSpan(icon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
            }
            // The loop leaves i equal to the entry count; spans from that index to the end are
            // detached and moved to spareIcons, last first. E.g. 5 old spans and 2 entries move
            // indices 4, 3 and 2.
            for(n = medalIcons.size() - 1; n >= i; --n) {
                textView.detachSpan(medalIcons.get(n));
                spareIcons.add(medalIcons.remove(n));
            }

            url = map.getString("noobGift");
            if(url.length() != 0) {
                if(noobGiftIcon == null) {
                    noobGiftIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, iconSize, iconSize));
                } else
                    noobGiftIcon.setUri(Uri.parse(url));

                ssb.append("X ");
                ssb.setSpan(noobGiftIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(noobGiftIcon);
            } else
                textView.detachSpan(noobGiftIcon);

            url = map.getString("admin");
            if(url.length() != 0) {
                if(adminIcon == null) {
                    adminIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, iconSize, iconSize));
                } else
                    adminIcon.setUri(Uri.parse(url));

                ssb.append("X ");
                ssb.setSpan(adminIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(adminIcon);
            } else
                textView.detachSpan(adminIcon);

            url = map.getString("tyrant");
            if(url.length() != 0) {
                if(tyrantIcon == null) {
                    tyrantIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, iconSize, iconSize));
                } else {
                    tyrantIcon.setUri(Uri.parse(url));
                }

                ssb.append("X ");
                ssb.setSpan(tyrantIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(tyrantIcon);
            } else
                textView.detachSpan(tyrantIcon);

            //粉丝勋章
            url = map.getString("fansImage");
            if(url.length() != 0) {
                // fansBgColor must hold at least two color strings, read at indices 0 and 1; the
                // fans badge passes null and 0 where the fun-level badge passes its border color
                // and width.
                ReadableArray bgColor = map.getArray("fansBgColor");
                String fansName = map.getString("fansName");
                int radius = (int) PixelUtil.toPixelFromDIP(18);
                if(fansBadge == null) {
                    fansBadge = new FansBadgeSpan(context, bgColor.getString(0), bgColor.getString(1), null, 0, Uri.parse(url), fansName, 0, radius);
                } else {
                    fansBadge.update(bgColor.getString(0), bgColor.getString(1), null, 0, Uri.parse(url), fansName, 0, radius);
                }

                ssb.append("X ");
                ssb.setSpan(fansBadge, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(fansBadge);
            } else
                textView.detachSpan(fansBadge);

            array = map.getArray("otherFansList");
            // Same reuse and trim scheme as medalList, drawing from and returning to the shared
            // spareIcons pool.
            for(i = 0, n = array.size(), size = otherFansIcons.size(); i < n; ++i) {
                o = array.getMap(i);
                RemoteImageSpan icon;
                if(i < size) {
                    icon = otherFansIcons.get(i);
                    icon.setUriAndBounds(Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                } else {
                    if(spareIcons.size() > 0) {
                        icon = spareIcons.remove(0);
                        icon.setUriAndBounds(Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                    } else {
                        icon = new RemoteImageSpan(context, Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                    }
                    otherFansIcons.add(icon);
                    textView.attachSpan(icon);
                }
                ssb.append("X ");
                ssb.setSpan(icon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
            }
            for(n = otherFansIcons.size() - 1; n >= i; --n) {
                textView.detachSpan(otherFansIcons.get(n));
                spareIcons.add(otherFansIcons.remove(n));
            }

            // The fun-level badge has no emptiness check and is always rendered, so funLvbg,
            // funLvBorder, funLvTxt, funLvBorderW and funLvLogo must be present. It is attached
            // only when created and stays attached.
            array = map.getArray("funLvbg");
            String borderColor = map.getString("funLvBorder");
            String text = map.getString("funLvTxt");
            int borderSize = (int) Math.round(map.getDouble("funLvBorderW"));
            url = map.getString("funLvLogo");
            // `to` is reused here as the 12dp value passed after the 6dp value.
            to = (int) PixelUtil.toPixelFromDIP(12);
            if(funLvBadge == null) {
                funLvBadge = new FansBadgeSpan(context, array.getString(0), array.getString(1), borderColor, borderSize, Uri.parse(url), text, (int) PixelUtil.toPixelFromDIP(6), to);
                textView.attachSpan(funLvBadge);
            } else
                funLvBadge.update(array.getString(0), array.getString(1), borderColor, borderSize, Uri.parse(url), text, (int) PixelUtil.toPixelFromDIP(6), to);

            ssb.append("X ");
            ssb.setSpan(funLvBadge, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            at += 2;

            url = map.getString("cuteUrl");
            // cuteUrl alone is also checked for null; its width comes from cuteWidth in dp, but
            // only when the span is first created.
            if(url != null && url.length() != 0) {
                if(cuteImage == null) {
                    cuteImage = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(map.getDouble("cuteWidth"))), iconSize));
                } else
                    cuteImage.setUri(Uri.parse(url));
                ssb.append("X ");
                ssb.setSpan(cuteImage, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(cuteImage);
            } else
                textView.detachSpan(cuteImage);

            url = map.getString("charmLogo");
            if(url.length() != 0) {
                if(charmLogoIcon == null) {
                    // The charm logo is 20dp square.
                    to = Math.round(PixelUtil.toPixelFromDIP(20));
                    charmLogoIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, to, to));
                } else
                    charmLogoIcon.setUri(Uri.parse(url));
                textView.attachSpan(charmLogoIcon);
                ssb.append("X ");
                ssb.setSpan(charmLogoIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
            } else
                textView.detachSpan(charmLogoIcon);

            url = map.getString("anchorLevel");
            if(url.length() != 0) {
                if(anchorLevelIcon == null) {
                    anchorLevelIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, iconSize, iconSize));
                } else
                    anchorLevelIcon.setUri(Uri.parse(url));
                ssb.append("X ");
                ssb.setSpan(anchorLevelIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
                textView.attachSpan(anchorLevelIcon);
            } else
                textView.detachSpan(anchorLevelIcon);

            url = map.getString("weekStar");
            if(url.length() != 0) {
                if(weekStarIcon == null) {
                    weekStarIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, iconSize, iconSize));
                } else
                    weekStarIcon.setUri(Uri.parse(url));

                textView.attachSpan(weekStarIcon);
                ssb.append("X ");
                ssb.setSpan(weekStarIcon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
            } else
                textView.detachSpan(weekStarIcon);

            array = map.getArray("otherMedalList");
            // Same reuse and trim scheme as medalList, for otherMedalList.
            for(i = 0, n = array.size(), size = otherMedalIcons.size(); i < n; ++i) {
                o = array.getMap(i);
                RemoteImageSpan icon;
                if(i < size) {
                    icon = otherMedalIcons.get(i);
                    icon.setUriAndBounds(Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                } else {
                    if(spareIcons.size() > 0) {
                        icon = spareIcons.remove(0);
                        icon.setUriAndBounds(Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                    } else {
                        icon = new RemoteImageSpan(context, Uri.parse(o.getString("url")), new Rect(0, 0, Math.round(PixelUtil.toPixelFromDIP(o.getDouble("size"))), iconSize));
                    }
                    textView.attachSpan(icon);
                    otherMedalIcons.add(icon);
                }
                ssb.append("X ");
                ssb.setSpan(icon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at += 2;
            }
            for(n = otherMedalIcons.size() - 1; n >= i; --n) {
                textView.detachSpan(otherMedalIcons.get(n));
                spareIcons.add(otherMedalIcons.remove(n));
            }
            String stampName = map.getString("stampName");
            // The stamp spans its whole text with no trailing space, e.g. "VIP" at offset 10
            // covers 10..13 and moves at to 13; an empty stampName adds nothing.
            if(stampName.length() != 0) {
                if(stampSpan == null) {
                    stampSpan = new GradientTextSpan(new int[]{Color.parseColor("#7366FF"), Color.parseColor("#5998FF")}, Color.WHITE, PixelUtil.toPixelFromSP(9), PixelUtil.toPixelFromDIP(7));
                }
                to = stampName.length() + at;
                ssb.append(stampName);
                ssb.setSpan(stampSpan, at, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at = to;
            }

            // The name gets a full-width colon and one foreground color span; Color.parseColor
            // throws IllegalArgumentException if nameColor is not a valid color.
            String name = map.getString("name") + "：";
            url = map.getString("nameColor");
            to = at + name.length();
            ssb.append(name);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(url)), at, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            at = to;
            // type chooses the body after the name: 11 a small picture, 10 a large tappable
            // picture, 99 rich text; other values add nothing.
            int type = map.getInt("type");
            // imageIcon is detached first so any type other than 10 or 11 leaves it out; those two
            // cases attach it again.
            textView.detachSpan(imageIcon);
            switch (type) {
                case 11: {
                    url = map.getString("imgUrl");
                    if (imageIcon == null) {
                        int s = (int) PixelUtil.toPixelFromDIP(24);
                        imageIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, s, s));
                    } else {
                        imageIcon.setUri(Uri.parse(url));
                    }
                    // The newline sits at `at`, so the picture's X is at at+1 and the span covers
                    // at+1..at+2 on its own line; `at` is not advanced because nothing follows.
                    ssb.append("\nX ");
                    ssb.setSpan(imageIcon, at + 1, at + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.attachSpan(imageIcon);
                }
                break;

                case 10: {
                    url = map.getString("imgUrl");
                    if (imageIcon == null) {
                        int s = (int) PixelUtil.toPixelFromDIP(60);
                        imageIcon = new RemoteImageSpan(context, Uri.parse(url), new Rect(0, 0, s, s));
                    } else {
                        imageIcon.setUri(Uri.parse(url));
                    }
                    if (clickListener == null) {
                        // Created on the first type-10 message; the same listener holds this card
                        // and serves every later one.
                        clickListener = new ImageClickListener(this);
                    }
                    ssb.append("\nX ");
                    ssb.setSpan(imageIcon, at + 1, at + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The click span shares the image's character, so tapping the picture calls
                    // ImageClickListener, which reports code 2.
                    ssb.setSpan(clickListener, at + 1, at + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.attachSpan(imageIcon);
                }
                break;

                // Rich message: each segment is either Content text under a color span or a
                // Resources icon on a single "X" with no trailing space, so at grows by 1 per
                // icon.
                case 99: {
                    RemoteImageSpan icon;
                    // position of the next icon in textAtIcons, shared by "textAt" and "text"
                    int iconIndex = 0;
                    if(map.hasKey("textAt")) {
                        // textAt is a list of groups, each with its own color and text array; the
                        // inner loop reassigns o, which the outer loop reads afresh from array
                        // each time.
                        array = map.getArray("textAt");
                        for(i = 0, n = array.size(); i < n; ++i) {
                            o = array.getMap(i);
                            ReadableArray array2 = o.getArray("text");
                            String textColor = o.getString("color");
                            for(int j = 0, m = array2.size(); j < m; ++j) {
                                o = array2.getMap(j);
                                if(o.hasKey("Content")) {
                                    String contentStr = o.getString("Content");
                                    to = at + contentStr.length();
                                    // The text color comes from the enclosing group's color.
                                    ssb.append(contentStr);
                                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), at, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    at = to;
                                } else if(o.hasKey("Resources")) {
                                    String tUrl = o.getString("Resources");
                                    ssb.append("X");
                                    // Icons before the old pool size are reused in place; beyond
                                    // it a spare or new 20dp square span is used, attached and
                                    // added to textAtIcons.
                                    if (iconIndex < textAtIcons.size()) {
                                        icon = textAtIcons.get(iconIndex);
                                        if(tUrl.indexOf("http") != 0) {
                                            icon.setUri(Uri.parse("res:///" + context.getResources().getIdentifier(tUrl, "mipmap", context.getPackageName())));
                                        } else {
                                            icon.setUri(Uri.parse(tUrl));
                                        }
                                    } else {
                                        if (spareTextAtIcons.size() > 0) {
                                            icon = spareTextAtIcons.remove(0);
                                            if(tUrl.indexOf("http") != 0) {
                                                icon.setUri(Uri.parse("res:///" + context.getResources().getIdentifier(tUrl, "mipmap", context.getPackageName())));
                                            } else {
                                                icon.setUri(Uri.parse(tUrl));
                                            }
                                        } else {
                                            int length = (int) PixelUtil.toPixelFromDIP(20);
                                            if (tUrl.indexOf("http") != 0) {
                                                icon = new RemoteImageSpan(context, Uri.parse("res:///" + context.getResources().getIdentifier(tUrl, "mipmap", context.getPackageName())), new Rect(0, 0, length, length));
                                            } else {
                                                icon = new RemoteImageSpan(context, Uri.parse(tUrl), new Rect(0, 0, length, length));
                                            }
                                        }
                                        textView.attachSpan(icon);
                                        textAtIcons.add(icon);
                                    }
                                    ++iconIndex;
                                    ssb.setSpan(icon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ++at;
                                }
                            }
                        }
                    }
                    if(map.hasKey("text")) {
                        array = map.getArray("text");
                        // Every Content segment of text uses the single textColor; icons follow
                        // the same pool logic as textAt.
                        String textColor = map.getString("textColor");
                        for(int k = 0, l = array.size(); k < l; ++k) {
                            o = array.getMap(k);
                            if(o.hasKey("Content")) {
                                String contentStr = o.getString("Content");
                                to = at + contentStr.length();
                                ssb.append(contentStr);
                                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), at, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                at = to;
                            } else if(o.hasKey("Resources")) {
                                String tUrl = o.getString("Resources");
                                ssb.append("X");
                                if (iconIndex < textAtIcons.size()) {
                                    icon = textAtIcons.get(iconIndex);
                                    if(tUrl.indexOf("http") != 0) {
                                        icon.setUri(Uri.parse("res:///" + context.getResources().getIdentifier(tUrl, "mipmap", context.getPackageName())));
                                    } else {
                                        icon.setUri(Uri.parse(tUrl));
                                    }
                                } else {
                                    if (spareTextAtIcons.size() > 0) {
                                        icon = spareTextAtIcons.remove(0);
                                        if(tUrl.indexOf("http") != 0) {
                                            icon.setUri(Uri.parse("res:///" + context.getResources().getIdentifier(tUrl, "mipmap", context.getPackageName())));
                                        } else {
                                            icon.setUri(Uri.parse(tUrl));
                                        }
                                    } else {
                                        int length = (int) PixelUtil.toPixelFromDIP(20);
                                        if (tUrl.indexOf("http") != 0) {
                                            icon = new RemoteImageSpan(context, Uri.parse("res:///" + context.getResources().getIdentifier(tUrl, "mipmap", context.getPackageName())), new Rect(0, 0, length, length));
                                        } else {
                                            icon = new RemoteImageSpan(context, Uri.parse(tUrl), new Rect(0, 0, length, length));
                                        }
                                    }
                                    textView.attachSpan(icon);
                                    textAtIcons.add(icon);
                                }
                                ++iconIndex;
                                ssb.setSpan(icon, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ++at;
                            }
                        }
                    }
                    // Icons past iconIndex were not used this time, so they are detached and moved
                    // to spareTextAtIcons, last first.
                    for(n = textAtIcons.size() - 1; n >= iconIndex; --n) {
                        textView.detachSpan(textAtIcons.get(n));
                        spareTextAtIcons.add(textAtIcons.remove(n));
                    }
                }

            }

            // The text is set once at the end, after all spans are in place.
            textView.setText(ssb);
        }
    }

}
