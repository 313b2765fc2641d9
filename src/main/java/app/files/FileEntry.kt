/*
 * Holds one file record read from JSON, with id, namespace and finished kept private and id
 * exposed read-only. isImage and isVideo test the trimmed mime type prefix case-insensitively, so
 * a missing meta or mime type gives false.
 */
package app.files

import com.google.gson.annotations.SerializedName

class FileEntry {
    @SerializedName("id")
    private var fileId: String? = null

    @SerializedName("namespace")
    private var namespace: FileNamespace? = null

    @SerializedName("create_time")
    var createTime: Long = 0

    @SerializedName("file_meta")
    var fileMeta: FileMeta? = null

    @SerializedName("vid_qty")
    var vidQty: Int = 0

    @SerializedName("finished")
    private var finished = false

    val id: String? get() = fileId

    val isImage: Boolean get() = fileMeta?.mimeType?.trim().orEmpty().startsWith("image/", ignoreCase = true)

    val isVideo: Boolean get() = fileMeta?.mimeType?.trim().orEmpty().startsWith("video/", ignoreCase = true)

    /**
     * Uppercasing first makes a type of "file" match too, while a null meta or type gives false.
     */
    val isFile: Boolean get() = fileMeta?.type?.uppercase() == "FILE"

    var rank = 0

    var weight = 0
}
