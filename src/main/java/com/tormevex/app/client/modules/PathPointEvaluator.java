package com.tormevex.app.client.modules;

import android.animation.TypeEvaluator;

public class PathPointEvaluator
  implements TypeEvaluator<BezierPoint>
{
  public BezierPoint evaluate(float fraction, BezierPoint startPoint, BezierPoint endPoint)
  {
    float f1 = 1.0F - fraction;
    float f2;
    float f3;
    //两次递归后的公式
    if (endPoint.type == 3)
    {
      f2 = f1 * startPoint.x * f1 * f1 + endPoint.ctrl1X * 3.0F * fraction * f1 * f1 + endPoint.ctrl2X * 3.0F * fraction * fraction * f1 + fraction * fraction * fraction * endPoint.x;
      f1 = f1 * startPoint.y * f1 * f1 + endPoint.ctrl1Y * 3.0F * fraction * f1 * f1 + endPoint.ctrl2Y * 3.0F * fraction * fraction * f1 + fraction * fraction * fraction * endPoint.y;
      fraction = f2;
    }
    //一次递归后的公式
    else if (endPoint.type == 2)
    {
      f2 = f1 * startPoint.x * f1 + endPoint.ctrl1X * 2.0F * fraction * f1 + fraction * fraction * endPoint.x;
      f3 = f1 * startPoint.y * f1 + endPoint.ctrl1Y * 2.0F * fraction * f1 + fraction * fraction * endPoint.y;
      fraction = f2;
      f1 = f3;
    }
    else if (endPoint.type == 1)
    {
    //一次函数公式
      f2 = startPoint.x + (endPoint.x - startPoint.x) * fraction;
      f1 = startPoint.y + fraction * (endPoint.y - startPoint.y);
      fraction = f2;
    }
    else
    {
      fraction = endPoint.x ;
      f1 = endPoint.y ;
    }
    return BezierPoint.point(fraction, f1);
  }
}
