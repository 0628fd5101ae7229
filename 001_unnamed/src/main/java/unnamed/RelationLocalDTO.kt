/*
 * A value with a nullable id and a required type string.
 */
package unnamed

data class RelationLocalDTO(val id: String?, val type: String) {
}
