package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

/**
 * A marker with [padding] pixels of space on each horizontal side, so it stands apart from the
 * text it is set beside.
 */
class PaddedMarkerDrawable(marker: Drawable, padding: Int) : InsetDrawable(marker, padding, 0, padding, 0)
