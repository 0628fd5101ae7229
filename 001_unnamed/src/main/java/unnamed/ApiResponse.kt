/*
 * Response shape: numeric status, optional error message, optional typed result.
 */
package unnamed

interface ApiResponse<T : HasUuidAndType> {
    val status: Int
    val errorMessage: String?
    val result: T?
}
