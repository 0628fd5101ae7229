/*
 * Serializes log events to JSON after their tags, extra attributes and user attributes pass
 * through the validator.
 */
package unnamed

class LogJsonSerializer(
        private val dataConstraints: AttributeValidator = DefaultAttributeValidator()
) : JsonSerializer<LogEvent> {

    /**
     * Tags are split on commas, filtered and joined again; attributes lose blank keys after
     * validation; a null user stays null, otherwise only its extra attributes are validated.
     */
    fun sanitizeLog(log: LogEvent): LogEvent {
        return log.copy(
                tags = dataConstraints.filterTags(log.tags.split(",")).joinToString(","),
                additionalProperties = dataConstraints.validateAttributes(log.additionalProperties).filterKeys { it.isNotBlank() }.toAttributeMap(),
                usr = log.usr?.let { data ->
                    data.copy(
                            additionalProperties = dataConstraints.validateAttributes(data.additionalProperties, "usr", "user extra information")
                    )
                }
        )
    }

    override fun serialize(model: LogEvent): String {
        return sanitizeLog(model).toJson().toString()
    }

    companion object {

    }
}
