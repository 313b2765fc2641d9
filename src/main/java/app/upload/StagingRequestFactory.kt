package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.internal.k0_2
import sdk.ApiException
import sdk.HttpMethod
import sdk.RequestContext
import sdk.StagingRequest
import java.io.File
import java.io.FileNotFoundException

object StagingRequestFactory {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun buildStagingRequest(
        requestContext: RequestContext,
        resourceUri: Uri,
        callback: k0_2
    ): StagingRequest {
        val uriPath: String? = resourceUri.path
        // The scheme match ignores case, so "FILE" and "Content" are accepted too.
        val isFile = "file".equals(resourceUri.scheme, ignoreCase = true)

        val httpMethod = HttpMethod.POST

        if (isFile && uriPath != null) {
            // Opening throws FileNotFoundException for a missing file, and the method passes it on
            // to its caller.
            val fileDescriptor = ParcelFileDescriptor.open(File(uriPath), ParcelFileDescriptor.MODE_READ_ONLY)
            val resource = StagingRequest.FileResource(fileDescriptor)
            val params = Bundle(1).apply { putParcelable("file", resource) }
            return StagingRequest(requestContext, "me/staging_resources", params, httpMethod, callback, 32)
        } else if ("content".equals(resourceUri.scheme, ignoreCase = true)) {
            val resource = StagingRequest.FileResource(resourceUri)
            val params = Bundle(1).apply { putParcelable("file", resource) }
            return StagingRequest(requestContext, "me/staging_resources", params, httpMethod, callback, 32)
        } else {
            // A file Uri with no path also ends up here, since it fails the content check as well.
            throw ApiException("The image Uri must be either a file:// or content:// Uri")
        }
    }
}
