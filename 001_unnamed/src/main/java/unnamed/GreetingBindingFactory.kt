/*
 * Builds the binding from the fragment's view; requireView throws before that view exists.
 */
package unnamed

import androidx.fragment.app.Fragment

class GreetingBindingFactory : (Fragment) -> FragmentGreetingMessageBinding {
    override fun invoke(value: Fragment) = FragmentGreetingMessageBinding.bind(value.requireView())
}
