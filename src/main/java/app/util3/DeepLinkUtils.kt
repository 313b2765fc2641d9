/*
 * Extracts a link id from deep-link URLs, accepting only URLs whose host is in a built-in list or
 * in a whitelist loaded from preferences as JSON. loadHostWhitelist must run before
 * parseDeepLinkId for whitelisted hosts to match; the built-in hosts match without it. The id is
 * read from linkId, then link_id, then from inside an Adjust parameter.
 */
package app.util3

import prefs.PrefKeys
import org.json.JSONObject
import java.net.URLDecoder

object DeepLinkUtils {

    /**允许adjust deeplink链接*/
    val hostWhitelist = arrayListOf<String>()

    /**内置的域名，匹配时无需再查白名单*/
    val blockedHosts = arrayOf("www.webapps.example", "test-files.example", "deeplink.example")

    /**
     * 提取linkId字段
     * 包括Adjust的参数
     * */
    fun parseDeepLinkId(url: String): String {
        // A URL matching neither list yields an empty string without reading any parameters.
        if (!blockedHosts.any { url.urlContainsHost(it) }) {
            if (!hostWhitelist.any { url.urlContainsHost(it) }) {
                return ""
            }
        }

        var token: String = FileUtils.getQueryParam(url, "linkId")
        if (token.isEmpty()) {
            token = FileUtils.getQueryParam(url, "link_id")
        }
        // Adjust links carry the target URL encoded in adj_deep_link, so it is decoded and
        // searched for link_id; if decoding throws, the token stays empty.
        if (token.isEmpty()) {
            //adjust的参数获取
            val third = FileUtils.getQueryParam(url, "adj_deep_link")
            try {
                //解码
                val decode = URLDecoder.decode(third, "utf-8")
                //从adj_deep_link提取link_id
                token = FileUtils.getQueryParam(decode, "link_id")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return token
    }

    /**
     * 判断是是否属于该域名
     * @param host String    域名
     * @return Boolean
     */
    fun String.urlContainsHost(host: String): Boolean {
        //https://xxx.com或http://xxx.com
        // The host must end there: "deeplink.example.org" is not "deeplink.example".
        return listOf("https://$host", "http://$host", host).any {
            startsWith(it) && (length == it.length || this[it.length] in "/?#:")
        }
    }

    /**加载白名单*/
    fun loadHostWhitelist() {
        val hostWhitelist = PrefKeys.remoteSrHost
        // Cleared first so a reload replaces the old entries; bad JSON or a missing "host" array
        // leaves the list empty.
        DeepLinkUtils.hostWhitelist.clear()
        if (hostWhitelist.isNotEmpty()) {
            try {
                val array = JSONObject(hostWhitelist).getJSONArray("host")
                for (index in 0 until array.length()) {
                    DeepLinkUtils.hostWhitelist.add(array.optString(index))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
