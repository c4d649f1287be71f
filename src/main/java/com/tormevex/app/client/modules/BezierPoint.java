/*
 * Holds one animation path point: its end coordinates, a segment type and up to two control
 * points. PathPointEvaluator reads these from a segment's end point to choose the curve formula.
 */
package com.tormevex.app.client.modules;

public class BezierPoint
{
  public static final int TYPE_CUBIC = 3;
  public static final int TYPE_LINE = 1;
  public static final int TYPE_POINT = 0;
  public static final int TYPE_QUADRATIC = 2;
  public float ctrl1X;
  public float ctrl1Y;
  public float ctrl2X;
  public float ctrl2Y;
  public int type;
  public float x = 0.0F;
  public float y = 0.0F;

  /**
   * The type is taken as given, with no range check. The control fields stay 0, so this
   * constructor suits the point and line types.
   */
  public BezierPoint(int type,float x, float y)
  {
	this.x = x;
	this.y = y;
	this.type = type;	
  }
  
  public static BezierPoint line(float x, float y)
  {
    return new BezierPoint(TYPE_LINE, x, y);
  }
  
  public static BezierPoint point(float x, float y)
  {
    return new BezierPoint(TYPE_POINT, x, y);
  }
  /**
   * Delegates to the four-float constructor, which fixes the type to TYPE_QUADRATIC and leaves
   * ctrl2 at 0.
   */
  public static BezierPoint quad(float ctrl1X, float ctrl1Y, float x, float y)
  {
    return new BezierPoint(ctrl1X, ctrl1Y, x, y);
  }
  /**
   * Delegates to the six-float constructor, which fixes the type to TYPE_CUBIC.
   */
  public static BezierPoint cubic(float ctrl1X, float ctrl1Y,float ctrl2X, float ctrl2Y, float x, float y)
  {
    return new BezierPoint(ctrl1X, ctrl1Y,ctrl2X, ctrl2Y, x, y);
  }


  public BezierPoint(float ctrl1X, float ctrl1Y, float x, float y)
  {
    this.x = x;
    this.y = y;
    this.ctrl1X = ctrl1X;
    this.ctrl1Y = ctrl1Y;
    this.type = TYPE_QUADRATIC;
  }

  public BezierPoint(float ctrl1X, float ctrl1Y,float ctrl2X, float ctrl2Y, float x, float y)
  {
    this.x = x;
    this.y = y;
    this.ctrl1X = ctrl1X;
    this.ctrl1Y = ctrl1Y;
    this.ctrl2X = ctrl2X;
    this.ctrl2Y = ctrl2Y;
    this.type = TYPE_CUBIC;
  }
}
