/*
 * Groups file entries, recent video entries and a user read from JSON, with both lists defaulting
 * to empty.
 */
package app.files

import com.google.gson.annotations.SerializedName

data class FileLinkInfo(
    @SerializedName("files")
    var files: List<FileEntry> = emptyList(),
    @SerializedName("recent_videos")
    var recentVideos: List<FileEntry> = emptyList(),
    @SerializedName("user")
    var user: User? = null,
)
