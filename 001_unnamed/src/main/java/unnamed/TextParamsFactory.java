/*
 * Wraps creation of a PrecomputedText.Params.Builder for a paint; that class exists from Android
 * API 28.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsFactory {
    public static PrecomputedText.Params.Builder createBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
