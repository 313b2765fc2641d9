// Stand-in for the Facebook SDK's Graph request (here only built, never sent).
package sdk

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.facebook.internal.k0_2

class StagingRequest(
    val requestContext: RequestContext?,
    val graphPath: String,
    val parameters: Bundle,
    val httpMethod: HttpMethod,
    val callback: k0_2?,
    val flags: Int
) {
    /** A file descriptor or content URI posted as a request parameter. */
    class FileResource(val resource: Parcelable) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(resource, flags)
    }
}
