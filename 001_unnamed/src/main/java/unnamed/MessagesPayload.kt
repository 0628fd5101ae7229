/*
 * Gson-mapped payload of a code and a message list that can also travel through a Parcel.
 * writeToParcel writes the code, then the list size, then each Message in turn, and
 * MessagesPayloadCreator reads them back in that order, so the two must stay in step.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessagesPayload(
    @SerializedName("code") val code: String,
    @SerializedName("messages") val messages: List<Message>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Data(code=$code, messages=$messages)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(this@MessagesPayload.code)
        val featuresSize = this@MessagesPayload.messages.size
        // The size written here tells the creator how many Message entries to read back, since the
        // entries carry no end marker.
        writeInt(featuresSize)
        this@MessagesPayload.messages.forEach { smsMessage ->
            smsMessage.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessagesPayload> = MessagesPayloadCreator()
    }

    class MessagesPayloadCreator : Parcelable.Creator<MessagesPayload> {
        override fun createFromParcel(source: Parcel): MessagesPayload = with(source) {
            val code = readString()!!
            val smsCount = readInt()
            // Presized to the count; a payload with no messages writes 0 and reads back an empty
            // list.
            val messages = ArrayList<Message>(smsCount)
            repeat(smsCount) {
                // Message's own creator reads each entry, mirroring its writeToParcel above.
                messages.add(Message.CREATOR.createFromParcel(source))
            }

            MessagesPayload(code, messages)
        }

        override fun newArray(size: Int): Array<MessagesPayload?> = arrayOfNulls(size)
    }
}
