/*
 * Interpolates between two BezierPoint values for an Android property animator. The end point's
 * type and control points decide whether each step follows a cubic curve, a quadratic curve or a
 * straight line, or jumps to the end point.
 */
package com.tormevex.app.client.modules;

import android.animation.TypeEvaluator;

public class PathPointEvaluator
  implements TypeEvaluator<BezierPoint>
{
  public BezierPoint evaluate(float fraction, BezierPoint startPoint, BezierPoint endPoint)
  {
    float rest = 1.0F - fraction;
    float x;
    float y;
    //两次递归后的公式
    if (endPoint.type == BezierPoint.TYPE_CUBIC)
    {
      // Uses the cubic Bernstein form (1-t)^3 P0 + 3t(1-t)^2 C1 + 3t^2(1-t) C2 + t^3 P1, with the
      // start point as P0.
      x = rest * startPoint.x * rest * rest + endPoint.ctrl1X * 3.0F * fraction * rest * rest + endPoint.ctrl2X * 3.0F * fraction * fraction * rest + fraction * fraction * fraction * endPoint.x;
      y = rest * startPoint.y * rest * rest + endPoint.ctrl1Y * 3.0F * fraction * rest * rest + endPoint.ctrl2Y * 3.0F * fraction * fraction * rest + fraction * fraction * fraction * endPoint.y;
    }
    //一次递归后的公式
    else if (endPoint.type == BezierPoint.TYPE_QUADRATIC)
    {
      // For example, with start (0,0), control (10,0), end (10,10) and t = 0.5: x = 0 +
      // 10*2*0.5*0.5 + 0.25*10 = 7.5, and y = 0 + 0 + 0.25*10 = 2.5.
      x = rest * startPoint.x * rest + endPoint.ctrl1X * 2.0F * fraction * rest + fraction * fraction * endPoint.x;
      y = rest * startPoint.y * rest + endPoint.ctrl1Y * 2.0F * fraction * rest + fraction * fraction * endPoint.y;
    }
    else if (endPoint.type == BezierPoint.TYPE_LINE)
    {
    //一次函数公式
      x = startPoint.x + (endPoint.x - startPoint.x) * fraction;
      y = startPoint.y + fraction * (endPoint.y - startPoint.y);
    }
    else
    {
      // TYPE_POINT, or any unknown type, puts the value at the end point across the whole fraction
      // range.
      x = endPoint.x ;
      y = endPoint.y ;
    }
    // A new TYPE_POINT is returned for each frame, and neither input is modified.
    return BezierPoint.point(x, y);
  }
}
