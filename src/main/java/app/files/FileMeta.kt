/*
 * Describes one file's metadata read from JSON; FileEntry reads type and mimeType from it to
 * classify the entry, and size defaults to 0.
 */
package app.files

import com.google.gson.annotations.SerializedName

data class FileMeta(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("size")
    var size: Long = 0,
    @SerializedName("mime_type")
    var mimeType: String? = null,
    @SerializedName("extension")
    var extension: String? = null,
    @SerializedName("sha256")
    var sha256: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
)
