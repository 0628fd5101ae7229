package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The workspace's price proposal settings on the server, headers as PriceProposalApi2 sends them;
 * the answer is the stored record. The paths mirror the stream's "price-proposals-settings" (a
 * guess: nothing in the tree names them).
 */
interface ProposalSettingsApi {

    @POST("/api/v1/price-proposals-settings")
    fun saveSettings(
        @Header("Authorization") authHeader: String?,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body settings: PriceProposalSettingsStreamDC
    ): Single<PriceProposalSettingsStreamDC>

    @PUT("/api/v1/price-proposals-settings")
    fun updateSettings(
        @Header("Authorization") authHeader: String?,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body settings: PriceProposalSettingsStreamDC
    ): Single<PriceProposalSettingsStreamDC>
}
