/*
 * Uploads a business card's logo and background images and reports the resulting URLs. Each image
 * runs its own chain: an image whose URI does not start with "http" is uploaded, passed to a
 * callback, and preloaded into Glide. A URI that already starts with "http" skips the chain and is
 * returned as is. Both chains are zipped into one pair, logo first, so the result waits for both.
 * A missing local file yields an empty result for that image instead of failing the pair.
 */
package unnamed

import ai.sync.calls.logging.AppLog
import android.content.Context
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles
import kotlin.Pair
import java.io.FileNotFoundException

class BusinessCardImageUploader(private val context: Context, private val businessCardApi: BusinessCardApi,
                                private val amazonImageUploader: AmazonImageUploader,
                                private val repository: BusinessCardApi2) {

  /**
   * Each callback receives the uploaded URL and must complete before preloading starts; if it
   * errors, that chain fails and so does the zipped result.
   */
  fun uploadCardImages(card: BusinessCard, onLogoUploaded: (String) -> Completable = { uploadLogo(card, it) },
                       onBackgroundUriUploaded: (String) -> Completable = { uploadBackground(card, it) }): Single<Pair<Optional<String>, Optional<String>>> =
      Singles.zip(
          (card.logoUri?.toString()
              ?.takeIf { it.isNotHttpUrl() }
              ?.let(this::uploadImage)
              ?.flatMap { onLogoUploaded(it).toSingleDefault(it) }
              ?.flatMap { preloadImageCompletable(it).toSingleDefault(it) }
              ?.map { Optional.of(it) }
              ?.onErrorResumeNext(fallbackOnMissingFile)
          ?: Single.just(Optional.of(card.logoUri?.toString()))).subscribeOnDefaultSingle(),

          (card.backgroundUri?.toString()
              ?.takeIf { it.isNotHttpUrl() }
              ?.let(this::uploadImage)
              ?.flatMap { onBackgroundUriUploaded(it).toSingleDefault(it) }
              ?.flatMap { preloadImageCompletable(it).toSingleDefault(it) }
              ?.map { Optional.of(it) }
              ?.onErrorResumeNext(fallbackOnMissingFile)
          ?: Single.just(Optional.of(card.backgroundUri?.toString()))).subscribeOnDefaultSingle()
      )
      .doOnSuccess { AppLog.logInfo("BusinessCard", "uploadImages success") }
      .doOnError { AppLog.logError("BusinessCard", "uploadImages error", it) }
      .doOnSubscribe { AppLog.logInfo("BusinessCard", "uploadImages") }

  /**
   * The getUploadUrl and confirmUpload steps are delegated to businessCardApi, while
   * amazonImageUploader drives the sequence.
   */
  fun uploadImage(imageUrl: String): Single<String> = amazonImageUploader.uploadToAmazon(imageUrl, 0,
      getUploadUrl = businessCardApi::getUploadUrl, confirmUpload = businessCardApi::confirmImageUpload)

  private fun uploadLogo(card: BusinessCard, url: String): Completable = repository.saveUrl(card.workspaceId, url)
  private fun uploadBackground(card: BusinessCard, url: String): Completable = repository.deleteUrl(card.workspaceId, url)

  // Loads the uploaded image into Glide on the main thread so it is cached before it is shown
  private fun preloadImageCompletable(amazonUrl: String) = Completable.fromAction { preloadImageAsync(amazonUrl) }
  private fun preloadImage(amazonUrl: String) { Glide.with(context).load(amazonUrl).preload() }
  private fun preloadImageAsync(amazonUrl: String) = postToMainThread { preloadImage(amazonUrl) }

  /**
   * Only FileNotFoundException becomes an empty Optional; any other error is rethrown and fails
   * the zip.
   */
  private val fallbackOnMissingFile = object: Function<Throwable, SingleSource<out Optional<String>>> {
    override fun apply(t: Throwable) = when (t) {
      is FileNotFoundException -> Single.just(None)
      else -> Single.error(t)
    }
  }

  companion object {
    fun String.isNotHttpUrl(): Boolean = !startsWith("http")
  }
}
