// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.charts.LineChart: draws each line data set as a line through its
// entries, filled down to its fill formatter's level when filling is on, with circles at the points
// when asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                if (i == 0) {
                    line.moveTo(px(e.getX(), content), py(e.getY(), content));
                } else {
                    line.lineTo(px(e.getX(), content), py(e.getY(), content));
                }
            }
            if (set.isDrawFilledEnabled()) {
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, this)
                        : getAxisLeft().getAxisMinimum();
                Path fill = new Path(line);
                fill.lineTo(px(values.get(values.size() - 1).getX(), content), py(fillY, content));
                fill.lineTo(px(values.get(0).getX(), content), py(fillY, content));
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            for (Entry e : values) {
                float x = px(e.getX(), content);
                float y = py(e.getY(), content);
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e, e.getY(), s, x, y - 4f * density);
                }
            }
        }
    }
}
