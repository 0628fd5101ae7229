package unnamed

import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

object AppEventsPersister {
  private val TAG: String = AppEventsPersister::class.java.name

  /**
   * Persist the given events to the store.
   *
   * @param eventsToPersist Events to be persisted.
   */
  @JvmStatic
  @Synchronized
  fun persistEvents(eventsToPersist: AppEventStore) {
    // When CrashGuard has disabled this class, the events are dropped without saving.
    if (CrashGuard.isDisabled(AppEventsPersister::class.java)) {
      return
    }
    // Any Throwable is reported, never rethrown, so callers never see a persistence failure.
    try {
      AppEventsSetup.prepare()

      // The whole store is loaded, changed and saved. @Synchronized keeps concurrent calls here
      // from overwriting each other's additions.
      val store = PersistedEventsStore.load()
      for (accessTokenAppId in eventsToPersist.accessTokenAppIds) {
        val appEvents = eventsToPersist.getAccumulator(accessTokenAppId)
        // An id without an accumulator throws before save, so nothing from this batch is stored.
        checkNotNull(appEvents)
        store.addEvents(accessTokenAppId, appEvents.getEvents())
      }
      PersistedEventsStore.save(store)
    } catch (e: Throwable) {
      CrashGuard.report(e, AppEventsPersister::class.java)
    }
  }

  /**
   * Persist the given event to the store.
   *
   * @param accessTokenAppIdPair the accessTokenAppIdPair for the events
   * @param appEvents the events to be persisted
   */
  @JvmStatic
  @Synchronized
  fun persistEvent(accessTokenAppIdPair: AccessTokenAppIdPair,
      appEvents: AppEventAccumulator) {
    if (CrashGuard.isDisabled(AppEventsPersister::class.java)) {
      return
    }
    try {
      AppEventsSetup.prepare()

      val store = PersistedEventsStore.load()
      store.addEvents(accessTokenAppIdPair, appEvents.getEvents())
      PersistedEventsStore.save(store)
    } catch (e: Throwable) {
      CrashGuard.report(e, AppEventsPersister::class.java)
    }
  }
}
