/*
 * Base for keyframe sequences: it keeps the list it was given, hands that same list back, and
 * derives staticness and a printable form from it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class BaseKeyframes<V, O> implements Keyframes<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframes(List<Keyframe<V>> list) {
        this.keyframes = list;
    }

    @Override
    public boolean isStatic() {
        // An empty list counts as static, a single keyframe defers to its own isStatic, and two or
        // more keyframes are never static.
        if (this.keyframes.isEmpty()) {
            return true;
        }
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!this.keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.keyframes.toArray()));
        }
        return sb.toString();
    }
}
