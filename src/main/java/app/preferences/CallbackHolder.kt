package app.preferences

/**
 * General app settings: country code, download options, build code, failover and content urls,
 * rating state and the time the app went to the background.
 */
interface CallbackHolder {
    fun getCountryCode(defaultCode: String): String?
    fun setCountryCode(countryCode: String)
    val isDownloadOverWifiOnly: Boolean
    fun setDownloadOverWifiOnly(overWifiOnly: Boolean)
    var downloadBitrate: Int
    fun hasDownloadBitrate(): Boolean
    fun resetLatestBuildCode()
    val latestBuildCode: Int
    val failoverUrl: String?
    fun setFailoverUrl(aUrl: String)
    fun getContentUrl(defaultUrl: String): String?
    val hasShownRating: Boolean
    var totalPlayTime: Int
    fun setShouldShowRating()
    var userIdEncryptionLink: String?
    val apiBackgroundTime: Long
    fun setApiBackgroundTime(time: Long)
}
