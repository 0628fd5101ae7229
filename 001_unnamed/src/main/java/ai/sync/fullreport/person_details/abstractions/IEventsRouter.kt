package ai.sync.fullreport.person_details.abstractions

import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.person_details.entities.UIEvent

/**
 * Events router.
 */
interface IEventsRouter {

    /**
     * Show event details.
     * @param event event model.
     */
    fun showEvent(event: UIEvent)

    /**
     * Show all existing events.
     * @param personEmail person e-mail.
     * @param type source of event click.
     */
    fun showAllEvents(personEmail: String, type: ClickableItem.AllEventsClickType)
}
