/*
 * Retrofit interface: each method maps to a relative path resolved against the client's base URL.
 * Each returned Observable sends its request when it is subscribed.
 */
package app.api

import app.files.FileLinkInfo
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    @POST("api/share/link")
    fun getLinkInfo(@Body body: RequestBody): Observable<FileLinkInfo>

    @GET("api/share/folder")
    fun getFolderFiles(@Query("uid") uid: String, @Query("dir_id") pageId: String?, @QueryMap map: Map<String, String>): Observable<FileLinkInfo>

    @POST("api/channel/info")
    fun getFileLinkInfoJson(@Body body: RequestBody): Observable<FileLinkInfo>

    @GET("api/channel/files")
    fun getFileLinkInfo(@Query("uid") uid: String, @Query("dir_id") keyword: String, @QueryMap map: Map<String, String>): Observable<FileLinkInfo>

    @GET("api/file/url")
    fun fetchUrl(@Query("uid") userId: String, @Query("fid") fileId: String): Observable<String>

    @POST("api/event/upload")
    fun upload(@Body body: RequestBody): Observable<String>
}
