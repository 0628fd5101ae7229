package unnamed

/**
 * The task screens' contact navigation (EditTaskActivity.openBoard): opens the contact with the
 * given uuid.
 */
class EditTaskNavigation(private val activityNavigation: ContactActionRouter2) : ContactUuidListener {

    override fun onContactSelected(contactUuid: String) {
        activityNavigation.openContact(contactUuid)
    }
}
