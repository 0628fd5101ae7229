/*
 * Forwards conversions to CustomFieldValueConverter; toModels maps each item in order, and an
 * empty list gives an empty list.
 */
package unnamed

class CustomFieldValueMapper(private val mapper: CustomFieldValueConverter) {
    fun toEntity(customFieldValue: CustomFieldValueDto, workspaceId: String) = mapper.toEntity(customFieldValue, workspaceId)

    fun toModel(customFieldValue: CustomFieldValueDto2) = mapper.toModel(customFieldValue)

    fun toModels(items: List<CustomFieldValueDto2>) = items.map { toModel(it) }
}
