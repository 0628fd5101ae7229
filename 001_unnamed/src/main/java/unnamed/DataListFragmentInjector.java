/*
 * Dagger AndroidInjector for DataListFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package unnamed;

import ai.sync.fullreport.common.ui.DataListFragment;

import dagger.android.AndroidInjector;

public interface DataListFragmentInjector extends AndroidInjector<DataListFragment> {

    public interface Builder extends AndroidInjector.Factory<DataListFragment> {
    }
}
