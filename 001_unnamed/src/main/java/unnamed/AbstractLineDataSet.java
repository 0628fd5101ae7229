/*
 * Holds the styling of a line data set on top of BaseEntryDataSet: the line width, the fill colour
 * and alpha, an optional fill drawable and a flag that turns filling on. The getters serve
 * FillableDataSet. setFillColor drops any fill drawable, so a plain colour set later takes its
 * place.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class AbstractLineDataSet<T extends DataPoint> extends BaseEntryDataSet<T> implements FillableDataSet<T> {
    public Drawable fillDrawable;
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public float lineWidth = 2.5f;
    public boolean drawFilled = false;

    public AbstractLineDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getHighlightColor() {
        return this.fillAlpha;
    }

    @Override
    public float getLineWidth() {
        return this.lineWidth;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    public void setLineWidth(float width) {
        // Clamp to the range 0..10 before conversion
        if (width < 0.0f) {
            width = 0.0f;
        }
        if (width > 10.0f) {
            width = 10.0f;
        }
        // Example: 12 is clamped to 10 and then passed through Utils.dpToPx, so the stored
        // lineWidth is in pixels, not the dp value passed in.
        this.lineWidth = Utils.dpToPx(width);
    }

    @Override
    public Drawable getFillDrawable() {
        return this.fillDrawable;
    }

    @Override
    public int getFillColor() {
        return this.fillColor;
    }

    @Override
    public boolean isDrawFilled() {
        return this.drawFilled;
    }
}
