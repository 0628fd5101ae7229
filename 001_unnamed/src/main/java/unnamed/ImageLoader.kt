/*
 * Starts an image load from a Config through the Glide request manager. It first requires an image
 * view and a usable context. It then picks a resource or URL source and hands each set option to
 * the request builder. Last, it attaches a ProgressImageViewTarget and registers the config's
 * listener under the URL. A replaceable OkHttp call factory is also held here.
 */
package unnamed

import android.app.Activity
import android.content.Context
import okhttp3.Call
import okhttp3.OkHttpClient

object ImageLoader {
  @JvmField
  var client: Call.Factory = OkHttpClient.Builder().build()

  fun isContextValid(
    context: Context?
  ): Boolean {
    // An Activity context counts as unusable once it is finishing or destroyed; any other non-null
    // context is accepted.
    if (context == null) return false
    if (context is Activity) {
      if (context.isDestroyed || context.isFinishing) return false
    }
    return true
  }

  fun load(
    context: Context?,
    config: Config
  ) {
    val imageView = config.imageView
    // A missing image view is reported through fail and ends the load; an unusable context returns
    // without reporting.
    if (imageView == null) {
      fail("imageView is required")
      return
    } else if (context == null || !isContextValid(context)) {
      return
    }
    val requestManager = com.bumptech.glide.a.u(context)
    // A nonzero resId wins over url, so a config with both loads the resource.
    val requestBuilder =
      if (config.resId != 0) requestManager.m(config.resId) else requestManager.o(config.url)
    val mode = config.rotation
    // Rotation 0 to 4 selects DiskStrategy.MODE_0 to MODE_4 respectively; any other value leaves
    // the builder unchanged.
    if (mode != 0) if (mode != 1) if (mode != 2) if (mode != 3) if (mode != 4) {} else requestBuilder.h(
      DiskStrategy.MODE_4
    ) else requestBuilder.h(
      DiskStrategy.MODE_3
    ) else requestBuilder.h(DiskStrategy.MODE_2) else requestBuilder.h(
      DiskStrategy.MODE_1
    ) else requestBuilder.h(DiskStrategy.MODE_0)
    if (config.fadeIn) requestBuilder.c()
    if (config.memoryCache) requestBuilder.e1(CachePolicy.defaultPolicy())
    if (config.centerCrop) requestBuilder.e()
    if (config.transformations != null) requestBuilder.y0(*config.transformations)
    if (config.placeholderRes != 0) requestBuilder.e0(config.placeholderRes)
    if (config.fallbackRes != 0) requestBuilder.l(config.fallbackRes)
    if (config.errorRes != 0) requestBuilder.n(config.errorRes)
    config.reset()
    // Only the first two tintColors entries are read, and both must be positive for them to be
    // applied.
    if (config.tintColors != null && config.tintColors.get(0) > 0 && config.tintColors.get(1) > 0) requestBuilder.d0(
      config.tintColors.get(0),
      config.tintColors.get(1)
    )
    requestBuilder.J0(ProgressImageViewTarget(imageView, config.url))
    // The listener is registered only when a URL is set, keyed by that URL, after the target is
    // attached.
    config.listener?.let {
      val url = config.url
      if (url != null) {
        ProgressListeners.addListener(
          url,
          it
        )
      }
    }
  }
}
