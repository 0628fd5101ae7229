// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.jobs.MoveViewJob: a pooled job that moves a chart view-port to a value.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob extends ObjectPool.Poolable {
    private static ObjectPool<MoveViewJob> pool = ObjectPool.create(2, new MoveViewJob(null, 0f, 0f, null, null));

    protected ViewPortHandler viewPortHandler;
    protected float xValue;
    protected float yValue;
    protected Transformer transformer;
    protected View view;

    public MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        this.viewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.transformer = trans;
        this.view = v;
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new MoveViewJob(viewPortHandler, xValue, yValue, transformer, view);
    }
}
