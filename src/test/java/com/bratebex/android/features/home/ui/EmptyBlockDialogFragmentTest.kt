/*
 * Checks which message the empty-block dialog shows for each pair of block style and
 * service-choice flag. Each case shows a fresh dialog in its own activity and reads the bound
 * message text.
 */
package com.bratebex.android.features.home.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.bratebex.android.R
import com.bratebex.network.dto.BlockStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyBlockDialogFragmentTest {

    /**
     * showNow commits the dialog at once, so its binding is inflated before the text is read. Both
     * values go in under the argument keys "blockType" and "selectService".
     */
    private fun messageFor(blockType: BlockStyle?, selectService: Boolean): String {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = EmptyBlockDialogFragment().apply {
            arguments = bundleOf("blockType" to blockType, "selectService" to selectService)
        }
        dialog.showNow(activity.supportFragmentManager, "empty")
        return dialog.binding.messageText.text.toString()
    }

    @Test
    fun messageFollowsTheBlockTypeThenTheServiceChoice() {
        // This activity is never set up; it only serves to look up the expected strings.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).get()
        // Both watching styles give the watchlist text whatever the flag, and the starred list
        // gives its own text. A feature box with the flag set asks the user to pick a service. No
        // style and no flag gives the generic empty text.
        assertEquals(context.getString(R.string.empty_watchlist), messageFor(BlockStyle.WATCHING_STARRED, true))
        assertEquals(context.getString(R.string.empty_watchlist), messageFor(BlockStyle.CHILDREN_WATCHING, false))
        assertEquals(context.getString(R.string.empty_starred_list), messageFor(BlockStyle.STARRED_LIST, true))
        assertEquals(context.getString(R.string.please_select_service), messageFor(BlockStyle.FEATURE_BOX, true))
        assertEquals(context.getString(R.string.empty_block), messageFor(null, false))
    }
}
