package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Locate the automatic fragment tag for the fragment at [position]
 * @return The fragment at the given position, or null
 */
fun FragmentManager.findFragmentAtPosition(position: Int): Fragment? = findFragmentByTag("f$position")
