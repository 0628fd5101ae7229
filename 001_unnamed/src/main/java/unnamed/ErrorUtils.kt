package unnamed

/**
 * True only for errors that isGlideHttpError accepts and whose status is 401 or 403.
 */
val Throwable.isUnauthorized: Boolean
    get() = isGlideHttpError && (this.httpStatusCode == 401 || this.httpStatusCode == 403)
