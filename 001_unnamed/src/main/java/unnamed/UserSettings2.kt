package unnamed

/** The signed-in user's stored session and settings, under the name the sync repositories give it. */
typealias UserSettings2 = UserSessionStorage
