/*
 * Holds a user's id, name, email and picture read from JSON, each of which may be null.
 */
package app.files

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("picture")
    var picture: String? = null,
)
