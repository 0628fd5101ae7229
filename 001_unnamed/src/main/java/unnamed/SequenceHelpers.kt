/*
 * Subclasses the standard library class SequencesKt__SequencesKt as an open class.
 */
package unnamed

import kotlin.sequences.SequencesKt__SequencesKt

open class SequenceHelpers : SequencesKt__SequencesKt()
