/*
 * Holds a message id, its text and a receivedAt value of type AppContainer.
 */
package unnamed

data class ContactMessage(
    val id: String,
    val message: String,
    val receivedAt: AppContainer
)
