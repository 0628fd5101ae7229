package unnamed

/**
 * The support desk settings (Keys.SUPPORT_TICKET_FORM and the others the log lines name). This build
 * is tied to no Zendesk account and its Zendesk stand-in needs none, so they name none.
 */
object ZendeskKeys {
    fun url(): String = ""

    fun applicationId(): String = ""

    fun oauthClientId(): String = ""

    fun supportTicketForm(): Long = 0L

    fun androidMetadataField(): Long = 0L
}
