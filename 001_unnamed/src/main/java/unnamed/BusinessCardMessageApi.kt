/*
 * Retrofit endpoints for a workspace's business-card messages: create, delete, count and read a
 * page. Every call sends the access token in the Authorization header and the workspace id in a
 * custom header. Each method returns an RxJava Single or Completable, so the request runs only
 * when that result is subscribed.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BusinessCardMessageApi {
  /**
   * Posts the given message as the request body and emits the message object the server returns.
   */
  @POST("calls/business-card/messages")
  fun createMessage(
    @Header("Authorization") accessToken: String,
    @Header("x-syncai-workspace-id") workspaceId: String,
    @Body priceProposal: ai.sync.calls.businesscard.data.remote.model.BusinessCardMessageDC
  ): Single<ai.sync.calls.businesscard.data.remote.model.BusinessCardMessageDC>

  /**
   * The messageId replaces the {message_id} path segment; the Completable signals only completion
   * or an error.
   */
  @DELETE("calls/business-card/messages/{message_id}")
  fun deleteMessage(
    @Header("Authorization") accessToken: String,
    @Header("x-syncai-workspace-id") workspaceId: String,
    @Path("message_id") messageId: String
  ): Completable

  /** How many messages the workspace has. */
  @GET("calls/business-card/messages/length")
  fun getMessageLength(
    @Header("Authorization") accessToken: String,
    @Header("x-syncai-workspace-id") workspaceId: String
  ): Single<ai.sync.calls.businesscard.data.MessageLengthResponse>

  /** The workspace's messages from [start], at most [length] of them. */
  @GET("calls/business-card/messages")
  fun getMessages(
    @Header("Authorization") accessToken: String,
    @Header("x-syncai-workspace-id") workspaceId: String,
    @Query("start") start: Int,
    @Query("length") length: Int
  ): Single<List<ai.sync.calls.businesscard.data.remote.model.BusinessCardMessageDC>>

}
