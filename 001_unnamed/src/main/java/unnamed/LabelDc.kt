/*
 * Gson-mapped label holding a name and an enabled flag, with equality based on both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class LabelDc(
  @SerializedName("name") val name: String?,
  @SerializedName("is_enabled") val isEnabled: Boolean?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LabelDc) return false

    if (name != other.name) return false
    if (isEnabled != other.isEnabled) return false

    return true
  }

  override fun hashCode(): Int {
    // Kotlin's nullable hashCode gives 0 for null, so labels with null fields hash the same way
    // equals compares them.
    var result = name.hashCode()
    result = 31 * result + isEnabled.hashCode()
    return result
  }

  override fun toString(): String {
    return "LabelDC(name=$name, isEnabled=$isEnabled)"
  }

  fun getDisplayName(): String? {
    return name
  }
}
