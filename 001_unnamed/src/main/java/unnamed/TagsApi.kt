/*
 * Declares Retrofit endpoints that add tags with a PUT, delete a tag, and detach a tag from a
 * contact. Each takes an Authorization header and returns a Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface TagsApi {

    @PUT("tags")
    fun addTags(@Body tags: List<TagSubmitRemoteDTO>, @Header("Authorization") authHeader: String): Completable

    @DELETE("tags/{tag}")
    fun deleteTag(@Path("tag") tagUuid: String,
                  @Header("Authorization") authHeader: String): Completable

    /**
     * Path values bind by name, so callerId comes first in the signature even though the path puts
     * the tag first.
     */
    @DELETE("tags/{tag}/contact/{callerId}")
    fun removeTagFromContact(@Path("callerId") callerId: String,
                             @Path("tag") tagUuid: String,
                             @Header("Authorization") authHeader: String): Completable
}
