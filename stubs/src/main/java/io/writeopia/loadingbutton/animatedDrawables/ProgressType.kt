// Stand-in for io.writeopia:loading-button (not served here). Replaces
// io.writeopia.loadingbutton.animatedDrawables.ProgressType: whether a loading button shows a known
// amount of progress or just that it is busy.
package io.writeopia.loadingbutton.animatedDrawables

enum class ProgressType {
    DETERMINATE,
    INDETERMINATE
}
