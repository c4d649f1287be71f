/*
 * Chooses gift count visuals by count tier. Counts under 10000 form the first tier, later tiers
 * start at 10000, 50000 and 100000, and the top tier holds 500000 and above. createCountView
 * builds one ImageView for a digit or the unit image from the tier's image set. getTierIndex
 * reports the tier as 1 to 5, and getBackgroundRes and getFrameRes return the matching background
 * and frame resources. The four count methods repeat the same threshold chain, so moving a tier
 * boundary means changing each chain.
 */
package com.tormevex.app.client.libgiftcount.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormevex.app.client.libgiftcount.R;

/**
 * 工厂类，创建礼物个数图片序列
 */

public class GiftImageFactory {

    private int firstThreshold = 5 * 1000;
    /**
     * Counts below this stay in the first tier: 9999 is tier 1 and 10000 is tier 2.
     */
    private int secondThreshold = 10 * 1000;
    private int thirdThreshold = 50 * 1000;
    private int fourthThreshold = 100 * 1000;
    /**
     * The top tier has no upper bound, so any count at or above this uses the fifth image set.
     */
    private int fifthThreshold = 500 * 1000;

    /**
     * Ten resource ids for one tier, looked up by the index passed to createDigitImageView.
     * Callers pass 0 to 9, or -1 for the unit image. Each tier has its own array.
     */
    private int[] bDigitIds = new int[]{
            R.mipmap.b0,
            R.mipmap.b1,
            R.mipmap.b2,
            R.mipmap.b3,
            R.mipmap.b4,
            R.mipmap.b5,
            R.mipmap.b6,
            R.mipmap.b7,
            R.mipmap.b8,
            R.mipmap.b9,
    };

    private int[] lDigitIds = new int[]{
            R.mipmap.l0,
            R.mipmap.l1,
            R.mipmap.l2,
            R.mipmap.l3,
            R.mipmap.l4,
            R.mipmap.l5,
            R.mipmap.l6,
            R.mipmap.l7,
            R.mipmap.l8,
            R.mipmap.l9,
    };

    private int[] zDigitIds = new int[]{
            R.mipmap.z0,
            R.mipmap.z1,
            R.mipmap.z2,
            R.mipmap.z3,
            R.mipmap.z4,
            R.mipmap.z5,
            R.mipmap.z6,
            R.mipmap.z7,
            R.mipmap.z8,
            R.mipmap.z9,
    };

    private int[] hDigitIds = new int[]{
            R.mipmap.h0,
            R.mipmap.h1,
            R.mipmap.h2,
            R.mipmap.h3,
            R.mipmap.h4,
            R.mipmap.h5,
            R.mipmap.h6,
            R.mipmap.h7,
            R.mipmap.h8,
            R.mipmap.h9,
    };

    private int[] cDigitIds = new int[]{
            R.mipmap.c0,
            R.mipmap.c1,
            R.mipmap.c2,
            R.mipmap.c3,
            R.mipmap.c4,
            R.mipmap.c5,
            R.mipmap.c6,
            R.mipmap.c7,
            R.mipmap.c8,
            R.mipmap.c9,
    };

    /**
     * Used to create each ImageView and to convert dp heights to pixels.
     */
    private Context context;

    public GiftImageFactory(Context context) {
        this.context = context;
    }

    /**
     * The count only picks the tier, and index picks the image within it. Example: 60000 is at
     * least 50000 and under 100000, so it uses the third set, where index 3 gives that set's entry
     * 3 and -1 gives its unit image. Negative counts fall into the first tier. The last branch
     * covers every remaining int, so a view is always returned.
     */
    public ImageView createCountView(int giftCount, int index, int height) {
        ImageView countView = null;
        if (giftCount < secondThreshold) {
            countView = createDigitImageView(bDigitIds, R.mipmap.bx, index, height);
        } else if (giftCount < thirdThreshold) {
            countView = createDigitImageView(lDigitIds, R.mipmap.lx, index, height);
        } else if (giftCount < fourthThreshold) {
            countView = createDigitImageView(zDigitIds, R.mipmap.zx, index, height);
        } else if (giftCount < fifthThreshold) {
            countView = createDigitImageView(hDigitIds, R.mipmap.hx, index, height);
        } else if (giftCount >= fifthThreshold) {
            countView = createDigitImageView(cDigitIds, R.mipmap.cx, index, height);
        }

        return countView;
    }

    /**
     * Example: 10000 gives 2, 499999 gives 4 and 500000 gives 5. In every case exactly one branch
     * replaces the initial 1.
     */
    public int getTierIndex(int giftCount) {
        int index = 1;
        if (giftCount < secondThreshold) {
            index = 1;
        } else if (giftCount < thirdThreshold) {
            index = 2;
        } else if (giftCount < fourthThreshold) {
            index = 3;
        } else if (giftCount < fifthThreshold) {
            index = 4;
        } else if (giftCount >= fifthThreshold) {
            index = 5;
        }

        return index;
    }

    /**
     * Only the first tier uses the drawable gift_bg; each higher tier returns its own mipmap.
     * Example: 75000 falls in the third tier and returns lw_bg_100_499.
     */
    public int getBackgroundRes(int giftCount) {
        int resId = R.drawable.gift_bg;
        if (giftCount < secondThreshold) {
            resId = R.drawable.gift_bg;
        } else if (giftCount < thirdThreshold) {
            resId = R.mipmap.lw_bg_50_99;
        } else if (giftCount < fourthThreshold) {
            resId = R.mipmap.lw_bg_100_499;
        } else if (giftCount < fifthThreshold) {
            resId = R.mipmap.lw_bg_500_999;
        } else if (giftCount >= fifthThreshold) {
            resId = R.mipmap.lw_bg_1000;
        }

        return resId;
    }

    public ImageView createDigitImageView(int[] resIdArray, int unitResId, int index, int height) {
        // Height is given in dp and converted to pixels, while the width wraps the image.
        // adjustViewBounds lets that width follow the image's aspect ratio at the fixed height.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtil.dpToPx(context, height));
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        // index -1 selects the unit image instead of a digit
        if (index == -1) {
            imageView.setImageResource(unitResId);
        } else {
            // Any index other than -1 must be 0 to 9, or the array lookup throws
            // ArrayIndexOutOfBoundsException.
            imageView.setImageResource(resIdArray[index]);
        }

        return imageView;
    }

    /**
     * Counts under 10000 return -1 instead of a frame resource, so a caller needs to check for -1
     * before using the value as a resource id. Higher tiers map to gift_bg_1 through gift_bg_4.
     */
    public int getFrameRes(int giftCount) {
        if (giftCount < secondThreshold) {
            return -1;
        } else if (giftCount < thirdThreshold) {
            return R.mipmap.gift_bg_1;
        } else if (giftCount < fourthThreshold) {
            return R.mipmap.gift_bg_2;
        } else if (giftCount < fifthThreshold) {
            return R.mipmap.gift_bg_3;
        } else if (giftCount >= fifthThreshold) {
            return R.mipmap.gift_bg_4;
        }

        return -1;
    }

}
