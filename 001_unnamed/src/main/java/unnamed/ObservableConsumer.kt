package unnamed

import com.jakewharton.rxrelay3.Relay

/** Callers name a relay, both the Observable they read and the Consumer they push to, ObservableConsumer. */
typealias ObservableConsumer<T> = Relay<T>
