/*
 * Retrofit interface for the notes endpoints, returning RxJava types. A POST sends a list of
 * contact notes and yields note responses. A DELETE by note id emits only completion. Both calls
 * carry Authorization and workspace id headers.
 */
package unnamed

import ai.sync.calls.common.data.note.remote.NoteRemoteResponseDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface NoteApi {
    @POST("notes")
    fun getNotes(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body notes: List<ContactNoteDC>,
    ): Single<List<NoteRemoteResponseDTO>>

    @DELETE("notes/{id}")
    fun deleteNote(
        @Path("id") id: String,
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
    ): Completable
}
