package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.person_details.entities.UIEvent
import io.reactivex.rxjava3.subjects.PublishSubject
import unnamed.ItemBinder

/**
 * Abstract class for event adapters.
 */
abstract class AbsEventsAdapter : ItemBinder<UIEvent>() {

    /**
     * Events publishing.
     */
    val eventSubject = PublishSubject.create<AdapterEvent>()

    /**
     * Check if adapter is suitable for binding.
     * @param items elements.
     * @param position data item position.
     * @return true - is suitable, false - is not suitable.
     */
    abstract override fun isForViewType(items: List<*>, position: Int): Boolean
}
