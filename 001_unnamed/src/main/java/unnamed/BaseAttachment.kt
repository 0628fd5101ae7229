/*
 * Defines a closed family of immutable attachment records, one per media kind, which differ only
 * in the fixed type they report, and lets each record pass through an Android Parcel. The base
 * class maps the nullable stored fields onto the non-null members of Attachment, filling in
 * defaults where a status is missing. Each subtype writes its eleven constructor values to a
 * Parcel in one fixed order. Each nullable enum is written as a 0/1 presence flag followed by the
 * constant's name. The matching creator reads the values back in that same order. Which subtype
 * comes back depends only on which CREATOR reads the parcel, because type itself is never written.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, every subtype is declared here, so a when with one branch per
 * subtype needs no else. Each subtype declares the four shared values again as its own constructor
 * properties, so they take part in its generated equals, hashCode, copy and toString.
 */
sealed class BaseAttachment(
    override val uuid: String,
    override val title: String,
    override val size: Long,
    override val mimeType: String
) : Attachment, FlipItem, Parcelable {

    /**
     * Each subtype sets this in its class body rather than its constructor, so it is left out of
     * the data class equals, hashCode, copy and toString. Objects of different subtypes still
     * never compare equal, because the generated equals also checks the class.
     */
    abstract val type: MediaType
    abstract val createdAt: Long
    /**
     * Stored as a plain Long that nothing here converts or checks; modifiedTime reports this value
     * unchanged.
     */
    abstract val updatedAt: Long
    /**
     * Null when no local copy is recorded. path turns null into an empty string, so callers of
     * path cannot tell null apart from an empty value.
     */
    abstract val fileLocalUrl: String?
    abstract val downloadStatus: DownloadStatus?
    abstract val uploadStatus: UploadStatus?
    abstract val thumbnailUrl: String?

    // Attachment's view of the fields above: no status yet reads as not downloaded / stored.
    override val path: String get() = fileLocalUrl.orEmpty()
    /**
     * Zero for every subtype, audio and video included, because no duration value is stored
     * anywhere in these records.
     */
    override val duration: Long get() = 0L
    /**
     * Returns the subtype's fixed type, so owner and type always agree for any instance.
     */
    override val owner: MediaType2 get() = type
    /**
     * For example, an attachment parcelled with downloadStatus null is read back with null, and
     * thumbnail then reports DownloadStatus.NONE.
     */
    override val thumbnail: DownloadStatus get() = downloadStatus ?: DownloadStatus.NONE
    override val modifiedTime: Long get() = updatedAt
    /**
     * A null uploadStatus reads as COMPLETED, so an attachment with no recorded upload looks the
     * same here as one whose upload finished.
     */
    override val status: UploadStatus get() = uploadStatus ?: UploadStatus.COMPLETED
    /**
     * Passes thumbnailUrl through unchanged, null included.
     */
    override val extension: String? get() = thumbnailUrl

    /**
     * BaseAttachment does not declare url, so the url property here overrides a member of
     * Attachment or FlipItem. It is the only non-null value beyond the four passed to the base
     * constructor.
     */
    internal data class PdfAttachment(
        override val uuid: String,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        override val thumbnailUrl: String?,
        override val url: String,
        override val createdAt: Long,
        override val updatedAt: Long,
        override val fileLocalUrl: String?,
        override val downloadStatus: DownloadStatus?,
        override val uploadStatus: UploadStatus?
    ) : BaseAttachment(uuid, title, size, mimeType) {
        /**
         * Not written to the Parcel. PdfCreator always builds a PdfAttachment, and the class body
         * supplies this value again.
         */
        override val type: MediaType = MediaType.PDF

        /**
         * Zero means the parcel holds no file descriptors, which matches the strings, longs and
         * ints written below.
         */
        override fun describeContents(): Int = 0

        /**
         * Parcel stores no field names and is read by position alone, so any change to this order
         * or to the set of values must be mirrored in PdfCreator.createFromParcel, or every later
         * read shifts onto the wrong value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(title)
            dest.writeLong(size)
            dest.writeString(mimeType)
            // writeString accepts null, so the two nullable strings need no presence flag;
            // readString returns the null on the other side.
            dest.writeString(thumbnailUrl)
            dest.writeString(url)
            dest.writeLong(createdAt)
            dest.writeLong(updatedAt)
            dest.writeString(fileLocalUrl)
            // For example, downloadStatus NONE writes 1 and then "NONE". The reader sees the 1 and
            // passes the name to valueOf, while a null status writes only the 0.
            if (downloadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The smart cast works because downloadStatus is a val. The declared constant name
                // is written, so a renamed constant cannot be read back: valueOf throws
                // IllegalArgumentException for a name it does not know.
                dest.writeString(downloadStatus.name)
            }

            if (uploadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(uploadStatus.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PdfAttachment> = PdfCreator()
        }

        /**
         * This is a nested class, not an inner one, so it holds no reference to any PdfAttachment,
         * and the one instance stored in CREATOR serves the whole class.
         */
        class PdfCreator : Parcelable.Creator<PdfAttachment> {
            /**
             * Arguments are read in exactly the order writeToParcel wrote them. The non-null
             * fields use !!, so reading a null where one is expected throws NullPointerException
             * rather than building a PdfAttachment with null in a non-null property.
             */
            override fun createFromParcel(parcel: Parcel): PdfAttachment = PdfAttachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DownloadStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UploadStatus.valueOf(parcel.readString()!!)
            )

            /**
             * Parcel calls this when it reads a typed array of these objects. Every slot starts
             * null and is then filled by createFromParcel.
             */
            override fun newArray(size: Int): Array<PdfAttachment?> = arrayOfNulls(size)
        }
    }

    /**
     * Same fields and Parcel layout as PdfAttachment, and only type differs. Keep the two in step.
     */
    internal data class OtherAttachment(
        override val uuid: String,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        override val thumbnailUrl: String?,
        override val url: String,
        override val createdAt: Long,
        override val updatedAt: Long,
        override val fileLocalUrl: String?,
        override val downloadStatus: DownloadStatus?,
        override val uploadStatus: UploadStatus?
    ) : BaseAttachment(uuid, title, size, mimeType) {
        /**
         * Apart from the class itself, this value is the only difference from PdfAttachment, and
         * like the PDF type it stays out of the parcel.
         */
        override val type: MediaType = MediaType.OTHER

        override fun describeContents(): Int = 0

        /**
         * This must write the same sequence as PdfAttachment.writeToParcel so that both creators
         * keep one reading order; OtherCreator reads it back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(title)
            dest.writeLong(size)
            dest.writeString(mimeType)
            dest.writeString(thumbnailUrl)
            dest.writeString(url)
            dest.writeLong(createdAt)
            dest.writeLong(updatedAt)
            dest.writeString(fileLocalUrl)
            if (downloadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(downloadStatus.name)
            }

            if (uploadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(uploadStatus.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OtherAttachment> = OtherCreator()
        }

        class OtherCreator : Parcelable.Creator<OtherAttachment> {
            /**
             * Kotlin evaluates arguments left to right, and that keeps each read aligned with its
             * write. Each status argument reads its flag first and reads a name only when the flag
             * is nonzero, so a null status consumes just the flag int.
             */
            override fun createFromParcel(parcel: Parcel): OtherAttachment = OtherAttachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DownloadStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UploadStatus.valueOf(parcel.readString()!!)
            )

            /**
             * Same contract as the other creators: an array of the requested length with every
             * element null.
             */
            override fun newArray(size: Int): Array<OtherAttachment?> = arrayOfNulls(size)
        }
    }

    /**
     * Same fields and Parcel layout as PdfAttachment, and only type differs.
     */
    internal data class AudioAttachment(
        override val uuid: String,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        override val thumbnailUrl: String?,
        override val url: String,
        override val createdAt: Long,
        override val updatedAt: Long,
        override val fileLocalUrl: String?,
        override val downloadStatus: DownloadStatus?,
        override val uploadStatus: UploadStatus?
    ) : BaseAttachment(uuid, title, size, mimeType) {
        /**
         * Like the other subtypes, this value is fixed and never read from a parcel.
         */
        override val type: MediaType = MediaType.AUDIO

        override fun describeContents(): Int = 0

        /**
         * Because this repeats the sequence in PdfAttachment.writeToParcel, a change to one
         * class's layout has to be copied into all six writers and all six creators.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(title)
            dest.writeLong(size)
            dest.writeString(mimeType)
            dest.writeString(thumbnailUrl)
            dest.writeString(url)
            dest.writeLong(createdAt)
            dest.writeLong(updatedAt)
            dest.writeString(fileLocalUrl)
            if (downloadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(downloadStatus.name)
            }

            if (uploadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(uploadStatus.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioAttachment> = AudioCreator()
        }

        class AudioCreator : Parcelable.Creator<AudioAttachment> {
            /**
             * The layout carries no type marker, so a parcel written by another subtype would be
             * accepted here and come back as an AudioAttachment with that data.
             */
            override fun createFromParcel(parcel: Parcel): AudioAttachment = AudioAttachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DownloadStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UploadStatus.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<AudioAttachment?> = arrayOfNulls(size)
        }
    }

    /**
     * Same fields and Parcel layout as PdfAttachment, and only type differs.
     */
    internal data class ImageAttachment(
        override val uuid: String,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        override val thumbnailUrl: String?,
        override val url: String,
        override val createdAt: Long,
        override val updatedAt: Long,
        override val fileLocalUrl: String?,
        override val downloadStatus: DownloadStatus?,
        override val uploadStatus: UploadStatus?
    ) : BaseAttachment(uuid, title, size, mimeType) {
        /**
         * IMAGE is reported for every instance; copy cannot change it, because it is not a
         * constructor parameter.
         */
        override val type: MediaType = MediaType.IMAGE

        override fun describeContents(): Int = 0

        /**
         * The writer and ImageCreator must agree value for value; for example, dropping url here
         * would make the reader take createdAt's bytes as the url string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(title)
            dest.writeLong(size)
            dest.writeString(mimeType)
            dest.writeString(thumbnailUrl)
            dest.writeString(url)
            dest.writeLong(createdAt)
            dest.writeLong(updatedAt)
            dest.writeString(fileLocalUrl)
            if (downloadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(downloadStatus.name)
            }

            if (uploadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(uploadStatus.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageAttachment> = ImageCreator()
        }

        class ImageCreator : Parcelable.Creator<ImageAttachment> {
            /**
             * The !! on uuid, title, mimeType and url means a parcel holding null at any of those
             * four positions fails with NullPointerException instead of producing a record.
             */
            override fun createFromParcel(parcel: Parcel): ImageAttachment = ImageAttachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DownloadStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UploadStatus.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<ImageAttachment?> = arrayOfNulls(size)
        }
    }

    /**
     * Same fields and Parcel layout as PdfAttachment, and only type differs.
     */
    internal data class VideoAttachment(
        override val uuid: String,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        override val thumbnailUrl: String?,
        override val url: String,
        override val createdAt: Long,
        override val updatedAt: Long,
        override val fileLocalUrl: String?,
        override val downloadStatus: DownloadStatus?,
        override val uploadStatus: UploadStatus?
    ) : BaseAttachment(uuid, title, size, mimeType) {
        /**
         * VIDEO is reported here, while duration from the base still returns zero.
         */
        override val type: MediaType = MediaType.VIDEO

        override fun describeContents(): Int = 0

        /**
         * The status flags are written last, so each status either writes one int or writes an int
         * and a string, and no later field depends on which happened.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(title)
            dest.writeLong(size)
            dest.writeString(mimeType)
            dest.writeString(thumbnailUrl)
            dest.writeString(url)
            dest.writeLong(createdAt)
            dest.writeLong(updatedAt)
            dest.writeString(fileLocalUrl)
            if (downloadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(downloadStatus.name)
            }

            if (uploadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(uploadStatus.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoAttachment> = VideoCreator()
        }

        class VideoCreator : Parcelable.Creator<VideoAttachment> {
            /**
             * Reads happen in the order the arguments appear, so reordering these arguments, even
             * with matching types, silently swaps values such as createdAt and updatedAt.
             */
            override fun createFromParcel(parcel: Parcel): VideoAttachment = VideoAttachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DownloadStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UploadStatus.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<VideoAttachment?> = arrayOfNulls(size)
        }
    }

    /**
     * Same fields and Parcel layout as PdfAttachment, and only type differs.
     */
    internal data class TextAttachment(
        override val uuid: String,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        override val thumbnailUrl: String?,
        override val url: String,
        override val createdAt: Long,
        override val updatedAt: Long,
        override val fileLocalUrl: String?,
        override val downloadStatus: DownloadStatus?,
        override val uploadStatus: UploadStatus?
    ) : BaseAttachment(uuid, title, size, mimeType) {
        /**
         * TEXT is reported for every instance and, as in the other subtypes, is left out of
         * equality and of the parcel.
         */
        override val type: MediaType = MediaType.TEXT

        override fun describeContents(): Int = 0

        /**
         * This writes the same eleven values in the same order as every other subtype, with both
         * status flags coming after fileLocalUrl.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(title)
            dest.writeLong(size)
            dest.writeString(mimeType)
            dest.writeString(thumbnailUrl)
            dest.writeString(url)
            dest.writeLong(createdAt)
            dest.writeLong(updatedAt)
            dest.writeString(fileLocalUrl)
            if (downloadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(downloadStatus.name)
            }

            if (uploadStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(uploadStatus.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextAttachment> = TextCreator()
        }

        class TextCreator : Parcelable.Creator<TextAttachment> {
            /**
             * As with every creator here, reading never checks which subtype wrote the parcel;
             * only the caller's choice of CREATOR decides that the result is a TextAttachment.
             */
            override fun createFromParcel(parcel: Parcel): TextAttachment = TextAttachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DownloadStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UploadStatus.valueOf(parcel.readString()!!)
            )

            /**
             * Returns a nullable array, because Parcel fills its slots only after allocating it.
             */
            override fun newArray(size: Int): Array<TextAttachment?> = arrayOfNulls(size)
        }
    }
}
