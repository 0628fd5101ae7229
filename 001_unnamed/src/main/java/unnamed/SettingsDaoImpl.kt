package unnamed

import androidx.room.RoomDatabase

/** Room's implementation of SettingsDao over the old database. */
class SettingsDaoImpl(private val database: RoomDatabase) : SettingsDao
