package app.identity

/**
 * Holds the Firebase installation id (fid) and its auth token.
 */
data class InstallationId(@JvmField val fid: String?, @JvmField val authToken: String?) {

    override fun toString(): String {
        // Both fields print verbatim, and a null field prints as the text null.
        return "FirebaseInstallationId(fid=" + fid + ", authToken=" + authToken + ")"
    }
}
