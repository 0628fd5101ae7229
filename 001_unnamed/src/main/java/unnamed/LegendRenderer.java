/*
 * Turns chart data sets into legend entries and draws them, as text and colored forms, onto a
 * Canvas. computeLegend rebuilds the shared entries list unless the legend is custom, hands it to
 * the legend, applies the legend's typeface, text size and color to labelPaint, and ends with
 * legend.calculateDimensions. renderLegend then reads the legend's entries, needed width and
 * height, calculated line sizes, label sizes and break points. It picks a starting point from the
 * alignment settings and walks the entries in rows or in one column, calling drawForm and
 * drawLabel. An entry with a null label is treated as a form grouped with the next labeled entry.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegendRenderer extends AbstractChartModelHolder {

    /**
     * Read for every setting and size during layout; computeLegend also writes the entries into
     * it.
     */
    public ChartLegend legend;
    /**
     * paint for the text
     */
    public Paint labelPaint;
    /**
     * paint for the colored forms
     */
    public Paint formPaint;

    /**
     * Reused between calls: computeLegend clears and refills it, and the same list object is
     * passed to legend.setEntries each time. The 16 is only an initial capacity.
     */
    public List<ChartLegendEntry> entries = new ArrayList<ChartLegendEntry>(16);

    /**
     * Scratch metrics filled by the Utils line height and line spacing calls in renderLegend.
     */
    public Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    /**
     * Reused for LINE forms and reset before each one so earlier segments are not drawn again.
     */
    public Path path = new Path();

    public LegendRenderer(ChartModel chartModel, ChartLegend legend) {
        super(chartModel);
        this.legend = legend;

        // prepare all the paints needed for rendering
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A starting size of 9dp in pixels; both computeLegend and renderLegend replace it with
        // legend.getTextSize().
        labelPaint.setTextSize(Utils.convertDpToPixel(9f));
        labelPaint.setTextAlign(Paint.Align.LEFT);

        formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        formPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * For a custom legend the entries are left as they are, but the paint is still configured and
     * calculateDimensions still runs, so the sizes follow the current text settings.
     */
    public void computeLegend(ChartData<?> cd) {
        if (!legend.isLegendCustom()) {

            // loop for building up the colors and labels used in the legend
            entries.clear();


            // Entries are appended in data set order, so legend order follows the order of the
            // chart data.
            for (int i = 0; i < cd.getDataSetCount(); i++) {

                ChartDataSet dataSet = cd.getDataSetByIndex(i);

                List<Integer> clrs = dataSet.getColors();
                int entryCount = dataSet.getEntryCount();
                // if the data set has stacked values
                if (dataSet instanceof ConfigSource &&
                        ((ConfigSource) dataSet).isStacked()) {
                    ConfigSource bds = (ConfigSource) dataSet;
                    String[] sLabels = bds.getStackLabels();
                    // One entry per stack slot, bounded by both the color count and the stack
                    // size. Labels cycle: with 3 stack labels and 5 slots, j = 3 and 4 reuse
                    // labels 0 and 1. An empty label array makes j % 0 throw ArithmeticException.
                    for (int j = 0; j < clrs.size() && j < bds.getStackSize(); j++) {
                        entries.add(new ChartLegendEntry(sLabels[j % sLabels.length],
                                dataSet.getForm(), dataSet.getFormSize(),
                                dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(),
                                clrs.get(j)));
                    }
                    // bds is the same object as dataSet, so the label checked is the one added.
                    // The description entry has Form.NONE and NaN sizes, so renderLegend draws it
                    // as text only.
                    if (bds.getLabel() != null) {
                        // add the legend description label; 1122867 marks an entry without a color
                        entries.add(new ChartLegendEntry(dataSet.getLabel(), ChartLegend.Form.NONE,
                                Float.NaN, Float.NaN, null, 1122867));
                    }
                } else if (dataSet instanceof LabeledEntryDataSet) {
                    ChartDataSet labeledDataSet = (LabeledEntryDataSet) dataSet;

                    // every entry carries its own label
                    for (int j = 0; j < clrs.size() && j < entryCount; j++) {
                        // Each label comes from the data set's own entry at index j, cast to
                        // LabeledEntry; the loop is bounded by the color count and the entry count
                        // together.
                        entries.add(new ChartLegendEntry(((LabeledEntry) labeledDataSet.getEntryForIndex(j)).getLabel(),
                                dataSet.getForm(), dataSet.getFormSize(),
                                dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(),
                                clrs.get(j)));
                    }

                    if (labeledDataSet.getLabel() != null) {
                        // add the legend description label
                        entries.add(new ChartLegendEntry(dataSet.getLabel(), ChartLegend.Form.NONE,
                                Float.NaN, Float.NaN, null, 1122867));
                    }
                } else { // all others
                    // make sure assigned color is actually a color
                    if (dataSet instanceof TwoColorDataSet && ((TwoColorDataSet) dataSet).getPositiveColor() != 1122867) {
                        int positiveColor = ((TwoColorDataSet) dataSet).getPositiveColor();
                        int negativeColor = ((TwoColorDataSet) dataSet).getNegativeColor();
                        entries.add(new ChartLegendEntry(null, dataSet.getForm(),
                                dataSet.getFormSize(), dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(), positiveColor));
                        entries.add(new ChartLegendEntry(dataSet.getLabel(), dataSet.getForm(),
                                dataSet.getFormSize(), dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(), negativeColor));
                    } else {

                        // The loop runs min(colors, entries) times and only the last pass gets the
                        // label. With 3 colors and 5 entries, j = 0 and 1 get null and j = 2 gets
                        // the label; with one color the single entry is labeled.
                        for (int j = 0; j < clrs.size() && j < entryCount; j++) {

                            String label;

                            // if multiple colors are set for a DataSet, group them
                            if (j < clrs.size() - 1 && j < entryCount - 1) {
                                label = null;
                            } else { // add label to the last entry
                                label = cd.getDataSetByIndex(i).getLabel();
                            }

                            entries.add(new ChartLegendEntry(label, dataSet.getForm(),
                                    dataSet.getFormSize(), dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(), clrs.get(j)));
                        }
                    }
                }
            }

            // Extra entries go after all data set entries and are added only when the entries are
            // rebuilt.
            if (legend.getExtraEntries() != null) {
                Collections.addAll(entries, legend.getExtraEntries());
            }

            legend.setEntries(entries);
        }

        // Applied after the entry list is settled, so calculateDimensions measures with the
        // legend's current font; a null typeface leaves the previous one on labelPaint.
        Typeface tf = legend.getTypeface();

        if (tf != null)
            labelPaint.setTypeface(tf);

        labelPaint.setTextSize(legend.getTextSize());
        labelPaint.setColor(legend.getTextColor());

        // calculate all dimensions of the legend
        legend.calculateDimensions(labelPaint, chartModel);
    }

    /**
     * Draws the Legend.
     */
    public void renderLegend(Canvas c) {

        // A disabled legend draws nothing and leaves labelPaint untouched.
        if (!legend.isEnabled())
            return;

        // Applied again so drawing uses the legend's settings at draw time, not those seen by the
        // last computeLegend.
        Typeface tf = legend.getTypeface();

        if (tf != null)
            labelPaint.setTypeface(tf);

        labelPaint.setTextSize(legend.getTextSize());
        labelPaint.setColor(legend.getTextColor());

        float labelLineHeight = Utils.getLineHeight(labelPaint, fontMetrics);
        // The gap between lines is the font's own spacing plus the yEntrySpace setting in dp.
        float labelLineSpacing = Utils.getLineSpacing(labelPaint, fontMetrics) +
                Utils.convertDpToPixel(legend.getYEntrySpace());
        // vertical center of a form, measured from the top of its line
        float formYOffset = labelLineHeight - Utils.calcTextHeight(labelPaint, "ABC") / 2f;

        // Taken from the legend, not from the entries field, so a custom legend's entries are
        // drawn too.
        ChartLegendEntry[] labels = legend.getEntries();

        float formToTextSpace = Utils.convertDpToPixel(legend.getFormToTextSpace());
        float xEntrySpace = Utils.convertDpToPixel(legend.getXEntrySpace());

        ChartLegend.Orientation orientation = legend.getOrientation();
        ChartLegend.HorizontalAlignment horizontalAlignment = legend.getHorizontalAlignment();
        ChartLegend.VerticalAlignment verticalAlignment = legend.getVerticalAlignment();
        ChartLegend.Direction direction = legend.getDirection();

        float defaultFormSize = Utils.convertDpToPixel(legend.getFormSize());
        float stackSpace = Utils.convertDpToPixel(legend.getStackSpace());
        // Unlike the other spacings here, yOffset and xOffset are used as given, without dp
        // conversion.
        float yOffset = legend.getYOffset();
        float xOffset = legend.getXOffset();

        float initialX = 0.f;
        // initialX is where the first entry starts; for RIGHT_TO_LEFT the cursor moves left from
        // it, for LEFT_TO_RIGHT it moves right.
        switch (horizontalAlignment) {
            case LEFT:
                if (orientation == ChartLegend.Orientation.VERTICAL) {
                    initialX = xOffset;
                } else {
                    initialX = chartModel.getContentLeft() + xOffset;
                }

                // A right-to-left layout starts at the far end of the legend, neededWidth past the
                // left anchor.
                if (direction == ChartLegend.Direction.RIGHT_TO_LEFT)
                    initialX += legend.neededWidth;

                break;

            case RIGHT:
                if (orientation == ChartLegend.Orientation.VERTICAL)
                    initialX = chartModel.getChartWidth() - xOffset;
                else
                    initialX = chartModel.getContentRight() - xOffset;

                // Mirror of LEFT: a left-to-right layout anchored on the right starts neededWidth
                // before the anchor.
                if (direction == ChartLegend.Direction.LEFT_TO_RIGHT)
                    initialX -= legend.neededWidth;
                break;

            case CENTER:
                if (orientation == ChartLegend.Orientation.VERTICAL)
                    initialX = chartModel.getChartWidth() / 2f;
                else
                    initialX = chartModel.getContentLeft() + (chartModel.getContentWidth() / 2f);

                initialX += (direction == ChartLegend.Direction.LEFT_TO_RIGHT)
                        ? +xOffset
                        : -xOffset;

                // Vertical centering also shifts by half the needed width. With chart width 400,
                // neededWidth 100, xOffset 5, left to right: 200 + 5, then -50 + 5, gives initialX
                // 160.
                if (orientation == ChartLegend.Orientation.VERTICAL) {
                    double fullYOffset = 0.0;
                    if (direction == ChartLegend.Direction.LEFT_TO_RIGHT)
                        fullYOffset += -legend.neededWidth / 2.0 + xOffset;
                    else
                        fullYOffset += legend.neededWidth / 2.0 - xOffset;
                    initialX += fullYOffset;

                }
                break;
            default:
                break;
        }

        switch (orientation) {
            case HORIZONTAL: {
                List<LabelSize> calculatedLineSizes = legend.getCalculatedLineSizes();
                List<LabelSize> calculatedLabelSizes = legend.getCalculatedLabelSizes();
                List<Boolean> lineBreaks = legend.getCalculatedLabelBreakPoints();
                float currentY = 0f;

                // initial space above legend
                switch (verticalAlignment) {
                    case TOP:
                        currentY = yOffset;
                        break;

                    // With chart height 300, neededHeight 40 and yOffset 0, the first line starts
                    // at y 130.
                    case CENTER:
                        currentY = (chartModel.getChartHeight() - legend.neededHeight) / 2f +
                                yOffset;
                        break;

                    case BOTTOM:
                        currentY = chartModel.getChartHeight() - yOffset -
                                legend.neededHeight;
                        break;
                    default:
                        break;
                }

                int lineIndex = 0;
                float xEntryCursor = initialX;
                for (int i = 0, count = labels.length; i < count; i++) {
                    ChartLegendEntry e = labels[i];
                    boolean drawingForm = e.form != ChartLegend.Form.NONE;
                    float formSize = Float.isNaN(e.formSize)
                            ? defaultFormSize
                            : Utils.convertDpToPixel(e.formSize);

                    // A break point at i starts a new line: y moves down one line plus spacing and
                    // x returns to initialX. The size check lets the break list be shorter than
                    // the entries.
                    if (i < lineBreaks.size() && lineBreaks.get(i)) {
                        currentY += labelLineHeight + labelLineSpacing;
                        xEntryCursor = initialX;
                    }

                    // a centered line starts half of its width away from the center
                    if (xEntryCursor == initialX && horizontalAlignment == ChartLegend.HorizontalAlignment.CENTER
                            && lineIndex < calculatedLineSizes.size()) {

                        // Half the line width is subtracted for left to right and added for right
                        // to left; initialX 200 and line width 120 give a start of 140 left to
                        // right. lineIndex advances once per line started this way, and the size
                        // check keeps it in range.
                        xEntryCursor += (direction == ChartLegend.Direction.RIGHT_TO_LEFT
                                ? calculatedLineSizes.get(lineIndex).width
                                : -calculatedLineSizes.get(lineIndex).width) / 2f;
                        ++lineIndex;
                    }

                    boolean isStacked = e.label == null; // grouped forms have null labels

                    // Right to left moves the cursor before drawing, so the form still spans from
                    // the cursor to cursor plus formSize; left to right moves it after drawing.
                    if (drawingForm) {
                        if (direction == ChartLegend.Direction.RIGHT_TO_LEFT)
                            xEntryCursor -= formSize;
                        drawForm(c, xEntryCursor, currentY + formYOffset,
                                e, legend);
                        if (direction == ChartLegend.Direction.LEFT_TO_RIGHT)
                            xEntryCursor += formSize;
                    }
                    if (!isStacked) {
                        if (drawingForm) {
                            xEntryCursor += direction == ChartLegend.Direction.RIGHT_TO_LEFT
                                    ? -formToTextSpace
                                    : formToTextSpace;
                        }

                        // Label widths are looked up by entry index i, so the calculated label
                        // sizes need an element at every labeled entry's position.
                        if (direction == ChartLegend.Direction.RIGHT_TO_LEFT)
                            xEntryCursor -= calculatedLabelSizes.get(i).width;
                        drawLabel(c, xEntryCursor,
                                currentY + labelLineHeight,
                                e.label);

                        if (direction == ChartLegend.Direction.LEFT_TO_RIGHT)
                            xEntryCursor += calculatedLabelSizes.get(i).width;

                        xEntryCursor += direction == ChartLegend.Direction.RIGHT_TO_LEFT
                                ? -xEntrySpace
                                : xEntrySpace;
                    } else {
                        // A grouped form only advances by stackSpace, keeping it tight against the
                        // next form; the label and xEntrySpace are skipped.
                        xEntryCursor += direction == ChartLegend.Direction.RIGHT_TO_LEFT
                                ? -stackSpace
                                : stackSpace;
                    }
                }

                break;
            }

            case VERTICAL: {
                float currentY;
                // offset of the next form inside a group of stacked forms
                float stackOffset = 0f;
                boolean stacked = false;

                // TOP and BOTTOM use the content bounds unless the legend is horizontally
                // centered, in which case the full chart height is used.
                switch (verticalAlignment) {
                    case TOP:
                        currentY = 0.f;
                        currentY += horizontalAlignment == ChartLegend.HorizontalAlignment.CENTER
                                ? 0.f : chartModel.getContentTop();
                        currentY += yOffset;
                        break;

                    case CENTER:
                        currentY = chartModel.getChartHeight() / 2f - legend.neededHeight / 2f +
                                legend.getYOffset();
                        break;

                    case BOTTOM:
                        currentY = (horizontalAlignment == ChartLegend.HorizontalAlignment.CENTER
                                ? chartModel.getChartHeight()
                                : chartModel.getContentBottom()) - (legend.neededHeight + yOffset);
                        break;
                    default:
                        currentY = 0f;
                        break;
                }
                for (int i = 0, count = labels.length; i < count; i++) {
                    ChartLegendEntry e = labels[i];
                    boolean drawingForm = e.form != ChartLegend.Form.NONE;
                    float formSize = Float.isNaN(e.formSize)
                            ? defaultFormSize
                            : Utils.convertDpToPixel(e.formSize);

                    float posX;
                    // stackOffset places grouped forms side by side on one line; left to right
                    // with formSize 8 and stackSpace 3, the second form of a group sits at
                    // initialX + 11.
                    if (drawingForm) {
                        if (direction == ChartLegend.Direction.LEFT_TO_RIGHT)
                            posX = initialX + stackOffset;
                        else
                            posX = initialX - (formSize - stackOffset);
                        drawForm(c, posX, currentY + formYOffset,
                                e, legend);
                        if (direction == ChartLegend.Direction.LEFT_TO_RIGHT)
                            posX += formSize;
                    } else {
                        posX = initialX;
                    }

                    // A labeled entry closes a group: after grouped forms the label restarts at
                    // initialX one line lower, then y steps down again, so a group takes two
                    // lines. Without a group the label follows its form on the same line.
                    if (e.label != null) {
                        if (drawingForm && !stacked) {
                            posX += direction == ChartLegend.Direction.LEFT_TO_RIGHT
                                    ? formToTextSpace
                                    : -formToTextSpace;
                        } else if (stacked) {
                            posX = initialX;
                        }

                        if (direction == ChartLegend.Direction.RIGHT_TO_LEFT)
                            posX -= Utils.calcTextWidth(labelPaint, e.label);

                        if (!stacked) {
                            drawLabel(c, posX, currentY + labelLineHeight, e.label);
                        } else {
                            currentY += labelLineHeight + labelLineSpacing;
                            drawLabel(c, posX, currentY + labelLineHeight, e.label);
                        }

                        // make a step down
                        currentY += labelLineHeight + labelLineSpacing;
                        stackOffset = 0f;
                        stacked = false;

                    } else {
                        // An unlabeled entry does not move y, so the next entry is drawn on the
                        // same line, offset by this form and stackSpace.
                        stackOffset += formSize + stackSpace;
                        stacked = true;
                    }
                }

                break;
            }
            default:
                break;
        }
    }


    public void drawForm(Canvas c, float x, float y, ChartLegendEntry entry, ChartLegend legend) {

        int formColor = entry.formColor;

        // skip entries with one of the special marker colors or a fully transparent color
        if (formColor == 1122868 || formColor == 1122867 || formColor == 0)
            return;

        // The canvas is saved only after the early return, so each save is matched by the
        // restoreToCount below.
        int formSave = c.save();

        ChartLegend.Form form = entry.form;
        // DEFAULT resolves to the legend's form; if that is DEFAULT too, the case below draws it
        // as a circle.
        if (form == ChartLegend.Form.DEFAULT) {
            form = legend.getForm();
        }

        formPaint.setColor(entry.formColor);

        // The size falls back to the legend's form size when the entry's is NaN and is converted
        // from dp to pixels, matching the size renderLegend used to advance its cursor.
        float formSize = Utils.convertDpToPixel(Float.isNaN(entry.formSize)
                ? legend.getFormSize()
                : entry.formSize);
        float half = formSize / 2f;
        // x is the form's left edge and y its vertical center; with formSize 8 at x = 10, a circle
        // is centered at 14 with radius 4.
        float xCenter = x + half;
        float yCenter = y;

        switch (form) {
            case DEFAULT:
            case CIRCLE:
                formPaint.setStyle(Paint.Style.FILL);
                c.drawCircle(xCenter, yCenter, half, formPaint);
                break;

            case SQUARE:
                formPaint.setStyle(Paint.Style.FILL);
                c.drawRect(x, yCenter - half, x + formSize, yCenter + half, formPaint);
                break;
            case LINE:
                // Line always goes from left to right of form
                float formLineWidth = Utils.convertDpToPixel(Float.isNaN(entry.formLineWidth)
                        ? legend.getFormLineWidth()
                        : entry.formLineWidth);
                DashPathEffect formPathEffect = entry.formLineDashEffect == null
                        ? legend.getFormLineDashEffect()
                        : entry.formLineDashEffect;
                // Style, stroke width and path effect stay set on formPaint after this call; the
                // fill cases reset only the style.
                formPaint.setStyle(Paint.Style.STROKE);
                formPaint.setStrokeWidth(formLineWidth);
                formPaint.setPathEffect(formPathEffect);
                path.reset();
                path.moveTo(x, y);
                path.lineTo(x + formSize, y);
                c.drawPath(path, formPaint);

                break;
            default:
                break;
        }
        c.restoreToCount(formSave);
    }

    public void drawLabel(Canvas c, float x, float y, String str) {
        // y is the text baseline; renderLegend passes the line's top plus labelLineHeight.
        c.drawText(str, x, y, labelPaint);
    }

    /**
     * @return The paint used for the labels.
     */
    public Paint getLabelPaint() {
        return labelPaint;
    }
}
