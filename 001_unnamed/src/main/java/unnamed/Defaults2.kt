package unnamed

object Defaults {
  /**
   * JvmStatic lets Java callers skip INSTANCE when reading this value.
   */
  @JvmStatic
  fun getDefaultTimeout(): Int {
    return 60
  }
}
