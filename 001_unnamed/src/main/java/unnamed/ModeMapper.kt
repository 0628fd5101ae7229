/*
 * Maps each Mode value to its lowercase string for API requests.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode

class ModeMapper {
    /**
     * The when is exhaustive, so a new Mode constant fails to compile until it is mapped here.
     */
    fun toApiValue(mode: Mode): String = when (mode) {
        Mode.PREVIEW -> "preview"
        Mode.PUBLISH -> "publish"
    }
}
