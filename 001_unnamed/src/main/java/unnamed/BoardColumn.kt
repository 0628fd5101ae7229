package unnamed

/**
 * A board column as screens and parcels carry it.
 */
typealias BoardColumn = CollabBoardColumn3
