/*
 * Dagger Android injector subcomponent for TagColorDialogFragment, with the nested factory type
 * that creates it.
 */
package unnamed;

public interface TagColorDialogSubcomponent extends dagger.android.AndroidInjector<TagColorDialogFragment> {
    interface TagColorDialogSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<TagColorDialogFragment> {
    }
}
