/*
 * Local relation record with an optional id and a type, also available under the RelationLocalDto2
 * alias.
 */
package unnamed

data class RelationLocalDTO(
        val id: String?,
        val type: String,
)

typealias RelationLocalDto2 = RelationLocalDTO
