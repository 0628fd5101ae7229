// Stand-in for insetter-dbx (the data binding add-on of dev.chrisbanes.insetter, which no registry here
// serves; the served insetter artifact lacks it). Replaces its generated
// dev.chrisbanes.insetter.dbx.DataBinderMapperImpl, the module mapper that the app mappers collect: the
// add-on holds binding adapters only and no data-bound layouts, so it binds none and knows no layout
// tags or binding ids.
package dev.chrisbanes.insetter.dbx;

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
