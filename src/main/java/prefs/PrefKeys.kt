/*
 * Declares persisted app settings as properties delegated to PrefDelegate, each with a storage key
 * and a default. The type of the default decides which typed getter PrefGetter uses. String
 * settings default to an empty string, and Boolean flags default to false, except
 * isUploadAppDownloadEvent, which defaults to true.
 */
package prefs

object PrefKeys {

    var shareLinkId: String by PrefDelegate("key_prefs_share_linkId", "")

    var shareLink: String by PrefDelegate("key_prefs_share_link", "")

    var mAdRemoteConfig: String by PrefDelegate("key_prefs_ad_remote_config", "")

    /**
     * This is the only key here marked perDay, set on its delegate through apply.
     */
    var mDayShowAdCount: String by PrefDelegate("key_prefs_day_show_count", "").apply { perDay = true }

    var personalSpacePwd: String by PrefDelegate("key_prefs_personalspace_pwd", "")

    var personalSpaceSafePwd: String by PrefDelegate("key_prefs_personalspace_safe_pwd", "")

    var isUploadAppDownloadEvent: Boolean by PrefDelegate("key_prefs_first_upload_app_event", true)

    var lastBrowserLoadUrl: String by PrefDelegate("key_prefs_last_bro_load_url", "")

    var isShowedBroGuide: Boolean by PrefDelegate("key_prefs_bro_guide", false)

    var cloakDistinctId: String by PrefDelegate("key_prefs_cloak_distinct_id", "")

    var isReferrerPass: Boolean by PrefDelegate("key_prefs_referrer_pass", false)

    var isCloakPass: Boolean by PrefDelegate("key_prefs_cloak_pass", false)

    var isNeedShowDownload: Boolean by PrefDelegate("key_prefs_main_download_show", false)

    var isReportTbaInstallEvent: Boolean by PrefDelegate("key_prefs_tab_report_install", false)

    var isReportTbaInstallNoReferrerEvent: Boolean by PrefDelegate("key_prefs_tab_report_install_no_referrer", false)

    /**
     * The Int default 0 makes PrefGetter read this value with getInt.
     */
    var lastUserAttr: Int by PrefDelegate("key_prefs_last_user_attr", 0)

    /**
     * The default must be 0L: a plain 0 would be an Int and would be read with getInt instead of
     * getLong.
     */
    var firstOpenTime: Long by PrefDelegate("key_prefs_first_open_time", 0L)

    var remoteSrHost: String by PrefDelegate("key_prefs_remote_sr_host", "")
}
