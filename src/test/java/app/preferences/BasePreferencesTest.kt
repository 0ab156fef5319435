package app.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasePreferencesTest {

    private val preferences =
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("test", Context.MODE_PRIVATE)
    private val store = object : BasePreferences(preferences) {}

    @Test
    fun putStringStoresAndNullRemovesTheKey() {
        store.putString("token", "abc")
        assertEquals("abc", preferences.getString("token", null))

        store.putString("token", null)
        assertFalse(preferences.contains("token"))
    }
}
