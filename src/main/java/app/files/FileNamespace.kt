package app.files

import com.google.gson.annotations.SerializedName

/**
 * create_time defaults to 0 and text fields to null when absent.
 */
data class FileNamespace(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("create_time")
    var create_time: Long = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("tenant")
    var tenant: Tenant? = null,
)
