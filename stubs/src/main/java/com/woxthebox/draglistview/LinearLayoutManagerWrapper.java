// Stand-in for a name that draglistview 1.7.3 (served) lacks: com.woxthebox.draglistview.LinearLayoutManagerWrapper,
// the vertical LinearLayoutManager that board columns are given. It turns off predictive item
// animations, which the board's columns (items moved between adapters while dragging) do not support.
package com.woxthebox.draglistview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
