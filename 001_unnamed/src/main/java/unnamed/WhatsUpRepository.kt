package unnamed

/**
 * The WhatsApp contact data source ContactManager is built with; no caller uses a member of it.
 */
class WhatsUpRepository
