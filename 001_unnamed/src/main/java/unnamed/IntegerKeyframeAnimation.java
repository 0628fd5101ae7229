/*
 * Holds Integer keyframes and makes a new ValueKeyframeAnimation from the stored keyframes on each
 * createAnimation call.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframes<Integer, Integer> {
  public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public BaseAnimation<Integer, Integer> createAnimation() {
    return new ValueKeyframeAnimation(keyframes);
  }
}
