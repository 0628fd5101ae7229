/*
 * Fades a view's drawable to a new one by stacking the old and new drawables in a
 * TransitionDrawable run over duration milliseconds.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements ImageTransition<Drawable> {
  public final int duration;
  public final boolean crossFade;

  public CrossFadeTransition(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }

  @Override
  public boolean transition(Drawable value, ImageTransition.ViewAdapter adapter) {
    Drawable current = adapter.getCurrentDrawable();
    // With no current drawable, a transparent layer stands in so the TransitionDrawable still has
    // two layers and the new image fades in from nothing.
    if (null == current) current = new ColorDrawable(Color.TRANSPARENT);
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{current, value});
    transitionDrawable.setCrossFadeEnabled(crossFade);
    transitionDrawable.startTransition(duration);
    adapter.setDrawable(transitionDrawable);
    return true;
  }
}
