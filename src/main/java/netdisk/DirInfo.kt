/*
 * Parcel order is name, then path, and they are read back in that order. A null path comes back as
 * an empty string, while a null name stays null.
 */
package netdisk

import android.os.Parcel
import android.os.Parcelable

/** A folder inside a channel: its shown name and its id, sent as the listing keyword. */
class DirInfo(val name: String?, val path: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name); dest.writeString(path)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DirInfo> {
        override fun createFromParcel(p: Parcel) = DirInfo(p.readString(), p.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<DirInfo>(size)
    }
}
