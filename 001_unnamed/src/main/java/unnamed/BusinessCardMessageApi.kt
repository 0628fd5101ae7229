package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.businesscardmessage.BusinessCardMessageDC
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each call sends accessToken unchanged as the Authorization header.
 */
interface BusinessCardMessageApi {
  @POST("calls/business-card/messages")
  fun createMessage(
    @Header("Authorization") accessToken: String,
    @Body priceProposal: BusinessCardMessageDC
  ): Single<BusinessCardMessageDC>

  /**
   * Completes without a response body.
   */
  @DELETE("calls/business-card/messages/{message_id}")
  fun deleteMessage(
    @Header("Authorization") accessToken: String,
    @Path("message_id") messageId: String
  ): Completable

}
