/*
 * Persists one failover URL in SharedPreferences under the FAIL_OVER_URL key.
 */
package com.bratebex.network.datasource

import android.content.SharedPreferences

class FailOverPersistenceDataSource(val sharedPreferences: SharedPreferences) {

    companion object {
        const val FAIL_OVER_URL = "failover_url"
    }

    /**
     * apply() writes asynchronously, replacing any earlier URL.
     */
    fun saveUrl(url: String) = sharedPreferences.edit().putString(FAIL_OVER_URL, url)?.apply()

    /**
     * Returns null until a URL has been saved.
     */
    fun getUrl() : String? = sharedPreferences.getString(FAIL_OVER_URL, null)
}
