/*
 * Uploads a proposal's local business logo and returns the settings with the uploaded url as its
 * uri. After the upload, the url is written through the DAO under the business-details uuid, and
 * the image is preloaded through Glide before the copied settings are emitted. Missing data or an
 * http(s) uri returns the settings unchanged.
 */
package unnamed

import ai.sync.calls.logging.Logger
import android.content.Context
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.FileNotFoundException

class LogoSyncRepository(
  private val context: Context,
  private val mediaFileApi: MediaFileApi,
  private val dao: ProposalSettingsForWorkspaceDao,
  private val uploader: ImageUploader
) : ProposalLogoSyncer {

  override fun syncLogo(proposalSetting: PriceProposalSettings): Single<PriceProposalSettings> =
    Single.defer { uploadLogo(proposalSetting) }

  private fun uploadLogo(proposalSetting: PriceProposalSettings): Single<PriceProposalSettings> {
    val logoUri = proposalSetting.businessDetails?.uri
    val logoUuid = proposalSetting.businessDetails?.uuid
    return when {
      (logoUri.isNullOrBlank() || logoUuid.isNullOrBlank()) -> {
        Logger.debug("ProposalSettings", "uploadLogoToAmazon: Skip")
        Single.just(proposalSetting)
      }
      // An http(s) url is already uploaded: only a local path goes on to upload.
      UrlChecker.isNotHttpUrl(logoUri) == false -> Single.just(proposalSetting)
      else -> {
        // A FileNotFoundException becomes NoneValue instead of an error, so metadata saving,
        // preloading and the uri copy still run on that empty result; other errors fail the
        // Single. The !! below relies on businessDetails being non-null, which the earlier uri
        // check ensures.
        uploadImage(logoUri)
          .map<Maybe2<String>> { Some(it) }
          .onErrorResumeNext { t -> if (t is FileNotFoundException) Single.just(NoneValue) else Single.error(t) }
          .flatMap { uploaded ->
            val amazonUrl = uploaded.get()
            saveLogoMetadata(logoUuid, amazonUrl, logoUri)
              .andThen(cacheLogoFile(amazonUrl))
              .toSingle { uploaded }
          }
          .map { amazonUrl ->
            proposalSetting.copy(
              businessDetails = proposalSetting.businessDetails!!.copy(
                uri = amazonUrl.get()
              )
            )
          }
      }
    }
  }

  private fun uploadImage(imageUrl: String): Single<String> =
    uploader.uploadImage(
      imageUrl,
      getUploadUrl = mediaFileApi::requestUploadUrl,
      confirmUpload = mediaFileApi::confirmUpload
    )

  private fun saveLogoMetadata(uuid: String, url: String?, localUrl: String) =
    saveLogoUrl(uuid, url)
      .doOnComplete { logLogoUpdated() }

  // Warms the image cache with the uploaded logo
  private fun cacheLogoFile(url: String?): Completable = Completable.fromAction {
    // Nothing is preloaded when url is null.
    if (url != null) {
      runSafely { url.preloadImage() }
    }
  }

  private fun saveLogoUrl(proposalSettingsUuid: String, url: String?): Completable = Completable.fromAction { dao.updateBusinessDetailsLogo(proposalSettingsUuid, url) }

  private fun logLogoUpdated() {
    Logger.debug("ProposalSettings", "updateLogoUriForWorkspaceSettings: Success")
  }

  private fun String.preloadImage() {
    Glide.with(context).load(this).preload()
  }

  companion object
}
