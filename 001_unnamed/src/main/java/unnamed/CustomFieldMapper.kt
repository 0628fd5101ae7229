/*
 * Converts an uploaded file's columns into ParcelableFields, typing each column by its contact
 * attribute or else by the first custom field with exactly the same name.
 */
package unnamed

class CustomFieldMapper {


	fun mapUploadFields(
		uploadFileDC: UploadFileDC,
		customFields: List<CustomField3>
	): UploadFileResult {
		return UploadFileResult(
			uploadFileDC.fileId,
			null,
			null,
			fields = uploadFileDC.columns.map { lr ->
				val customField = customFields.firstOrNull { lr.name == it.name }?.let {
					CustomCsvField(it)
				}
				// a known contact attribute takes precedence over a matching custom field
				ParcelableField(
					lr.index,
					lr.name,
					lr.exampleValue,
					FieldTypeSource.fromContactAttr(lr.contactAttr) ?: customField
				)
			}
		)
	}

}
