/*
 * Item identified by a uuid string, with creation and update times held as Long values.
 */
package unnamed

interface UuidItem {
    val uuid: String
    val createdAt: Long
    val updatedAt: Long
}
