package unnamed

import ai.sync.calls.App
import androidx.annotation.ColorRes
import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO
import com.tormetia.leader.R

/**
 * The strings are read once, on first use, through App.instance, so the app must exist before
 * then.
 */
object ColorResources {
    private val app = App.instance
    val callsMainColor: String = app.getString(R.string.calls_main_color)
    val leaderDefColor: String = app.getString(R.string.leader_def_color)
    val leaderMainColor: String = app.getString(R.string.leader_main_color)

    // Color resources of the toolbar and status bar that the screens share.
    @ColorRes val statusBarColor: Int = R.color.screen_bg_white
    @ColorRes val toolbarColor: Int = R.color.screen_bg_white
    @ColorRes val textColor: Int = R.color.toolbar_title
    @ColorRes val toolbarIcon: Int = R.color.toolbar_menu_icon

    fun toTag(source: TagLocalDTO): Tag2 {
        val updatedAt: Int?
        updatedAt = source.updatedAt
        // updatedAt goes through intSecondsToMillis. A null updatedAt stays null.
        return applyLeadStyle(Tag2(source.name, source.color, updatedAt?.let { intSecondsToMillis(it) }))
    }
}
