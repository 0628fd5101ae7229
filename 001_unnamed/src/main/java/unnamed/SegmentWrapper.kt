/*
 * Inline wrapper over a raw value in which the CLOSED sentinel means no segment; reading segment
 * then throws.
 */
package unnamed

@JvmInline
value class SegmentWrapper<S : PointerSegment<S>>(val value: Any?) {
    val isAbsent: Boolean
        get() = this.value === CLOSED

    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() = if (this.value === CLOSED) error("Does not contain segment") else this.value as S
}
