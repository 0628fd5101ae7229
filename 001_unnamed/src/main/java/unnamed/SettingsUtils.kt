/*
 * Ensures settings carry a uuid, falling back to default settings if copying throws.
 */
package unnamed

fun PriceProposalSettings.withResolvedUuid() = withUuid()

/**
 * getOrDefault's argument generates a uuid even when one is kept.
 */
fun PriceProposalSettings.resolveUuid(): String =
    runCatching { uuid.emptyToNull() }.getOrDefault(generateUuid()) ?: generateUuid()

fun PriceProposalSettings.withUuid(): PriceProposalSettings = try {
    copy(uuid = resolveUuid())
} catch (e: Exception) {
    logError(e)
    SavePriceProposalUseCase.createDefaultSettings()
}
