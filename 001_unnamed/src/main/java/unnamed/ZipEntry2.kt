package unnamed

import unnamed.Path

/**
 * A file or directory entry of a ZIP archive.
 */
class ZipEntry2 constructor(

  val canonicalPath: Path,
  val isDirectory: Boolean = false,
  val comment: String = "",
  val crc: Long = -1L,
  val compressedSize: Long = -1L,
  val size: Long = -1L,
  val compressionMethod: Int = -1,
  val offset: Long = -1L,
  val dosLastModifiedAtDate: Int = -1,
  val dosLastModifiedAtTime: Int = -1,

  private val ntfsLastModifiedAtFiletime: Long? = null,
  private val ntfsLastAccessedAtFiletime: Long? = null,
  private val ntfsCreatedAtFiletime: Long? = null,

  private val extendedLastModifiedAtSeconds: Int? = null,
  private val extendedLastAccessedAtSeconds: Int? = null,
  private val extendedCreatedAtSeconds: Int? = null
) {

  /**
   * Child entry paths; starts empty and is not carried over by withExtendedTimestamps.
   */
  val children: MutableList<Path> = mutableListOf()

  /**
   * Copy with the three extended timestamps replaced and every other field kept.
   */
  fun withExtendedTimestamps(
    extendedLastModifiedAtSeconds: Int?,
    extendedLastAccessedAtSeconds: Int?,
    extendedCreatedAtSeconds: Int?
  ): ZipEntry2 = ZipEntry2(
    canonicalPath = canonicalPath,
    isDirectory = isDirectory,
    comment = comment,
    crc = crc,
    compressedSize = compressedSize,
    size = size,
    compressionMethod = compressionMethod,
    offset = offset,
    dosLastModifiedAtDate = dosLastModifiedAtDate,
    dosLastModifiedAtTime = dosLastModifiedAtTime,
    ntfsLastModifiedAtFiletime = ntfsLastModifiedAtFiletime,
    ntfsLastAccessedAtFiletime = ntfsLastAccessedAtFiletime,
    ntfsCreatedAtFiletime = ntfsCreatedAtFiletime,
    extendedLastModifiedAtSeconds = extendedLastModifiedAtSeconds,
    extendedLastAccessedAtSeconds = extendedLastAccessedAtSeconds,
    extendedCreatedAtSeconds = extendedCreatedAtSeconds
  )

  /**
   * The time this entry was last modified in milliseconds, or null if not present.
   */
  val lastModifiedAt: Long?
    get() = ntfsLastModifiedAtFiletime?.ntfsFiletimeToMillis()
      ?: extendedLastModifiedAtSeconds?.let { it * 1000L }
      ?: takeIf { dosLastModifiedAtTime != -1 }?.run {
        // Reached only when neither the NTFS nor the extended time is set and the DOS time is not
        // the -1 default; extended seconds are widened to Long before multiplying.
        dosDateTimeToMillis(dosLastModifiedAtDate, dosLastModifiedAtTime)
      }

  /**
   * The time this entry was last accessed in milliseconds, or null if not present.
   */
  val ntfsLastAccessedAt: Long?
    get() = ntfsLastAccessedAtFiletime?.ntfsFiletimeToMillis()
      ?: extendedLastAccessedAtSeconds?.let { it * 1000L }

  /**
   * The time this entry was created in milliseconds, or null if not present.
   */
  val ntfsCreatedAt: Long?
    get() = ntfsCreatedAtFiletime?.ntfsFiletimeToMillis()
      ?: extendedCreatedAtSeconds?.let { it * 1000L }

}
