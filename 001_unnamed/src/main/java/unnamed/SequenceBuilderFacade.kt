package unnamed



/**
 * Open facade class; the sequence-builder helpers are top-level functions in kotlin.sequences.
 */
open class SequenceBuilderFacade
