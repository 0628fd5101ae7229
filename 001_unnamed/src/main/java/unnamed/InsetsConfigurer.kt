/*
 * Keeps one Insetter builder that callers reshape and then read through build. updateInsets turns
 * its flags into a type with typeMask and passes it to updateType. updateType wraps the type and
 * current builder in a ToggleState, runs the caller's block on it, and keeps whatever builder the
 * state holds afterwards.
 */
package unnamed

import dev.chrisbanes.insetter.Insetter

class InsetsConfigurer {

    private var insets = Insetter.builder()

    fun build() = insets

    fun updateInsets(
        ime: Boolean = false,
        navigationBars: Boolean = false,
        statusBars: Boolean = false,
        systemGestures: Boolean = false,
        mandatorySystemGestures: Boolean = false,
        displayCutout: Boolean = false,
        captionBar: Boolean = false,
        tappableElement: Boolean = false,
        f: ToggleState.() -> Unit,
    ) {
        updateType(
            type = typeMask(
                ime,
                navigationBars,
                statusBars,
                systemGestures,
                mandatorySystemGestures,
                displayCutout,
                captionBar,
                tappableElement
            ),
            f
        )
    }

    fun updateType(type: Int, f: ToggleState.() -> Unit) {
        // A zero type goes to Preconditions.fail before any ToggleState exists, and the builder
        // stays as it was.
        if (type != 0) {
            ToggleState(
                type = type,
                builder = insets,
            ).apply(f).run { insets = builder }
        } else {
            Preconditions.fail("A type is required")
        }
    }
}
