/*
 * Holds one call-log entry with its contact and caller details, and moves it between Android
 * components as a Parcelable. writeToParcel and ParcelCreator.createFromParcel share one fixed
 * field order: each value is written and read back in the same sequence, so adding, removing or
 * reordering a field means changing both together. The nullable SIM id and the task each get a 0/1
 * presence int before them, lists get their size, and the enum is stored by its name. A few
 * derived values are set once in the class body and are outside the data class's equals, hashCode
 * and copy.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LocalCall(
    override val uuid: String,
    val contactUuid: String,
    val contactAnchorId: String?,
    val contactWorkspaceId: String?,
    val contactAssignedId: String?,
    val contactAssignedEmail: String?,
    val contactEmail: String?,
    val contactAssignedFullName: String?,
    val contactThumbnail: String,
    val jobTitle: String,
    val duration: Int,
    val contactName: String,
    val callerSuggestName: String,
    val callerName: String,
    val formattedPhone: String,
    val normalizedPhone: String,
    override val phoneNumber: String,
    val type: CallType,
    var callDate: Long,
    val callerJobTitle: String,
    val callerThumbnail: String,
    val callerIsBigSpammer: Boolean,
    val callerSpamReportCount: Int,
    val callerSuggestJobTitle: String,
    val callerAttrsSpammer: Boolean,
    val tags: List<Tag>,
    var noteItems: List<ContactRecord>,
    val task: Task2?,
    val count: Int,
    var firstCallDate: Long,
    val isContactFromServer: Boolean = false,

    val isDoNotShowContact: Boolean,
    val isArchivedContact: Boolean,
    val notShow: Boolean,
    @get:JvmName("getCallLabel") val label: String? = null,
    val simSubscriptionId: Int?,
    val simNumber: String?,
) : ContactEntry2, UserCredentials, Parcelable {
    /**
     * Body properties like this one are copied from constructor values at construction and, being
     * outside the primary constructor, take no part in equals, hashCode, toString or copy.
     */
    val sourceAnchorId: String? = contactAnchorId

    val sourceContactUuid: String = contactUuid

    val sourceAssignedId: String? = contactAssignedId

    /**
     * name4 and accessToken are getters that forward to constructor values on each read rather
     * than storing their own copy.
     */
    override val name4: String get() = contactUuid

    override val accessToken: String? get() = contactAssignedId

    // Computed once at construction, before sourceWorkspaceId is set
    override val refreshToken: String? = ContactPermissions.getDisplayName(this)

    val sourceWorkspaceId: String? = contactWorkspaceId

    /**
     * Returns the workspace id, or an empty string when it is null; the label property's getter is
     * renamed to getCallLabel on the JVM so it does not clash with this method.
     */
    override fun getLabel(): String = contactWorkspaceId.orEmpty()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format; createFromParcel reads the same fields in exactly
     * this sequence, and any mismatch shifts every later value onto the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(contactUuid)
        out.writeString(contactAnchorId)
        out.writeString(contactWorkspaceId)
        out.writeString(contactAssignedId)
        out.writeString(contactAssignedEmail)
        out.writeString(contactEmail)
        out.writeString(contactAssignedFullName)
        out.writeString(contactThumbnail)
        out.writeString(jobTitle)
        out.writeInt(duration)
        out.writeString(contactName)
        out.writeString(callerSuggestName)
        out.writeString(callerName)
        out.writeString(formattedPhone)
        out.writeString(normalizedPhone)
        out.writeString(phoneNumber)
        // The enum travels as its constant name, so the reader's valueOf throws if the name is not
        // a CallType constant.
        out.writeString(type.name)
        out.writeLong(callDate)
        out.writeString(callerJobTitle)
        out.writeString(callerThumbnail)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        out.writeInt(if (callerIsBigSpammer) 1 else 0)
        out.writeInt(callerSpamReportCount)
        out.writeString(callerSuggestJobTitle)
        out.writeInt(if (callerAttrsSpammer) 1 else 0)
        // Each list is a size int followed by that many elements; writeParcelable also records
        // each element's class so the reader can rebuild it.
        out.writeInt(tags.size)
        for (tag in tags) out.writeParcelable(tag, flags)
        out.writeInt(noteItems.size)
        for (notes in noteItems) out.writeParcelable(notes, flags)
        // A 0/1 presence flag comes before the task. The task is written without a class name, so
        // the reader must call Task2's creator directly.
        if (task == null) out.writeInt(0)
        else {
            out.writeInt(1)
            task.writeToParcel(out, flags)
        }
        out.writeInt(count)
        out.writeLong(firstCallDate)
        out.writeInt(if (isContactFromServer) 1 else 0)
        out.writeInt(if (isDoNotShowContact) 1 else 0)
        out.writeInt(if (isArchivedContact) 1 else 0)
        out.writeInt(if (notShow) 1 else 0)
        out.writeString(label)
        // The SIM id uses a presence flag so null survives: null writes just 0, while 5 writes 1
        // then 5.
        if (simSubscriptionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(simSubscriptionId)
        }
        out.writeString(simNumber)
    }

    /**
     * Computed on every read by chaining orDefaultString from callerSuggestName through
     * contactName to callerName, in that order of precedence.
     */
    val displayName: String
        get() = callerSuggestName.orDefaultString(contactName).orDefaultString(callerName)

    class ParcelCreator : Parcelable.Creator<LocalCall> {
        // Reads each field in the order writeToParcel wrote it, holds them in locals and builds
        // the LocalCall only at the end, where non-null constructor parameters are asserted with
        // !!, so a null in any of those strings throws.
        override fun createFromParcel(parcel: Parcel): LocalCall {
            val uuid = parcel.readString()
            val contactUuid = parcel.readString()
            val contactAnchorId = parcel.readString()
            val contactWorkspaceId = parcel.readString()
            val contactAssignedId = parcel.readString()
            val contactAssignedEmail = parcel.readString()
            val contactEmail = parcel.readString()
            val contactAssignedFullName = parcel.readString()
            val contactThumbnail = parcel.readString()
            val jobTitle = parcel.readString()
            val duration = parcel.readInt()
            val contactName = parcel.readString()
            val callerSuggestName = parcel.readString()
            val callerName = parcel.readString()
            val formattedPhone = parcel.readString()
            val normalizedPhone = parcel.readString()
            val phoneNumber = parcel.readString()
            val type = CallType.valueOf(parcel.readString()!!)
            val callDate = parcel.readLong()
            val callerJobTitle = parcel.readString()
            val callerThumbnail = parcel.readString()
            val callerIsBigSpammer = parcel.readInt() != 0
            val callerSpamReportCount = parcel.readInt()
            val callerSuggestJobTitle = parcel.readString()
            val callerAttrsSpammer = parcel.readInt() != 0
            // The stored size sets the loop count and the initial list capacity; each element is
            // resolved with this class's class loader and must not be null.
            val tagsCount = parcel.readInt()
            val tags: MutableList<Tag> = ArrayList(tagsCount)
            run {
                var i = 0
                while (i < tagsCount) {
                    tags.add(
                        parcel.readParcelable<Tag>(
                            LocalCall::class.java.classLoader
                        )!!
                    )
                    i++
                }
            }
            val notesCount = parcel.readInt()
            val noteItems: MutableList<ContactRecord> = ArrayList(notesCount)
            run {
                var i = 0
                while (i < notesCount) {
                    noteItems.add(
                        parcel.readParcelable<ContactRecord>(
                            LocalCall::class.java.classLoader
                        )!!
                    )
                    i++
                }
            }
            val hasTask = 0 != parcel.readInt()
            // This reads directly through Task2's creator to match the direct task.writeToParcel
            // call, since no class name comes in between.
            val task = if (hasTask) parcelableCreator<Task2>().createFromParcel(parcel) else null
            val count = parcel.readInt()
            val firstCallDate = parcel.readLong()
            val isContactFromServer = parcel.readInt() != 0
            val isDoNotShowContact = parcel.readInt() != 0
            val isArchivedContact = parcel.readInt() != 0
            val notShow = parcel.readInt() != 0
            val label = parcel.readString()
            // The flag int is read first; only when it is nonzero is the following int taken as
            // the id.
            val simSubscriptionId = if (parcel.readInt() != 0) parcel.readInt() else null
            val simNumber = parcel.readString()
            return LocalCall(
                uuid!!,
                contactUuid!!,
                contactAnchorId,
                contactWorkspaceId,
                contactAssignedId,
                contactAssignedEmail,
                contactEmail,
                contactAssignedFullName,
                contactThumbnail!!,
                jobTitle!!,
                duration,
                contactName!!,
                callerSuggestName!!,
                callerName!!,
                formattedPhone!!,
                normalizedPhone!!,
                phoneNumber!!,
                type,
                callDate,
                callerJobTitle!!,
                callerThumbnail!!,
                callerIsBigSpammer,
                callerSpamReportCount,
                callerSuggestJobTitle!!,
                callerAttrsSpammer,
                tags,
                noteItems,
                task,
                count,
                firstCallDate,
                isContactFromServer,
                isDoNotShowContact,
                isArchivedContact,
                notShow,
                label,
                simSubscriptionId,
                simNumber
            )
        }

        // Returns an array of i null slots for the framework to fill.
        override fun newArray(i: Int): Array<LocalCall?> {
            return arrayOfNulls(i)
        }
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocalCall> = ParcelCreator()
    }
}
