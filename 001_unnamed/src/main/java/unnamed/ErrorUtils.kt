package unnamed

/**
 * True only for errors that isGlideHttpError accepts and whose status is 401 or 403.
 */
val Throwable.isUnauthorized: Boolean
    get() = isGlideHttpError && (this.httpStatusCode == 401 || this.httpStatusCode == 403)

/**
 * True for the HTTP failures that Glide reports when a load gets an error status.
 */
val Throwable.isGlideHttpError: Boolean
    get() = this is com.bumptech.glide.load.HttpException

/**
 * The status of a Glide HTTP failure; null for any other error.
 */
val Throwable.httpStatusCode: Int?
    get() = (this as? com.bumptech.glide.load.HttpException)?.statusCode
