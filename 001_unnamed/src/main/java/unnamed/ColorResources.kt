package unnamed

import ai.sync.calls.App
import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO
import com.tormetia.leader.R

/**
 * The strings are read once, on first use, through App.getInstance(), so the app must exist before
 * then.
 */
object ColorResources {
    private val app = App.getInstance()
    private val callsMainColor = app.getString(R.string.calls_main_color)
    private val leaderDefColor = app.getString(R.string.leader_def_color)
    private val leaderMainColor = app.getString(R.string.leader_main_color)

    fun toTag(source: TagLocalDTO): Tag {
        val updatedAt: Int?
        updatedAt = source.updatedAt
        // updatedAt goes through intSecondsToMillis. A null updatedAt stays null.
        return applyLeadStyle(Tag(source.name, source.color, updatedAt?.let { intSecondsToMillis(it) }))
    }

    fun getCallsMainColor() = callsMainColor

    fun getLeaderDefColor() = leaderDefColor

    fun getLeaderMainColor() = leaderMainColor
}
