/*
 * Builds Graph API POST requests that upload an image to me/staging_resources as a single "file"
 * parameter. A file Uri with a path goes to the file-based builder, which opens a descriptor on
 * the file. A content Uri is sent as the Uri itself, and any other Uri is rejected with a
 * FacebookException. Neither method executes the request: the caller runs it and gets the result
 * through the callback.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.JvmStatic

object StagingImageRequests {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createStagingRequest(accessToken: AccessToken?, imageUri: Uri, callback: GraphRequest.Callback?): GraphRequest {
        var graphRequest: GraphRequest
        val path = imageUri.path
        // A file Uri whose path is null does not take this branch and falls through to the
        // content-Uri check below.
        if (AppInfoUtils.isFileUri(imageUri) && path != null) {
            graphRequest = createFileStagingRequest(accessToken, File(path), callback)
        } else {
            if (!AppInfoUtils.isContentUri(imageUri)) {
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
            // The mime type is image/png whatever the image's actual format.
            val resourceWithMimeType = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", resourceWithMimeType)
            graphRequest = GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        }
        return graphRequest
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFileStagingRequest(accessToken: AccessToken?, file: File?, callback: GraphRequest.Callback?): GraphRequest {
        // Opening throws FileNotFoundException when the file cannot be opened, which is why both
        // methods declare it.
        val descriptor = ParcelFileDescriptor.open(file, 0x10000000)
        val resourceWithMimeType = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", resourceWithMimeType)
        return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }
}
