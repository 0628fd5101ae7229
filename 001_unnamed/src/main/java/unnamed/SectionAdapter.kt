package unnamed

import android.view.View

/**
 * The sections a floating menu shows (see BaseSection, FloatingMenuController.setMenu): each has an
 * id, its view and the data that is told when it is shown or hidden.
 */
abstract class SectionAdapter {

    data class SectionId(val id: String)

    class Section(val id: SectionId, val view: View, val data: ShowableView)

    abstract fun getSectionId(): String

    abstract val sectionCount: Int

    abstract fun getSection(index: Int): Section?

    abstract fun findSection(sectionId: SectionId): Section?
}
