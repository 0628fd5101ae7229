package unnamed

/**
 * Validation of attributes, tags and timings. validateTimings accepts null and still returns a
 * non-null map.
 */
interface AttributeValidator {

  /**
   * Валидирует атрибуты
   *
   * @param attributes Набор атрибутов для валидации
   */
  fun <T> validateAttributes(
    attributes: Map<String, T>,
    keyPrefix: String? = null,
    attributesGroupName: String? = null,
    reservedKeys: Set<String> = emptySet()
  ): Map<String, T>

  /**
   * Валидирует тэги
   *
   * @param tags Набор тэгов для валидации
   */
  fun filterTags(tags: List<String>): List<String>

  /**
   * Валидирует таймеры
   *
   * @param timings Набор таймеров для валидации
   */
  fun validateTimings(timings: Map<String, Long>?): Map<String, Long>
}
