/*
 * Turns epoch-millisecond creation and update times into localized labels. formatTimestamp leaves
 * out the year for timestamps in the current year in the device's zone. The helpers treat zero
 * like null, so an unset time gives no label.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R
import org.threeten.bp.Instant
import org.threeten.bp.Year
import org.threeten.bp.ZoneId

fun formatTimestamp(
    timestamp: Long,
    formatter: PatternFormatter = DateFormatter.weekdayDateTimeFormat,
    formatterWithYear: PatternFormatter = DateFormatter.fullDateTimeFormat,
): String = DateFormatter.fromMillisToDateTime(timestamp)
    .format(if (isThisYear(timestamp)) formatter else formatterWithYear)

/** This timestamp as formatTimestamp labels it (a creation or update time). */
fun Long.formatTimestampLabel(): String = formatTimestamp(this)

/**
 * For example, created 1000 and updated 2000 give an "updated" line and a "created" line separated
 * by the system line separator. When both are equal and nonzero, only the created line is shown.
 * An updated time with no created time gives the updated line alone, and with neither set the
 * result is null.
 */
fun updatedAndCreatedAt(context: Context, createdAt: Long?, updatedAt: Long?) = when {
    updatedAt.nullIfZero() != null && createdAt.nullIfZero() != null && updatedAt != createdAt ->
        context.getLocalizedString(R.string.updated, formatTimestamp(updatedAt!!)) +
        System.getProperty("line.separator") +
        context.getLocalizedString(R.string.created_at, formatTimestamp(createdAt!!))

    updatedAt.nullIfZero() != null && createdAt.nullIfZero() == null ->
        context.getLocalizedString(R.string.updated, formatTimestamp(updatedAt!!))

    createdAt.nullIfZero() != null ->
        context.getLocalizedString(R.string.created_at, formatTimestamp(createdAt!!))

    else -> null
}

/**
 * Prefers updatedAt and falls back to createdAt, but both are labelled with the "updated" string.
 */
fun updated(context: Context, createdAt: Long?, updatedAt: Long?) = when {
    updatedAt.nullIfZero() != null ->
        context.getLocalizedString(R.string.updated, formatTimestamp(updatedAt!!))

    createdAt.nullIfZero() != null ->
        context.getLocalizedString(R.string.updated, formatTimestamp(createdAt!!))

    else -> null
}

/**
 * Same preference as updated, but without any label text.
 */
fun lastModified(createdAt: Long?, updatedAt: Long?) = when {
    updatedAt.nullIfZero() != null -> formatTimestamp(updatedAt!!)
    createdAt.nullIfZero() != null -> formatTimestamp(createdAt!!)
    else -> null
}

/**
 * Year.now also uses the system default zone, so both sides compare years in the same zone.
 */
fun isThisYear(timestamp: Long) =
    Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).year == Year.now().value

/**
 * Zero is mapped to null, and null stays null.
 */
fun Long?.nullIfZero() = if (this == 0L) null else this
