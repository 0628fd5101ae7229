package unnamed

/**
 * The served Okio's Buffer.
 */
typealias Buffer2 = okio.Buffer
