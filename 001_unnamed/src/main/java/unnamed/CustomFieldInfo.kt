package unnamed

/**
 * The DAOs and repositories name a custom field value together with its field CustomFieldInfo;
 * it is CustomFieldInfoDTO.
 */
typealias CustomFieldInfo = CustomFieldInfoDTO
