/*
 * Holds one call-log entry with its sync metadata and writes it to and reads it from an Android
 * Parcel by hand. The type is always CALL, and createdAt and updatedAt come from syncStatus.
 * writeToParcel and CallInfoCreator must handle the fields in the same order, or every later field
 * reads wrongly.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CallInfo(
  val name: String,
  val phoneNumber: String,
  val formattedPhone: String,
  val normalizedPhone: String,
  override val uuid: String,
  val duration: Int,
  val callDate: Long,
  val callType: CallType,
  val thumbnail: String,
  val jobTitle: String,
  val callNotShow: Boolean,
  val simSubscriptionId: Int?,
  val simPhone: String?,
  val deleted: Boolean = false,
  override val syncStatus: SyncStatus
) : HasUuidAndType, UuidItem, Parcelable {

  override val type: EntityType
    get() = EntityType.CALL

  /**
   * Read from syncStatus once, when the object is built, and kept as a field.
   */
  private val syncVersion: Long = syncStatus.updatedAt

  private val syncTimestamp: Long = syncStatus.createdAt

  override val createdAt: Long
    get() = syncTimestamp

  override val updatedAt: Long
    get() = syncVersion

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(phoneNumber)
    parcel.writeString(formattedPhone)
    parcel.writeString(normalizedPhone)
    parcel.writeString(uuid)
    parcel.writeInt(duration)
    parcel.writeLong(callDate)
    // Written by its enum name and read back with CallType.valueOf, so reading throws if no
    // constant has that name.
    parcel.writeString(callType.name)
    parcel.writeString(thumbnail)
    parcel.writeString(jobTitle)
    parcel.writeInt(if (callNotShow) 1 else 0)
    // A presence flag comes first, 0 for null and 1 otherwise, and the value follows only when
    // present: 7 is written as 1 then 7, and null as just 0.
    if (simSubscriptionId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
    }
    simSubscriptionId?.let { parcel.writeInt(it) }
    parcel.writeString(simPhone)
    parcel.writeInt(if (deleted) 1 else 0)
    // SyncStatus writes its own fields last. The creator reads them back with the parcelize
    // creator of SyncStatus.
    syncStatus.writeToParcel(parcel, flags)
  }

  class CallInfoCreator : Parcelable.Creator<CallInfo> {
    override fun createFromParcel(parcel: Parcel): CallInfo {
      // Reads in exactly the order writeToParcel wrote. Each !! throws if a required string comes
      // back null.
      return CallInfo(
        name = parcel.readString()!!,
        phoneNumber = parcel.readString()!!,
        formattedPhone = parcel.readString()!!,
        normalizedPhone = parcel.readString()!!,
        uuid = parcel.readString()!!,
        duration = parcel.readInt(),
        callDate = parcel.readLong(),
        callType = CallType.valueOf(parcel.readString()!!),
        thumbnail = parcel.readString()!!,
        jobTitle = parcel.readString()!!,
        callNotShow = parcel.readInt() != 0,
        simSubscriptionId = if (parcel.readInt() == 0) null else parcel.readInt(),
        simPhone = parcel.readString(),
        deleted = parcel.readInt() != 0,
        syncStatus = parcelableCreator<SyncStatus>().createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<CallInfo?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CallInfo> = CallInfoCreator()
  }
}
