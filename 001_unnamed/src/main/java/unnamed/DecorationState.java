/*
 * Abstract holder for an alpha value, an arbitrary tag object and a Drawable icon; alpha starts at
 * 0 unless the float constructor sets it, and icon starts null with no setter in this class.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DecorationState {
    public float alpha = 0.0F;
    public Object tag = null;
    public Drawable icon = null;

    public DecorationState() {
    }

    public Object getTag() {
        return this.tag;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public DecorationState(float alpha) {
        this.alpha = alpha;
    }
}
