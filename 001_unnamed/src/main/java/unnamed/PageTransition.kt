/*
 * Animates a layout change in three sequential steps, fade out, move and resize, then fade in,
 * each lasting 150 ms.
 */
package unnamed

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

class PageTransition : TransitionSet() {
    init {
        ordering = ORDERING_SEQUENTIAL
        startDelay = 0
        duration = 150
        addTransition(Fade(Fade.OUT))
            .addTransition(ChangeBounds())
            .addTransition(Fade(Fade.IN))
    }
}
