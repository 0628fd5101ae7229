// Stand-in for the acgmusic player module (no registry serves it). Replaces its generated
// com.rabtman.acgmusic.DataBinderMapperImpl, the module's data binding mapper: this stand-in module
// has no data-bound layouts, so it binds none and knows no layout tags or binding ids.
package com.rabtman.acgmusic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
