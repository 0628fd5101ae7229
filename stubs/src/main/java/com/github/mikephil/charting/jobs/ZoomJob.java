// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.jobs.ZoomJob: a pooled job that zooms a chart view-port around a value.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ZoomJob extends ObjectPool.Poolable {
    private static ObjectPool<ZoomJob> pool = ObjectPool.create(1, new ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null));

    protected ViewPortHandler viewPortHandler;
    protected float scaleX;
    protected float scaleY;
    protected float xValue;
    protected float yValue;
    protected Transformer transformer;
    protected YAxis.AxisDependency axisDependency;
    protected View view;

    public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue,
                   Transformer trans, YAxis.AxisDependency axis, View v) {
        this.viewPortHandler = viewPortHandler;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.xValue = xValue;
        this.yValue = yValue;
        this.transformer = trans;
        this.axisDependency = axis;
        this.view = v;
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ZoomJob(viewPortHandler, scaleX, scaleY, xValue, yValue, transformer, axisDependency, view);
    }
}
