/*
 * Retrofit interface for notes: syncNotes posts a list of notes and emits a list of possibly-null
 * responses, and deleteNote removes one note by id. A null authorization leaves the header off.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface NotesApi {
    @POST("notes")
    fun syncNotes(
        @Body notes: List<NoteSubmitRemoteDTO>,
        @Header("Authorization") authorization: String?
    ): Single<List<NoteRemoteResponse?>>

    @DELETE("notes/{id}")
    fun deleteNote(
        @Path("id") id: String,
        @Header("Authorization") authorization: String?
    ): Completable
}
