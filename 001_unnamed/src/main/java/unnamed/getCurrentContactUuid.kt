package unnamed

/** The contact of the link currently set; the link must be set (setLink or an argument link) before this is read. */
fun ContactLinkChanges.getCurrentContactUuid(): String = currentLink!!.contactUuid
