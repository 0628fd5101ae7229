package unnamed

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * @return [File] directory inside cache directory to save temp camera images.
 */
@Throws(IOException::class)
fun Context.getCameraCacheDir(): File {
    val imagePath = File(cacheDir.canonicalPath + File.separator + "camera")
    // The result is ignored: an existing directory is reused, and on failure the path is still
    // returned.
    imagePath.mkdir()

    return imagePath
}

/**
 * @return file provider authority
 */
fun Context.getProviderAuthority() = packageName + ".provider"
