/*
 * Shows one drawable in every state and tints it with a fixed color using SRC_ATOP while the
 * selected state is set, clearing the tint otherwise.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class TintOnSelectDrawable extends StateListDrawable {
    public int selectedColor;

    public TintOnSelectDrawable(Drawable drawable, int selectedColor) {
        this.selectedColor = selectedColor;
        // 16842913 is android.R.attr.state_selected
        addState(new int[]{16842913}, drawable);
        // The empty state set matches any state, so it must be added after the selected entry;
        // both map to the same drawable, leaving the tint as the only visible difference.
        addState(new int[0], drawable);
    }

    @Override // android.graphics.drawable.StateListDrawable, android.graphics.drawable.DrawableContainer, android.graphics.drawable.Drawable
    public boolean isStateful() {
        // Reporting stateful at all times makes views pass their state changes in, which
        // onStateChange needs to switch the tint.
        return true;
    }

    @Override // android.graphics.drawable.StateListDrawable, android.graphics.drawable.DrawableContainer, android.graphics.drawable.Drawable
    public boolean onStateChange(int[] states) {
        boolean selected = false;
        // The whole array is scanned, since the selected state can sit anywhere in it.
        for (int state : states) {
            if (state == 16842913) {
                selected = true;
            }
        }
        if (selected) {
            super.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.clearColorFilter();
        }
        // The superclass still picks the matching state entry, and its result is what tells the
        // caller whether the drawable changed.
        return super.onStateChange(states);
    }
}
