/*
 * Reads tag types as one-shot Single lists, and deletes a tag type or sets its update time by its
 * name.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.tag_type.dao.TagTypeDTO
import io.reactivex.rxjava3.core.Single

interface TagTypeRepository {

    fun observeTagTypes(): Single<List<TagTypeDTO>>

    fun fetchTagTypes(): Single<List<TagTypeDTO>>

    fun deleteTagType(name: String)

    fun setTagTypeUpdatedAt(name: String, updateAt: Long)
}
