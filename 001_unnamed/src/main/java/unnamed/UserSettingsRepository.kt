package unnamed

/**
 * The user's stored SIM cards, export account, language and the incoming-call flag, as callers
 * name it; it is CardsHost (LocalSettingsStore implements it).
 */
typealias UserSettingsRepository = CardsHost
