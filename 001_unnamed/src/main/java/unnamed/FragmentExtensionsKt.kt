/*
 * Accessors that return null instead of failing when a BaseView has no usable host. Each one casts
 * view to a Fragment. If the cast fails, it passes a message naming the view to p.a and returns
 * null. The ContactSearchView variant checks view for null and calls logError instead.
 */
package unnamed

import io.sentry.util.p

internal fun BaseView<*>.requireActivityOrNull(): androidx.fragment.app.FragmentActivity? =
    (view as? androidx.fragment.app.Fragment)?.requireActivity() ?: run {
        p.a("Fragment ", this, " not attached to an activity.")
        null
    }

internal fun BaseView<*>.requireContextOrNull(): android.content.Context? =
    (view as? androidx.fragment.app.Fragment)?.requireContext() ?: run {
        p.a("Fragment ", this, " not attached to a context.")
        null
    }

internal fun BaseView<*>.requireFragmentOrNull(): androidx.fragment.app.Fragment? =
    (view as? androidx.fragment.app.Fragment) ?: run {
        p.a("Fragment ", this, " not attached.")
        null
    }

internal fun ContactSearchView.requireViewOrNull(): View? =
    if (view == null) {
        logError("View isn't bounded")

        null
    } else {
        view
    }
