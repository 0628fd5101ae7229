/*
 * Carries one request's id, description, URL, headers, body bytes and optional content type.
 */
package unnamed

data class Request(
    val id: String,
    val description: String,
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val contentType: String?
)
