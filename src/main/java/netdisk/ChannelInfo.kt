/*
 * A Parcelable channel record. writeToParcel writes the five strings in field order, and
 * createFromParcel reads them back in that same order, so the two must change together.
 */
package netdisk

import android.os.Parcel
import android.os.Parcelable

class ChannelInfo(
    val userId: String,
    val name: String,
    val avatar: String,
    val email: String,
    var linkId: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId); dest.writeString(name); dest.writeString(avatar); dest.writeString(email); dest.writeString(linkId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(p: Parcel) =
            ChannelInfo(p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<ChannelInfo>(size)
    }
}
