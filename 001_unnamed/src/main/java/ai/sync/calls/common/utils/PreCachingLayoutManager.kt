package ai.sync.calls.common.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out items beyond the visible area so they are ready before scrolling.
 */
class PreCachingLayoutManager protected constructor() : LinearLayoutManager(null) {

  private var extraLayoutSpace = 0

  // Falls back to 600px of extra layout space when none is set.
  override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
    return if (extraLayoutSpace > 0) extraLayoutSpace else 600
  }

  companion object {
    fun create(extraLayoutSpace: Int = 0): PreCachingLayoutManager =
      PreCachingLayoutManager().also { it.extraLayoutSpace = extraLayoutSpace }
  }
}
