package unnamed

import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's personal notes on the server, addressed by the account email (as WorkspaceApi does).
 * The upsert takes a page of notes and answers with one result per note.
 */
interface PersonalNoteApi {

    @POST("calls/personal-notes")
    fun upsertNotes(
        @Query("email") email: String?,
        @Body notes: List<PersonalNoteDc>
    ): Single<List<PersonalNoteResult>>

    /** The notes stored on the server (a restore reads them back). */
    @GET("calls/personal-notes")
    fun getNotes(@Query("email") email: String?): Single<List<PersonalNoteDc>>

    /**
     * Completes without a body; the caller treats 404/400 as already removed.
     */
    @DELETE("calls/personal-notes/{uuid}")
    fun deleteNote(
        @Path("uuid") uuid: String,
        @Query("email") email: String?
    ): Completable
}

/**
 * One note's outcome in an upsert response: the HTTP-like status and, on success, the note as
 * stored.
 */
data class PersonalNoteResult(
    @SerializedName("status") val status: Int,
    @SerializedName("error_message") val errorMessage: String?,
    @SerializedName("result") val result: PersonalNoteDc?,
)

/** A 2xx status. */
val PersonalNoteResult.isSuccessful: Boolean
    get() = status in 200..299
