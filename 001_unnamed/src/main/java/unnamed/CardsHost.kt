/*
 * Contract for reading and setting SIM card states, plus the account, debug flag and language.
 */
package unnamed

interface CardsHost {
    fun getCards(): List<SimCardState>

    fun hasCards(): Boolean

    fun getAccount(): SystemContactsAccount?

    fun setCards(cards: List<SimCardState>)

    fun isDebug(): Boolean

    fun getLanguage(): String?
}
