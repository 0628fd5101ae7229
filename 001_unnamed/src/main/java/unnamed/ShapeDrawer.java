package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Content element that draws itself onto a Canvas through a Matrix and writes its bounds into a
 * RectF.
 */
public interface ShapeDrawer extends ContentElement {
    void draw(Canvas canvas, Matrix matrix, int i, DrawOptions drawOptions);

    void updateBounds(RectF rectF, Matrix matrix, boolean z);
}
