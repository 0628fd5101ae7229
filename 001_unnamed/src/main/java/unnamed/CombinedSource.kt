/*
 * Combines HasUuidAndType and BoardColumnItem into one interface, adding nothing.
 */
package unnamed

interface CombinedSource :
    HasUuidAndType,
    BoardColumnItem
