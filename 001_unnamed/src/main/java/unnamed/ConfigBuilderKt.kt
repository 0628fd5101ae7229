package unnamed

/**
 * Creates a new format instance starting from [from] and configured by [builderAction].
 */
fun buildPolicy(from: JsonFormat = JsonFormat.Default, builderAction: JsonBuilder.() -> Unit): JsonFormat {
    // Starts from the settings of from, which builderAction then overrides.
    val builderImpl = JsonBuilder(from).apply(builderAction)
    return PolicyConfigImpl(builderImpl.build(), builderImpl.module())
}
