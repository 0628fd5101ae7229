/*
 * Registry of floating views and their menu delegates, keyed by the formatted phone number and
 * notifying listeners on add, update and removal. Every lookup by phone formats the number first,
 * so raw numbers that format the same reach the same entry. addView and removeView write both maps
 * together, keeping their keys in step. Notifications loop over a snapshot of the listeners, so a
 * listener may add or remove listeners during a callback.
 */
package unnamed

import kotlin.collections.HashMap
import kotlin.collections.HashSet

class FloatingViewsHolder(
        private val phoneNumberHelper: PhoneNumberHelper
) {

    interface ViewListener {
        fun onViewAdded(formattedNumber: String, view: FloatingView)
        fun onViewUpdated(formattedNumber: String, view: FloatingView)
        fun onViewRemoved(formattedNumber: String, view: FloatingView)
    }

    private val viewsMap = HashMap<String, FloatingView>()
    private val delegatesMap = HashMap<String, FloatingMenuDelegate>()
    private val listeners = HashSet<ViewListener>()

    fun addListener(listener: ViewListener) = listeners.add(listener)

    fun removeListener(listener: ViewListener) = listeners.remove(listener)

    fun containsPhone(phone: String): Boolean {
        val formattedNumber = phoneNumberHelper.formatNumber(phone)
        return formattedNumber in viewsMap
    }

    /**
     * Changes neither map. The phone is passed to listeners as given, unformatted, unlike addView,
     * which passes the formatted key.
     */
    fun updateView(phone: String, view: FloatingView) {
        notifyViewUpdated(phone, view)
    }

    /**
     * Finds the view by identity. If the same view is stored under two numbers, only the first
     * entry found is removed.
     */
    fun removeView(view: FloatingView) {
        copyViews().entries.firstOrNull { it.value === view }?.also {
            viewsMap.remove(it.key)
            delegatesMap.remove(it.key)
            notifyViewRemoved(it.key, it.value)
        }
    }

    /**
     * A new HashMap holding the same view references, so callers can iterate it while the registry
     * changes.
     */
    fun copyViews() = HashMap(viewsMap)

    fun copyDelegates() = HashMap(delegatesMap)

    fun getDelegates() = copyDelegates().entries.map { it.value }

    fun getView(phone: String): FloatingView? {
        val formattedNumber = phoneNumberHelper.formatNumber(phone)
        return viewsMap[formattedNumber]
    }

    fun getDelegate(view: FloatingView): FloatingMenuDelegate? {
        // The key found is already formatted, and getDelegate(phone) formats it once more before
        // the lookup.
        return copyViews().entries.firstOrNull { it.value === view }?.let { getDelegate(it.key) }
    }

    fun getDelegate(phone: String): FloatingMenuDelegate? {
        val formattedNumber = phoneNumberHelper.formatNumber(phone)
        return delegatesMap[formattedNumber]
    }

    /**
     * An existing entry for the same formatted number is overwritten without a removal notice, and
     * listeners get only onViewAdded.
     */
    fun addView(phone: String, view: FloatingView, delegate: FloatingMenuDelegate) {
        val formattedNumber = phoneNumberHelper.formatNumber(phone)
        viewsMap[formattedNumber] = view
        delegatesMap[formattedNumber] = delegate
        notifyViewAdded(formattedNumber, view)
    }

    private fun copyListeners() = HashSet(listeners)

    fun describeState() =
            "FloatingViewsHolder : ${viewsMap.size} :: ${delegatesMap.size} :: ${listeners.size}"

    private fun notifyViewAdded(phone: String, view: FloatingView) {
        copyListeners().forEach { it.onViewAdded(phone, view) }
    }

    private fun notifyViewUpdated(phone: String, view: FloatingView) {
        copyListeners().forEach { it.onViewUpdated(phone, view) }
    }

    private fun notifyViewRemoved(phone: String, view: FloatingView) {
        copyListeners().forEach { it.onViewRemoved(phone, view) }
    }

}
