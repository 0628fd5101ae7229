/*
 * Builds up Insetter padding rules for one inset type. Each applyEdges call turns the edge flags
 * into a mask through toEdgeMask and replaces builder with the result of padding. Callers then
 * read builder through its public getter.
 */
package unnamed

import dev.chrisbanes.insetter.Insetter.Builder as InsetsBuilder

class ToggleState(private val type: Int, builder: InsetsBuilder) {

  var builder: InsetsBuilder = builder
    private set

  fun fillAnimated(animated: Boolean) {
    applyEdges(horizontal = true, vertical = true, animated = animated)
  }

  fun applyEdges(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
    horizontal: Boolean = false,
    vertical: Boolean = false,
    animated: Boolean = false
  ) {
    val edges = toEdgeMask(
      left = left,
      top = top,
      right = right,
      bottom = bottom,
      horizontal = horizontal,
      vertical = vertical
    )
    builder = builder.padding(type, edges, animated)
  }

}
