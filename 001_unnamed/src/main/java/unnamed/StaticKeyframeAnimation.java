/*
 * An animation with no keyframes that resolves its value through valueCallback, offering
 * staticValue as both start and end value. Progress is stored directly, the end progress is fixed
 * at 1.0, and listeners are notified only when valueCallback is non-null.
 */
package unnamed;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A staticValue;

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public void notifyListeners() {
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public void setProgress(float f) {
        this.progress = f;
    }

    @Override
    public A getValue() {
        return this.valueCallback.getValue(0.0f, 0.0f, this.staticValue, this.staticValue, getLinearProgress(), getLinearProgress(), getLinearProgress());
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float f) {
        // Ignores the keyframe and progress arguments and defers to getValue().
        return getValue();
    }

    public StaticKeyframeAnimation(ValueCallbackHolder<A> valueCallbackHolder) {
        this(valueCallbackHolder, null);
    }

    public StaticKeyframeAnimation(ValueCallbackHolder<A> valueCallbackHolder, A a) {
        super(Collections.emptyList());
        setValueCallback(valueCallbackHolder);
        this.staticValue = a;
    }
}
