package unnamed

/**
 * Where the business card view screen's menu actions lead (BusinessCardViewModel hands each on).
 */
interface BusinessCardViewNavigation {
    fun shareBusinessCard(url: String)
    fun openSettings()
    fun openEditor()
    fun sendBusinessCard()
}
