package unnamed

/**
 * Another name for PreferenceProperty, a value kept in SharedPreferences under one key.
 */
internal typealias PreferenceHolder<Model> = PreferenceProperty<Model>
