/*
 * Turns a keyframe's two PointF values into a point for a given progress, writing the result into
 * one reused PointF.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends BaseKeyframeAnimation<PointF> {
  /**
   * Reused for every result, so a returned point is overwritten by the next call.
   */
  public final PointF i = new PointF();

  public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public PointF i(Keyframe<PointF> keyframe, float keyframeProgress) {
    // Uses the same progress for x and y.
    return this.j(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }

  @Override
  public PointF j(Keyframe<PointF> keyframe, float keyframeProgress, float xKeyframeProgress, float yKeyframeProgress) {
    if (keyframe.b == null || keyframe.c == null) {
      Logger.error("Missing values for keyframe.");
      return null;
    }

    PointF point0 = keyframe.b;
    PointF point1 = keyframe.c;
    if (e != null) {
      PointF value = e.b(keyframe.g, keyframe.h, point0, point1, keyframeProgress, e(), f());
      if (value != null) {
        return value;
      }
    }
    // Interpolation is linear per axis. From (0,0) to (10,20), with x progress 0.5 and y progress
    // 0.25, the result is (5,5).
    i.set(point0.x + (point1.x - point0.x) * xKeyframeProgress,
            point0.y + (point1.y - point0.y) * yKeyframeProgress);
    return this.i;
  }
}
