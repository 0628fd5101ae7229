package unnamed

/**
 * A queued contact-use request (CallbackRequest for one contact, BatchRequest for several), handed
 * to ContactUsedDataSource.loadUsed.
 */
interface Request2
