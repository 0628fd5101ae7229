/*
 * Room type converters that keep a set of MemberPermission in one JSON text column using Gson; a
 * null value stays null in both directions.
 */
package ai.sync.calls.stream.workspace.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.MemberPermission
import unnamed.fromJsonOrDefault
import unnamed.toJsonOrNull

class MemberPermissionConverter {

  /**
   * The TypeToken keeps the Set element type that Gson would otherwise lose to generic erasure.
   */
  private val typeToken = object : TypeToken<Set<MemberPermission>>() {}
  private val gson = Gson()

  @TypeConverter
  fun parseSlots(value: String?): Set<MemberPermission>? = value?.let { gson.fromJsonOrDefault(it, emptySet(), typeToken) }

  @TypeConverter
  fun serializeSlots(slots: Set<MemberPermission>?): String? = slots?.let { gson.toJsonOrNull(it, typeToken) }


}
