package unnamed

/** Retrofit service of the backend's debug subscription endpoints; no caller uses a member of it yet. */
interface DebugSubscriptionApi
