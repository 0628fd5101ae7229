package unnamed

/**
 * A rough grade of the download bandwidth, from the measured speed; UNKNOWN when none was measured.
 */
enum class DownloadQuality {
    UNKNOWN,
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
}
