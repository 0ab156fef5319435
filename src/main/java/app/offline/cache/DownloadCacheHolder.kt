package app.offline.cache

import app.injection.FileHandler

/**
 * Both fields stay null until set. The loader fills storageHelper on first use.
 */
class DownloadCacheHolder {
    internal var cache: com.google.common.cache.c_2.m_2? = null
    internal var storageHelper: FileHandler? = null
}
