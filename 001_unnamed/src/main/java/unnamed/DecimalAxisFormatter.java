/*
 * Formats chart axis values with grouping separators and a fixed number of decimal places, set
 * once in the constructor.
 */
package unnamed;

import java.text.DecimalFormat;

public class DecimalAxisFormatter implements AxisValueFormatter {
  public DecimalFormat format;
  public int decimalPlaces;

  public DecimalAxisFormatter(int decimalPlaces) {
    this.decimalPlaces = decimalPlaces;
    StringBuffer buffer = new StringBuffer();
    // Builds the fraction part of the pattern. For 2 places the loop yields ".00", giving
    // ###,###,###,##0.00. For 0 or negative places the buffer stays empty, so values print as
    // whole numbers.
    for (int i = 0; i < decimalPlaces; i++) {
      if (i == 0) {
        buffer.append(".");
      }
      buffer.append("0");
    }
    this.format = new DecimalFormat("###,###,###,##0" + buffer.toString());
  }

  public int getDecimalPlaces() {
    return this.decimalPlaces;
  }

  @Override
  public String getFormattedValue(float value, ChartAxis axis) {
    return this.format.format((double) value);
  }
}
