package app.files

import com.google.gson.annotations.SerializedName

/**
 * accessId defaults to an empty string rather than null, unlike the other text fields.
 */
data class Tenant(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("create_time")
    var createTime: Long = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("access_id")
    var accessId: String = "",
    @SerializedName("access_expired_time")
    var accessExpiredTime: Long = 0,
)
