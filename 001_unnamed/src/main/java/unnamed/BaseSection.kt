/*
 * Presents one item, with its own view, as a SectionAdapter holding exactly one section whose id
 * is the constructor's sectionId. Lookups by index 0 or by a matching SectionId share one lazily
 * built Section, so those lookups call createView once per instance.
 */
package unnamed

import android.view.View
import unnamed.SectionAdapter.Section
import unnamed.SectionAdapter.SectionId

abstract class BaseSection(
    private val sectionId: String,
    private val itemData: ShowableView,
) : SectionAdapter() {

    private var cachedSection: Section? = null

    override fun getSectionId(): String = sectionId

    override val sectionCount: Int = 1

    override fun getSection(index: Int): Section? =
        if (index == 0) getOrCreateSection() else null

    override fun findSection(sectionId: SectionId): Section? =
        if (sectionId.id == getSectionId()) getOrCreateSection() else null

    fun getOrCreateSection(): Section {
        // Reusing the cached Section keeps index and id lookups returning the same view.
        cachedSection?.let { return it }
        return Section(SectionId(getSectionId()), createView(), itemData).also {
            cachedSection = it
        }
    }

    abstract fun createView(): View
}
