package app.files

import com.google.gson.annotations.SerializedName

/**
 * createTime defaults to 0 and text fields to null when absent.
 */
data class FileNamespace(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("create_time")
    var createTime: Long = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("tenant")
    var tenant: Tenant? = null,
)
