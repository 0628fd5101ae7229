/*
 * Produces a list of CustomFieldValueDto2 from mixed entities, preferring items already of that
 * type over mapping raw fields.
 */
package unnamed

class FieldListMapper(private val mapper: CustomFieldValueMapper) {
    fun map(field: CustomFieldValueDto, workspaceId: String) =
            mapper.toEntity(field, workspaceId)

    /**
     * Any CustomFieldValueDto2 present wins: a list with one such item and ten stream items
     * returns just that item, ignoring the stream items.
     */
    fun mapEntities(entities: List<HasUuidAndType>, workspaceId: String): List<CustomFieldValueDto2> {
        val domainCustomFields = entities.filterIsInstance<CustomFieldValueDto2>()
        if (domainCustomFields.isNotEmpty()){
            return domainCustomFields
        }
        // No mapped fields given: map the raw fields wrapped in stream items
        return entities.filterIsInstance<StreamItemDc>().mapNotNull {
            it.getItem() as? CustomFieldValueDto }.map { map(it, workspaceId) }.takeIf { it.isNotEmpty() }
                ?: emptyList()
    }
}
