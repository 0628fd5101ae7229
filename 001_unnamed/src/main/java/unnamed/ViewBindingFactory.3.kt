package unnamed

import androidx.fragment.app.Fragment

/**
 * Binds to the fragment's existing root view; requireView throws without one.
 */
internal class ViewBindingFactory: Function1<Fragment, TagsListBinding2> {
    override fun invoke(fragment: Fragment): TagsListBinding2 =
        TagsListBinding2.bind(fragment.requireView())
}
