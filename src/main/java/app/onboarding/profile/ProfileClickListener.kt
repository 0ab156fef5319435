/*
 * Serves two unrelated click targets, chosen by identity. With 0, id is the add-profile fragment
 * and receiver the chosen profile type; with any other value, id is a product adapter and receiver
 * a product. The first path checks the typed name and launches profile creation, while the second
 * records a tracking event and passes a playable product to the adapter's click callback. The
 * casts fail at click time if the constructor arguments do not match the identity.
 */
package app.onboarding.profile

import android.view.View
import android.widget.Toast
import app.blocks.ContextualProductAdapter
import app.executor.TrackingFacade
import app.injection.ProductDateFormatter
import app.resources2.StringResources
import app.tracking2.TrackingMapper
import app.tracking2.blockPresentation
import app.tracking2.productCreativeContent
import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.android.onboarding.view.profile.AddProfileFragment
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileClickListener(
    val identity: Int,
    val id: Any,
    val receiver: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (identity) {
            0 -> {
                val fragment = id as AddProfileFragment
                with(fragment) {
                    val profileType = receiver as VPProfileType

                    // Clears any earlier error before the name is checked again.
                    binding.loadAvatarMessage.setGone()
                    // An empty field does nothing; whitespace-only text passes this check, trims
                    // to an empty string, fails the pattern and shows the error.
                    if (binding.addProfileInput.text.isNotEmpty()) {
                        val name = binding.addProfileInput.text.toString().trim()
                        // Accepts 1 to 15 characters drawn from digits, ASCII letters, the U+00C0
                        // to U+00FF range, whitespace and ? ! ' @ & + -; for example "Anna B."
                        // fails on the dot, while "Anna-B" passes.
                        val pattern = "^[0-9A-Za-z\\u00C0-\\u00FF\\s\\?!'@&+-]{1,15}$"
                        if (Pattern.compile(pattern).matcher(name.toString()).matches()) {
                            // The carousel's current item is mapped through the infinite-scroll
                            // adapter to a real index before the avatar is looked up.
                            val avatar = avatarPickerAdapter.getAvatar(
                                infiniteScrollAdapter.getRealPosition(avatarRecyclerView.currentItem)
                            )
                            // An avatar without an id stops creation with no message.
                            val avatarId = avatar.id ?: return
                            val avatarUrl = avatar.url
                            // Cancelling the previous job means repeated taps leave only the
                            // latest creation running.
                            job?.cancel()
                            job =
                                CoroutineScope(Dispatchers.Main).launch {
                                    addProfileCoroutine(name, profileType, avatarId, avatarUrl)
                                }
                        } else {
                            binding.loadAvatarMessage.text = getString(
                                StringResources.profiles_create_name_invalid_characters
                            )
                            binding.loadAvatarMessage.setVisible()
                        }
                    }
                }
            }
            else -> {
                val adapter = id as ContextualProductAdapter
                val dateFormatter = ProductDateFormatter.getInstance()
                val product = receiver as VPProduct
                // Clicks are ignored unless the product is playable under the formatter's date
                // rules, is not already the block's current product, and the adapter has its
                // initial data.
                if (product.isAvailableForPlayback(dateFormatter) &&
                    product.guid != adapter.blockGuid &&
                    adapter.hasInitialData
                ) {
                    // While an update is pending, only a lock message is shown, with no tracking
                    // or selection.
                    if (adapter.hasPendingUpdate) {
                        Toast.makeText(
                            adapter.context,
                            adapter.context.getString(StringResources.videoplayer_screen_is_locked),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val block = adapter.block
                        val blockDto = TrackingMapper.buildBlockDtoByStyle(
                            block,
                            listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)
                        )
                        val contentDto = TrackingMapper.buildContentDtoOrDefault(
                            product,
                            creative = productCreativeContent(
                                product,
                                VPTrackingContentDto.Creative.CreativeSize.SMALL,
                                blockPresentation(block)
                            )
                        )
                        val uiDto = VPTrackingUiDto(
                            copy = VPTrackingUiDto.Icon.BLOCK_CONTENT_FRAME.value,
                            location = VPTrackingUiDto.Location.BLOCK_FRAME,
                            action = VPTrackingUiDto.Action.PLAY,
                            asset = VPTrackingUiDto.Asset.CONTENT,
                            interaction = VPTrackingUiDto.Interaction.CLICK,
                            element = VPTrackingUiDto.Element.FRAME
                        )
                        TrackingFacade.trackUiInteractionFrameContent(
                            block = blockDto,
                            content = contentDto,
                            ui = uiDto
                        )

                        // Storing the guid turns a second click on the same product into a no-op
                        // through the check above.
                        adapter.listClickCallback.onProductSelected(product, null)
                        adapter.blockGuid = product.guid
                    }
                }
            }
        }
    }
}
