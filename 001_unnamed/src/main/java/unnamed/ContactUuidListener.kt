/*
 * Callback interface that reports a chosen contact by its uuid string.
 */
package unnamed

interface ContactUuidListener {
    fun onContactSelected(contactUuid: String)
}
