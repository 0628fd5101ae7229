package unnamed;

import ai.sync.calls.tag.detailslist.TagDetailsListActivity;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} sub component for {@link TagDetailsListActivity}.
 */
public interface TagDetailsListSubcomponent extends AndroidInjector<TagDetailsListActivity> {

    /**
     * Factory that creates the injector for one TagDetailsListActivity instance.
     */
    interface Builder extends AndroidInjector.Factory<TagDetailsListActivity> {
    }
}
