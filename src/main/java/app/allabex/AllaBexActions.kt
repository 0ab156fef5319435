/*
 * Packs four unrelated callbacks into one Function1. The constructor fixes caseIndex and target.
 * Each invoke casts target and the argument to the types that case expects, so a mismatched
 * pairing fails with ClassCastException at call time. Cases 0 and 3 reach into fragments: the view
 * model, callback, navigation args and label view. Case 1 mutates a shared MutableFloatState, and
 * case 2 runs inside a Compose placement scope.
 */
package app.allabex

import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.Placeable
import app.executor.TrackingFacade
import app.logging2.AppLog
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.android.vc2.player.allabex.AllaBexFragment
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

/**
 * Shared function object whose behaviour is selected by [caseIndex].
 */
class AllaBexActions(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Any caseIndex other than 0, 1 or 2 falls through to the language branch, so the else branch
     * is not limited to index 3.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Case 0: tracks the play click and hands the product to the fragment callback
        0 -> run {
            val productId = p1 as String
            val fragment = target as AllaBexFragment
            val vm = fragment.viewModel.value
            // An unknown guid ends the case with Unit before either the tracking or the fragment
            // callback runs.
            val product = vm.findProductByGuid(productId) ?: return@run Unit
            // Without a list block only the tracking is skipped; the product is still passed to
            // onProductSelected below.
            vm.productBlock?.listBlock?.let { frame ->
                val frameDto = TrackingEvents.blockTrackingDto(frame)
                val contentDto = TrackingMapper.buildContentDtoOrDefault(
                    product,
                    product.productCreativeContent(
                        VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                        VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT
                    ),
                    4
                )
                val uiDto = VPTrackingUiDto(
                    clientElementType = VPTrackingUiDto.ClientElementType.PLAY_TEXT.value,
                    screenType = VPTrackingUiDto.ScreenType.BLOCK,
                    contentType = VPTrackingUiDto.Type2.PLAY,
                    trackingAction = VPTrackingUiDto.TrackingAction.PLAY,
                    trackingActor = VPTrackingUiDto.TrackingActor.CONTENT,
                    eventType = VPTrackingUiDto.TrackingEventType.CLICK,
                    clientElement = VPTrackingUiDto.ClientElement.PLAY_ICON
                )
                TrackingFacade.trackUiInteractionFrameContent(frameDto, contentDto, uiDto)
            }
            fragment.fragmentCallback.onProductSelected(product)
            Unit
        }
        // Case 1: adds the drag delta to the state and returns the delta
        1 -> {
            val dragAmount = p1 as Float
            val velocityState = target as MutableFloatState
            velocityState.floatValue += dragAmount
            // The whole delta is returned. For example, a state of 2.0 with a drag of 3.5 leaves
            // 5.5 in the state and returns 3.5.
            dragAmount
        }
        // Case 2: places the placeable at the origin
        2 -> {
            val scope = p1 as Placeable.PlacementScope
            val placeable = target as Placeable
            scope.run {
                placeable.place(0, 0)
            }
        }
        // Case 3: shows the language label with the profile language, else the default language
        else -> {
            val languageList = p1 as List<LanguageModel>
            val fragment = target as VPEditProfileFragment
            fragment.languageLabel?.let { label ->
                val defaultLang = languageList.find { it.isDefaultLanguage }
                val profileLang = fragment.navigationArgs.language
                AppLog.warn("setCurrentLanguage() called with: defaultLanguage = [$defaultLang], profileLanguage = [$profileLang]", null)
                // The navigation-arg language wins, and the default entry's code is used only when
                // it is null. If both are null, null is passed.
                label.setLanguageName(profileLang ?: defaultLang?.languageCode)
            }
            // This runs even when no label is set; in that case the null-safe chain does nothing.
            fragment.languageLabel?.parentRef?.get()?.visibility = View.VISIBLE
            Unit
        }
    }
}
