/*
 * Loads the stored items from a preference store once, at construction, into an in-memory list.
 * The first init block gets the preferences by blocking the calling thread inside runBlocking. The
 * second parses the stored JSON through StorageWrapper. Init blocks run in declaration order, so
 * the second relies on mPreferences already being set. A shared instance is kept in the companion
 * object.
 */
package com.bratebex.android.vc2.fragment.evbevia.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem
import kotlinx.coroutines.runBlocking
import app.logging2.AppLog
import app.preferences.NameStore
import app.preferences.getEvbeviaPreferences

class EvbeViaItemStore(context: Context) {
    val items: MutableList<VPEvbeViaItem>
    val mPreferences: NameStore

    init {
        items = ArrayList()
        mPreferences = runBlocking { context.getEvbeviaPreferences() }
    }

    init {
        val json = mPreferences.getName()
        // TextUtils.isEmpty treats null and an empty string alike, and either gives a wrapper with
        // no items, so the list starts empty.
        val wrapper: StorageWrapper? = if (TextUtils.isEmpty(json)) {
            StorageWrapper(null)
        } else {
            Gson().fromJson(json, StorageWrapper::class.java)
        }
        items += wrapper!!.items.orEmpty()

        AppLog.warnTagged(TAG, "Read items loaded: $items")
    }

    /**
     * Wrapper for serializing and deserializing the stored items.
     */
    class StorageWrapper(@SerializedName("notifications") var items: List<VPEvbeViaItem>?) {

        /**
         * Two wrappers are equal when their item lists are equal, with null matching only null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || StorageWrapper::class.java != other.javaClass) return false
            val wrapper = other as StorageWrapper?
            return items == wrapper!!.items
        }

        override fun hashCode(): Int {
            var result: Int
            result = items?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "StorageWrapper{" + "mItems=" + items +
                    '}'
        }
    }

    companion object {
        private const val TAG = "a"

        // Shared instance, created on first use
        @JvmField var instance: EvbeViaItemStore? = null
    }
}
