package app.files

import com.google.gson.annotations.SerializedName

/**
 * access_id defaults to an empty string rather than null, unlike the other text fields.
 */
data class Tenant(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("create_time")
    var create_time: Long = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("access_id")
    var access_id: String = "",
    @SerializedName("access_expired_time")
    var access_expired_time: Long = 0,
)
