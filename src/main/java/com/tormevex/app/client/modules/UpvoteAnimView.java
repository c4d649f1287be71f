/*
 * An ImageView that an upvote animation moves around. It shows a bitmap, sizes itself as a dp
 * square, and takes its offset from BezierPoint values such as those PathPointEvaluator produces.
 */
package com.tormevex.app.client.modules;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class UpvoteAnimView extends ImageView
{
  public static final String UPVOTE_ANIM = "upvoteAnim";
  private Context context;

  public UpvoteAnimView(Context context)
  {
    super(context);
    this.context = context;
  }

  public UpvoteAnimView(Context context,@Nullable AttributeSet attributeSet)
  {
    super(context,attributeSet);
    this.context = context;
  }
  
  public void setDrawable(BitmapDrawable drawable)
  {
    setImageDrawable(drawable);
  }
  
  public void setImageSize(int size)
  {
    // The dp size is converted to pixels for both sides, so 40 gives a 40 dp square. Plain
    // ViewGroup.LayoutParams replace any parent-specific params.
    setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dpToPx(context, size), DensityUtil.dpToPx(context, size)));
  }
  
  public void setUpvoteAnim(BezierPoint point)
  {
    // The coordinates become offsets from the view's laid-out position, not absolute screen
    // positions.
    setTranslationX(point.x);
    setTranslationY(point.y);
    invalidate();
  }
}
