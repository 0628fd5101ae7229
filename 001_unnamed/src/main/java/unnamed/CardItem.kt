package unnamed

import android.widget.ImageView

/**
 * Every property starts as null or 0; nothing here checks the values.
 */
open class CardItem {
    var title: String? = null

    var image: ImageView? = null

    // Not stored: reads always return null and writes are ignored.
    var callback: MusicCardViewCallback?
        get() = null
        set(value) {}

    var index = 0

    var count = 0
    var duration = 0
}
