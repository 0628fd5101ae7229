package unnamed

import kotlin.sequences.SequencesKt__SequenceBuilderKt

/**
 * Open subclass so the sequence-builder helpers can be inherited.
 */
open class SequenceBuilderFacade : SequencesKt__SequenceBuilderKt()
