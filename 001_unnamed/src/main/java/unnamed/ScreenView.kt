/*
 * Two fixed screen kinds, each with a short name that toString shows.
 */
package unnamed

sealed class ScreenView(val name: String) {
  object AllScreenView: ScreenView("all")

  object InAppScreenView: ScreenView("inapp")

  companion object {
  }

  override fun toString(): String {
    return "ScreenView('$name')"
  }

}
