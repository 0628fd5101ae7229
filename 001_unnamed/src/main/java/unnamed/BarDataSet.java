package unnamed;

import android.graphics.Color;

import java.util.List;

/**
 * Bar data that may hold stacked entries. It tracks the deepest stack and a count in which every
 * stacked value counts separately.
 */
public class BarDataSet extends BaseBarDataSet<BarEntry> implements ConfigSource {

    /**
     * the maximum number of bars that are stacked upon each other, this value
     * is calculated from the Entries that are added to the DataSet
     */
    public int stackSize = 1;

    public int barShadowColor = Color.rgb(215, 215, 215);

    public float barBorderWidth = 0.f;

    public int barBorderColor = Color.rgb(0, 0, 0);

    public int barLabelAlpha = 120;

    /**
     * the overall entry count, including counting each stack-value individually
     */
    public int entryCount = 0;

    public String[] stackLabels = new String[]{"Stack"};

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);

        this.highlightColor = Color.rgb(0, 0, 0);

        // Both values are computed once here from yVals. calcStackSize can only raise stackSize
        // above its initial 1.
        calcStackSize(yVals);
        calcEntryCountIncludingStacks(yVals);
    }

    @Override
    public int getStartIndex() {
        return barLabelAlpha;
    }

    @Override
    public float getRatio() {
        return barBorderWidth;
    }

    @Override
    public boolean isEnabled() {
        // True only when at least one entry has more than one stacked value.
        return stackSize > 1;
    }

    @Override
    public String[] getNames() {
        return stackLabels;
    }

    /**
     * Returns the maximum number of bars that can be stacked upon another in
     * this DataSet.
     */
    @Override
    public int getMode2() {
        return stackSize;
    }

    @Override
    public int getOffset() {
        return barBorderColor;
    }

    @Override
    public int getCount() {
        return barShadowColor;
    }

    /**
     * Calculates the total number of entries this DataSet represents, including
     * stacks. All values belonging to a stack are calculated separately.
     */
    public final void calcEntryCountIncludingStacks(List<BarEntry> yVals) {
        // Reset first so repeated calls do not add to an earlier total. For example, entries with
        // no stack, [1,2,3] and [4] give 1 + 3 + 1 = 5.
        entryCount = 0;

        for (int i = 0; i < yVals.size(); i++) {
            float[] vals = yVals.get(i).getYVals();

            if (vals == null)
                entryCount++;
            else
                entryCount += vals.length;
        }
    }

    @Override
    public void calcMinMaxEntry(BarEntry e) {

        // Null entries and entries whose y is NaN leave both the y range and the x range
        // unchanged.
        if (e != null && !Float.isNaN(e.getY())) {

            if (e.getYVals() == null) {

                if (e.getY() < yMin)
                    yMin = e.getY();

                if (e.getY() > yMax)
                    yMax = e.getY();
            } else {

                // A stacked entry is bounded by its negated negative sum below and its positive
                // sum above, so the range covers the whole stack.
                if (-e.getNegativeSum() < yMin)
                    yMin = -e.getNegativeSum();

                if (e.getPositiveSum() > yMax)
                    yMax = e.getPositiveSum();
            }

            calcMinMaxX(e);
        }
    }

    /**
     * Calculates the maximum stacksize that occurs in the Entries array of this
     * DataSet.
     */
    public final void calcStackSize(List<BarEntry> yVals) {
        // stackSize is never reset, so calling this again can only grow it. For example, stack
        // lengths 2, 4 and 3 give 4.
        for (int i = 0; i < yVals.size(); i++) {
            float[] vals = yVals.get(i).getYVals();

            if (vals != null && vals.length > stackSize)
                stackSize = vals.length;
        }
    }
}
