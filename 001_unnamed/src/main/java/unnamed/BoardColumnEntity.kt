package unnamed

/** The board column a call's contact sits in (null fields when the contact is on no board column). */
data class BoardColumnEntity(val uuid: String?, val title: String?)
