package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Every call takes the Authorization header value from its caller; nothing here adds one.
 */
internal interface TagsApi {

    @gub("tags")
    fun addTags(@kc1 tags: List<TagSubmitRemoteDto>, @j18("Authorization") authHeader: String): Completable

    @se4("tags/{tag}")
    fun deleteTag(@cwb("tag") tagUuid: String,
                  @j18("Authorization") authHeader: String): Completable

    @se4("tags/{tag}/contact/{callerId}")
    fun removeTagFromContact(@cwb("callerId") callerId: String,
                             @cwb("tag") tagUuid: String,
                             @j18("Authorization") authHeader: String): Completable
}
