/*
 * Dagger AndroidInjector for TagSearchActivity; the nested Builder serves as its
 * AndroidInjector.Factory.
 */
package unnamed;

import ai.sync.calls.activity.search.tag.TagSearchActivity;

import dagger.android.AndroidInjector;

public interface TagSearchActivitySubcomponent extends AndroidInjector<TagSearchActivity> {

    public interface Builder extends AndroidInjector.Factory<TagSearchActivity> {
    }
}
