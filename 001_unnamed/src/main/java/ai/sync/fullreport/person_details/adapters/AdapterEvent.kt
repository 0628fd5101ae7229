package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.person_details.entities.UIEvent

/**
 * Adapter events.
 */
sealed class AdapterEvent {

    /**
     * [UIEvent] item is clicked.
     * @param item an event.
     */
    data class EventItemPressed(val item: UIEvent) : AdapterEvent()

    /**
     * All events button is pressed.
     */
    object AllEventsButtonPressed : AdapterEvent()
}
