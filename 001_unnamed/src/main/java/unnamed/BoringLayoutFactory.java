/*
 * Static helper that builds an android.text.BoringLayout for single-line text, forwarding all
 * eleven arguments unchanged and in order to its constructor, including the ellipsize settings and
 * the useFallbackSpacing flag.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {
  public BoringLayoutFactory() {
  }

  public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint,
      int width, Layout.Alignment align, float spacingMult, float spacingAdd,
      BoringLayout.Metrics metrics, boolean includePad,
      TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackSpacing) {
    return new BoringLayout(text, paint, width, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackSpacing);
  }
}
