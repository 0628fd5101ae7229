/*
 * Tag DAO contract: loading all tags is asynchronous through Single, while counting and adding a
 * tag for a contact are synchronous calls.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO
import io.reactivex.rxjava3.core.Single

interface TagDao2 : BaseDao<TagLocalDTO> {

  fun loadAllTags(): Single<List<TagLocalDTO>>

  fun getTagCount(contactUuid: String, tag: String): Int

  fun addTag(contactUuid: String, tag: String)

}
