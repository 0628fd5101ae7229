package unnamed

import com.jakewharton.rxrelay3.PublishRelay

/** A relay that passes each event to the observers subscribed at that moment. */
typealias EventRelay<T> = PublishRelay<T>
