/*
 * Shortens a tag list for display by replacing the tail with one tag that counts the hidden tags.
 */
package unnamed

import com.tormetia.leader.R
import android.content.Context

class TagLimiter(private val context: Context) {

    fun limitTags(tags: List<TagItem>, displayTagNumber: Int): List<TagItem> {
        return if (tags.size <= displayTagNumber) {
            tags
        } else {
            // last visible slot is replaced by a "+N" overflow tag
            val capacity = displayTagNumber - 1
            // take throws for a negative count, so displayTagNumber must be at least 1 whenever
            // there are more tags than that. For example, 5 tags with displayTagNumber 3 keep 2
            // tags plus a tag labelled with 3, giving 3 items.
            val visibleTags = tags.take(capacity)
            val template = context.getString(R.string.more_tags_count)
            val message = template.format(tags.size - capacity)
            val tag = TagItem(message, Action.Retry)
            visibleTags + tag
        }
    }

    fun mapAndLimitTags(tags: List<Tag>, displayTagNumber: Int): List<TagItem> {
        // Each Tag is mapped with Action.Retry before the same limit applies.
        return limitTags(tags.map { it.toDomain(Action.Retry) }, displayTagNumber)
    }
}
