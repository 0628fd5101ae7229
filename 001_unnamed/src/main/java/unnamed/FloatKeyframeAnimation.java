/*
 * Computes float values for a keyframe animation. getCurrentValue takes the current keyframe and
 * its progress from the base class and passes them to getInterpolatedValue, which getKeyframeValue
 * also uses. A value callback, when set and returning non-null, decides the result. Otherwise the
 * keyframe's start and end values are interpolated by Interpolation.lerp.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float> {

  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  public float getCurrentValue() {
    return getInterpolatedValue(getCurrentKeyframe(), getKeyframeProgress());
  }

  public float getInterpolatedValue(Keyframe<Float> keyframe, float keyframeProgress) {
    // A keyframe missing either end value logs a warning and yields 0 rather than failing.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      AnimationLogger.warning("Missing values for keyframe.");
      return 0.0F;
    }

    // The callback gets the frame bounds, both values, the keyframe progress, the linear progress
    // and the overall progress; a null return falls back to lerp.
    if (this.valueCallback != null) {
      Float value =
          this.valueCallback.getValue(
                  keyframe.startFrame,
                  keyframe.endFrame,
                  keyframe.startValue,
                  keyframe.endValue,
                  keyframeProgress,
                  getLinearKeyframeProgress(),
                  getProgress());
      if (value != null) {
        return value;
      }
    }

    return Interpolation.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
  }

  @Override
  public Float getKeyframeValue(Keyframe<Float> keyframe, float keyframeProgress) {
    return getInterpolatedValue(keyframe, keyframeProgress);
  }
}
