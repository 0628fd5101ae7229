package unnamed

import android.content.Context
import com.tormetia.leader.R

fun sortOptions(context: Context): List<SortOption> = listOf(
    SortOption.Alphabetical(context.getLocalizedString(R.string.sort_alphabetic)),
    SortOption.LastContacted(context.getLocalizedString(R.string.sort_last_contacted)),
    SortOption.DateAdded(context.getLocalizedString(R.string.sort_date_added)),
    SortOption.Custom(context.getLocalizedString(R.string.sort_custom)),
)

/**
 * Only the option whose sortType equals type is selected, and a null type selects none. The cast
 * fails if copyWithSelection returns another type.
 */
fun sortOptionsFor(context: Context, type: Int?): List<SortOption> =
    sortOptions(context).map { option -> option.copyWithSelection(type?.let { it == option.type } ?: false) as SortOption }
