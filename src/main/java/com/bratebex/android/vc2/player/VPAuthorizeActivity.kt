/*
 * Runs the authorization step that comes before playback of a VPProduct and returns its outcome to
 * the caller as an activity result. onCreate reads the product and settings from the launching
 * intent and adds a headless AuthorizeFragment under the tag "authorize.fragment". The fragment
 * reports back through onAuthorizeResult. On success, finishWithResult returns RESULT_OK with the
 * product, the response as JSON and the authorization type. On failure, showErrorDialog maps the
 * error code to a dialog, which is kept in errorDialog and shown under "bratebex.error.dialog".
 * Button presses on that dialog come back through onClick, which either retries or finishes as
 * cancelled. The product, origin, type and error survive recreation through onSaveInstanceState
 * and the restore branch of onCreate. Every authorization result is also published to
 * PlayerAuthViewModel.authState.
 */
package com.bratebex.android.vc2.player

import com.bratebex.android.R as AnalyticsR
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.auth.dialog.AuthorizationDialogFragment
import app.dialog.BaseListenerDialogFragment
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.vc2.activity.VPCategoryActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.dialog.authentication.model.VPAuthorizationDialogData
import com.bratebex.android.vc2.dialog.authentication.model.VPProductMetaData
import com.bratebex.android.vc2.model.VPPlayable
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.productionYear
import com.bratebex.android.vc2.model.readableLength
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.error.ConcurrentLimitError
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError
import com.bratebex.networkV2.api.dto.authorize.error.VmsError
import app.country.CountryProvider
import app.injection.CustomTabsHandler
import app.dialog4.createAuthorizeErrorDialog
import app.dialog4.createChromecastDialog
import app.dialog4.createDialog
import app.dialog2.TooManyDevicesDialog
import app.dialog2.ConcurrentLimitDialog
import app.dialog2.HouseholdVerificationDialog
import app.dialog2.ProductErrorDialog
import app.player.events.PlaybackEventListener
import household.HouseholdErrorResponse
import household.TemporaryCodeFragment
import household.TrackedDialogClickListener
import household.UserAction
import household.createVerificationFailedDialog
import app.image.ImageLayout
import app.image.ImageLoader
import app.image.ImageUrlBuilder
import kotlin.jvm.internal.Ref
import app.logging2.AppLog
import app.network.client.NetworkClients
import app.util2.LoadState
import app.player3.AuthorizeBaseActivity
import app.player3.AuthorizeDialogClickListener
import playerauth.HouseholdDialogCallback
import app.player3.PlayerAuthViewModel
import app.player3.ProgramLoadedHandler
import app.player3.StopPlaybackAction
import app.player3.TemporaryCodeAction
import app.gson.ApiResponse
import app.dialog3.createSheet
import app.listeners.StreamListener
import strings.StringLookup
import timeline.TimelineHelper
import com.bratebex.android.R
import android.view.View
import app.resources.ViewIds
import app.ui2.setGone

/**
 * The Activity is used to check whether the users need to be authorized
 * or get authorized through this activity.
 */
open class VPAuthorizeActivity :
    AuthorizeBaseActivity(),
    AuthorizeFragment.AuthorizeCallback,
    StreamListener,
    DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener,
    TemporaryCodeFragment.Callback,
    PlaybackEventListener {

    /**
     * The product being authorized, taken from the "product.single.extra" extra or from saved
     * state. It is returned in every result intent and feeds several error dialogs. On a fresh
     * authorizing start, a null value makes the activity finish.
     */
    var product: VPProduct? = null
    /**
     * Last error received in onAuthorizeResult, or restored from saved state. Its code chooses the
     * dialog in showErrorDialog and the action taken in onClick and handleAuthorizationError.
     */
    var authorizationError: VPAuthorizationResponseError? = null
    /**
     * Dialog built by showErrorDialog and shown by onAuthorizeResult. For the code group starting
     * at 5003, a non-null value here is reused instead of building a new dialog.
     */
    var errorDialog: BaseListenerDialogFragment? = null
    /**
     * Fragment most recently passed to addAuthorizeFragment, cleared by popFragment. It is not set
     * again when the activity is restored from saved state. onStreamStop and onError look the
     * fragment up by tag instead of using this field.
     */
    var authorizeFragment: AuthorizeFragment? = null
    /**
     * Holds a value from 0 to 3 once checked by AuthorizationTypes.fromCode. With type 3,
     * onAuthorizeResult skips result and dialog handling and only publishes to the ViewModel.
     */
    var authorizationType = 0
    /**
     * Set to 2 for the continue-watching tag, 1 for the product-page tag and 0 otherwise. It is
     * saved only when non-zero, and getInt on restore yields 0 when the key is absent.
     */
    var origin = 0
    /**
     * When false, onCreate reads only the timestamp and this flag, adds no fragment, and onCancel
     * ignores dialog cancellation.
     */
    var authorizeInOnCreate = false
    /**
     * Passed unchanged to each AuthorizeFragment as "bundle.created.timestamp".
     */
    var createdTimestamp: String? = null
    /**
     * Read with an empty-string default. finishWithResult adds it to the result intent only when
     * it is non-empty.
     */
    var audioLanguageCode: String? = null
    /**
     * Assigned in onCreate right after super. onAuthorizeResult and popFragment write to it, so
     * neither may run before onCreate.
     */
    lateinit var authorizationViewModel: PlayerAuthViewModel

    /**
     * Optional overlay. setLoading toggles it only when the layout has no progress bar view.
     */
    var loadingOverlay: View? = null

    /**
     * Hides the content view while loading, using INVISIBLE so it keeps its layout space. If a
     * progress bar exists, it carries the loading state and the overlay is always gone. Otherwise
     * the overlay shows the state. Example: isLoading true with no progress bar leaves the content
     * invisible and the overlay visible.
     */
    fun setLoading(isLoading: Boolean) {
        // Use this method to show or hide loading spinner.
        val progressBar = findViewById<View>(ViewIds.section_loading_progressbar)
        val content = findViewById<View>(ViewIds.fragment_content_layout)
        if (content != null) content.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        if (progressBar != null) {
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            if (loadingOverlay != null) {
                loadingOverlay?.setGone()
            }
        } else if (loadingOverlay != null && loadingOverlay != null) {
            loadingOverlay?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this activity. Program responses are observed with this
        // activity's lifecycle and forwarded to ProgramLoadedHandler.
        authorizationViewModel = ViewModelProvider(this)[PlayerAuthViewModel::class.java]
        val programLoadedHandler = ProgramLoadedHandler(this)
        authorizationViewModel.programs.observe(this) { response -> programLoadedHandler.invoke(response) }

        // Without extras nothing below runs, so the activity stays open with no fragment and no
        // preset result.
        intent.extras?.let {
            this.createdTimestamp = it.getString("bundle.extra.created.timestamp")
            this.authorizeInOnCreate =
                    it.getBoolean("intent.extra.authorize.in.oncreate", false)

            if (authorizeInOnCreate) {
                if (savedInstanceState == null) {
                    // Presetting RESULT_CANCELED means every finish path that does not go through
                    // finishWithResult reports cancellation.
                    setResult(RESULT_CANCELED)

                    if (it.containsKey("product.single.extra")) {
                        // The as? cast gives null for any other Parcelable type, which then ends
                        // in the finish-and-return below.
                        product = it.getParcelable<Parcelable>("product.single.extra") as? VPProduct

                        // Episodes use getEvent169Url, and all other products use getHero169Url. A
                        // null product gives a null URL.
                        var dummyImageUrl: String? = if (product != null && product!!.isTypeEpisode) {
                            product?.imageModel?.getEvent169Url()
                        } else {
                            product?.imageModel?.getHero169Url()
                        }
                        // Picasso's fetch() downloads the sized image into its cache without a
                        // target view. picasso!! throws if the loader has no Picasso instance.
                        ImageLoader.instance.picasso!!.load(
                                ImageUrlBuilder.buildSizedUrl(
                                        applicationContext,
                                        dummyImageUrl,
                                        ImageLayout.LANDSCAPE_FULLSCREEN
                                )
                        ).fetch()
                    } else {
                        // finish() does not end onCreate. The null check below is what stops
                        // fragment creation.
                        finish()
                    }
                    // Also reached after the finish() above. The return keeps a fragment from
                    // being built for a missing product.
                    if (product == null) {
                        finish()
                        return
                    }

                    // The type defaults to 1 when the extra is missing. fromCode throws
                    // IllegalArgumentException for any code outside 0 to 3.
                    authorizationType = AuthorizationTypes.fromCode(
                            it.getInt("intent.extra.authorize.type", 1)
                    )
                    audioLanguageCode =
                            it.getString("intent.extra.audio.language.code", "")
                    TimelineHelper.reset()
                    // createAuthorizeFragment writes authorizationType again and accepts only
                    // types 1 to 3. A start with type 0 therefore throws IllegalArgumentException
                    // here.
                    authorizeFragment =
                            createAuthorizeFragment(authorizationType, null, product!!)
                    // Added under the tag "authorize.fragment", which onStreamStop, onError and
                    // popFragment look up.
                    addAuthorizeFragment(authorizeFragment!!, true)
                    // Compares the origin against the two analytics tag strings. A null or
                    // unmatched value gives 0.
                    val originString: String? = it.getString("intent.extra.authorize.origin")
                    origin = if (originString == getString(AnalyticsR.string.tag_play_button_continue_watching)) {
                        2
                    } else if (originString == getString(AnalyticsR.string.tag_play_button_product_page)) {
                        1
                    } else {
                        0
                    }
                } else {
                    // Restore branch. No fragment is added here, because the FragmentManager
                    // re-creates fragments that were already added. Fields are read from the keys
                    // written in onSaveInstanceState.
                    if (savedInstanceState.containsKey("product.single.extra")) {
                        product =
                                savedInstanceState.getParcelable<Parcelable>("product.single.extra") as? VPProduct
                    }
                    // An absent key reads as 0, matching the case where origin 0 was not saved.
                    origin = savedInstanceState.getInt("intent.extra.authorize.origin")
                    // Type 0 is never saved, so an absent key falls back to 1 rather than 0.
                    authorizationType = AuthorizationTypes.fromCode(
                            savedInstanceState.getInt(
                                    "bundle.extra.authorization.type",
                                    1
                            )
                    )
                    // The saved string is parsed as a VPAuthorizationResponseError. Any other
                    // result type leaves authorizationError null through the as? cast.
                    val errorJson: String? =
                            savedInstanceState.getString("bundle.extra.authorization.error")
                    errorJson?.let { json ->
                        authorizationError = VPGsonCreator.fromJsonString(
                                VPAuthorizationResponseError::class.java,
                                json
                        ) as? VPAuthorizationResponseError
                    }
                }
            }
        }
    }

    /**
     * Finishes with RESULT_CANCELED, so the caller receives no authorization response from this
     * path.
     */
    final override fun onStreamStart() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Restarts authorization on the fragment found by tag, but only if it is attached. Otherwise
     * nothing happens.
     */
    final override fun onStreamStop() {
        val fragment = supportFragmentManager.findFragmentByTag("authorize.fragment")
        val authorizeFragment = fragment as? AuthorizeFragment
        if (authorizeFragment != null && authorizeFragment.isAdded) {
            authorizeFragment.startAuthorization()
        }
    }

    companion object {
        /** The authorization type of a start that names none. */
        const val DEFAULT_CODE = 0
    }

    /**
     * Maps each code from 0 to 3 to itself and throws IllegalArgumentException for anything else.
     * For example, fromCode(2) returns 2 and fromCode(4) throws, so callers use it as a range
     * check.
     */
    object AuthorizationTypes {
        fun fromCode(code: Int): Int {
            return when (code) {
                0 -> {
                    0
                }
                1 -> {
                    1
                }
                2 -> {
                    2
                }
                3 -> {
                    3
                }
                else -> throw IllegalArgumentException("Illegal authorization type: $code")
            }
        }
    }

    /**
     * Dismisses any added error dialog so it is not left attached as the activity finishes. It
     * then returns RESULT_OK with the product, the response serialized by VPGsonCreator, the
     * authorization type and, if non-empty, the audio language code. Being open, subclasses may
     * override it.
     */
    open fun finishWithResult(
            result: ApiResponse<VPAuthorizationResponse, VPAuthorizationResponseError>
    ) {
        // Make sure any dialogs are properly dismissed
        val fragment = supportFragmentManager.findFragmentByTag("bratebex.error.dialog")
        val dialog = fragment as? DialogFragment
        if (dialog != null && dialog.isAdded) {
            dialog.dismiss()
        }
        // onAuthorizeResult calls this only after checking that data is non-null, but other
        // callers could pass a result without data.
        val response: VPAuthorizationResponse? = result.data
        val i = Intent()
        if (audioLanguageCode != null && audioLanguageCode!!.isNotEmpty()) {
            i.putExtra(
                    "intent.extra.audio.language.code", audioLanguageCode
            )
        }
        i.putExtra("intent.extra.authorization.product", product)
        i.putExtra("intent.extra.authorization.response", VPGsonCreator.toJson(response))
        i.putExtra("intent.extra.authorize.type", authorizationType)
        // Within this class, this is the only place RESULT_OK is set.
        setResult(RESULT_OK, i)
        finish()
    }

    final override fun onStreamMessage(externalLink: String) {
        // Opens the link in a custom tab while this activity stays open.
        CustomTabsHandler.openCustomTab(this, externalLink)
    }

    /**
     * Retries authorization against overrideUrl. It destroys loaders 1112 and 1003 on the tagged
     * fragment, clears receivedResult, sets authUrl before calling buildArguments, and restarts
     * loader 1003 with the fragment's callbacks.
     */
    final override fun onError(overrideUrl: String) {
        val fragment = supportFragmentManager.findFragmentByTag("authorize.fragment")
        val authorizeFragment = fragment as? AuthorizeFragment
        if (authorizeFragment != null && authorizeFragment.isAdded) {
            authorizeFragment.reloginLoaderHolder.destroyLoader(1112)
            authorizeFragment.loaderHolder.destroyLoader(1003)
            authorizeFragment.receivedResult = false
            authorizeFragment.authUrl = overrideUrl
            val args = authorizeFragment.buildArguments()
            authorizeFragment.loaderHolder.restartLoader(
                1003,
                args,
                authorizeFragment.authorizationCallbacks
            )
        } else {
            // Without an attached fragment there is nothing to retry, so the error is logged and
            // the activity finishes as cancelled.
            AppLog.errorTagged("VPAuthorizeActivity", "Fragment: $authorizeFragment, is not added!", null)
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onVerified() {
        // Sets result code 9115 without finishing. The caller receives it once the activity
        // finishes, unless a later setResult replaces it.
        setResult(9115)
    }

    // Playback events need no handling here
    override fun onPlaybackEvent(events: LoadState) {
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only in authorize-in-onCreate mode does cancelling a dialog finish the activity.
        // Otherwise the cancel is ignored.
        if (authorizeInOnCreate) {
            AppLog.warnTagged("VPAuthorizeActivity", "onCancel called for dialogFragment. Will finish")
            this.setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * The positive button goes to handleAuthorizationError. The negative button always finishes as
     * cancelled. For code 11001 the cancel intent also carries the product. Any other button
     * value, such as neutral, does nothing.
     */
    final override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> handleAuthorizationError()
            DialogInterface.BUTTON_NEGATIVE -> {
                if (authorizationError != null && authorizationError!!.code == 12) {
                    // If product exists, redirect to VPPlayerActivity
                    if (product != null) {
                        val i = Intent(this, VPPlayerActivity::class.java)
                        i.putExtra("product.single.extra", product)
                        i.putExtra("extra_is_downloaded", false)
                        startActivity(i)
                    } else {
                        // This only rebuilds errorDialog. Nothing shows it here, and the activity
                        // still finishes below.
                        showErrorDialog()
                    }
                }

                if (authorizationError != null && authorizationError!!.code == 11001) {
                    val i = Intent()
                    i.putExtra("intent.extra.authorization.product", product)
                    setResult(RESULT_CANCELED, i)
                    finish()
                    return
                }

                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * For code 12, hands the product to VPChromecastManager.loadRemoteMedia and finishes. For
     * 5001, 5005 and 5009, opens the package page in a custom tab and finishes. For 11001, returns
     * the product and the error JSON in a cancelled result. Every other code, or no error at all,
     * retries through the authorizeFragment field, which does nothing when that field is null.
     */
    open fun handleAuthorizationError() {
        if (authorizationError != null) {
            when (authorizationError!!.code) {
                12 -> {
                    setResult(RESULT_CANCELED)

                    if (product != null) {
                        VPChromecastManager.instance.loadRemoteMedia(product!!)
                    }

                    finish()
                    return
                }
                5001,
                5005,
                5009 -> {
                    // The current country code chooses which package URL
                    // LocalizationCountryManager returns.
                    val country: String =
                            CountryProvider.instance.currentCountryCode

                    val packageUrl = Uri.parse(
                        LocalizationCountryManager.getPackageUrl(country)
                    )
                    CustomTabsHandler.openCustomTab(this, packageUrl.toString())
                    setResult(RESULT_CANCELED)
                    finish()
                    return
                }
                11001 -> {
                    val intent: Intent = Intent()
                    intent.putExtra("intent.extra.authorization.product", product)
                    intent.putExtra("intent.extra.authorization.error", VPGsonCreator.toJson(authorizationError))
                    setResult(RESULT_CANCELED, intent)
                    finish()
                    return
                }
            }
        }
        authorizeFragment?.startAuthorization()
    }

    /**
     * Type 3 skips everything except the ViewModel update at the end. For other types, the error
     * field takes result.apiError, which may be null. Success needs a non-null result, non-null
     * data and success() all true.
     */
    final override fun onAuthorizeResult(
            result: ApiResponse<out VPAuthorizationResponse?, out VPAuthorizationResponseError?>?,
            playable: VPPlayable?
    ) {
        if (authorizationType != 3) {
            authorizationError = result?.apiError
            // finishWithResult calls finish() but does not return, so the code below still runs.
            // The isFinishing check is what keeps a stale errorDialog from being shown after
            // success.
            if (result != null && result.data != null && result.success()) {
                // Data and success were checked just above, so the result is a complete one.
                @Suppress("UNCHECKED_CAST")
                finishWithResult(result as ApiResponse<VPAuthorizationResponse, VPAuthorizationResponseError>)
            } else {
                showErrorDialog()
            }

            product?.also {
                NetworkClients.sInstance.cookieJar?.loadAll()
                    ?.filter { cookie -> cookie.name == "purchaseTrackingCookie" }
                    ?.forEach { cookie ->
                    }
            }

            // A dialog is shown only if the activity is not finishing, a dialog was built, and the
            // dialog under the tag is absent, detached, or has a different "errorCode" argument.
            // For example, a reused dialog already showing with the same errorCode is not shown
            // twice.
            val fragment = supportFragmentManager.findFragmentByTag("bratebex.error.dialog")
            val errorDialogFragment = fragment as? BaseListenerDialogFragment
            val errorToShow = errorDialog
            if (!isFinishing && errorToShow != null
                    && (errorDialogFragment == null
                                    || !errorDialogFragment.isAdded
                                    || errorToShow.arguments?.get("errorCode") != errorDialogFragment.arguments?.get("errorCode"))
            ) {
                // The dialog transaction goes on the back stack under the same tag, so Back pops
                // it. DialogFragment.show(ft, tag) commits the transaction.
                val ft = supportFragmentManager.beginTransaction()
                ft.addToBackStack("bratebex.error.dialog")
                errorDialog?.show(ft, "bratebex.error.dialog")
            }
        }

        // Published for every result, including failures and type 3, so observers always receive
        // the result together with its playable.
        authorizationViewModel.authState.value =
            PlayerAuthViewModel.PlayerAuthState(result, playable)
    }

    /**
     * Only builds the dialog and stores it in errorDialog. onAuthorizeResult is what shows it. A
     * null error gives the generic dialog with no code. The 10000 and 5006 branches can leave the
     * dialog null, which clears errorDialog so nothing is shown.
     */
    fun showErrorDialog() {
        var dialog: BaseListenerDialogFragment? = null
        val error = authorizationError
        if (error != null) {
            when (error.code) {
                10002 -> {
                    dialog = createDialog(
                        this,
                        getString(R.string.error_title_sorry),
                        getString(R.string.anonymous_proxy_error_message)
                    )
                }
                10000 -> {
                    // If ConcurrentLimitError.from yields null, no dialog is assigned for this
                    // code.
                    val concurrentError = authorizationError?.let { ConcurrentLimitError.from(it) }
                    if (concurrentError != null) {
                        val limitDialog = ConcurrentLimitDialog()
                        limitDialog.arguments = bundleOf(
                            "message" to concurrentError.message,
                            "error_code" to 10000,
                            "product" to product
                        )
                        dialog = limitDialog
                    }
                }
                10001 -> {
                    // Uses the same dialog class as 10000, but with a null message and its own
                    // code in the arguments.
                    val limitDialog = ConcurrentLimitDialog()
                    limitDialog.arguments = bundleOf(
                        "message" to null,
                        "error_code" to 10001,
                        "product" to product
                    )
                    dialog = limitDialog
                }
                11001 -> {
                    dialog = HouseholdVerificationDialog.Factory.create(
                        getString(R.string.dtg_error_file_changed_title),
                        getString(R.string.dtg_error_file_changed_message),
                        getString(R.string.download_button_text),
                        getString(R.string.cancel),
                        errorCode = 11001
                    )
                }
                12 -> {
                    dialog = createChromecastDialog(this)
                }
                5001, 5005 -> {
                    dialog = ProductErrorDialog.Factory.create(
                        getString(R.string.user_not_authorized_dialog_title),
                        getString(R.string.user_not_authorized_dialog_message),
                        getString(R.string.ok_text),
                        authorizationError?.code,
                        product
                    )
                }
                5009 -> {
                    // Within this method, this is the only dialog explicitly set cancelable.
                    dialog = HouseholdVerificationDialog.Factory.create(
                        getString(R.string.play_response_no_package_title),
                        getString(R.string.play_response_no_package_message),
                        getString(R.string.get_package),
                        getString(R.string.ok_text),
                        errorCode = 5009
                    ).apply { isCancelable = true }
                }
                1011 -> {
                    dialog = createDialog(
                        this,
                        getString(R.string.error_title_sorry),
                        getString(R.string.portability_region_blocked_message),
                        true,
                        authorizationError?.code
                    )
                }
                1012 -> {
                    dialog = createDialog(
                        this,
                        getString(R.string.login_failed_too_many_login_attempts_title),
                        getString(R.string.login_failed_too_many_login_attempts_message),
                        false,
                        authorizationError?.code
                    )
                }
                10 -> {
                    dialog = createDialog(
                        this,
                        getString(R.string.dialog_error_mobile_rights_title),
                        getString(R.string.product_view_content_blocked),
                        false,
                        authorizationError?.code
                    )
                }
                5008 -> {
                    dialog = createDialog(
                        this,
                        getString(R.string.not_part_of_your_package),
                        getString(R.string.not_authorized_can_purchase_tv_sport_message),
                        false,
                        authorizationError?.code
                    )
                }
                9000 -> {
                    // Button clicks go to an AuthorizeDialogClickListener built with this activity
                    // and 0.
                    val actionDialog = TooManyDevicesDialog()
                    actionDialog.clickListener = AuthorizeDialogClickListener(this, 0)
                    dialog = actionDialog
                }
                5006 -> {
                    // The require re-checks a code this branch already matched, so it cannot fail
                    // here. A missing JSON body gives a null VmsError, and no dialog is built.
                    val vmsError = authorizationError?.let {
                        require(it.code == 5006) { "Illegal status code: $it" }
                        it.json?.let { json -> VPGsonCreator.fromJson(json, VmsError::class.java) }
                    }
                    if (vmsError != null) {
                        val errorId = vmsError.operator
                        val countryCode: String = CountryProvider.instance.currentCountryCode
                        // Title and message are looked up by the VmsError operator and country.
                        // Each falls back to its default string resource when the lookup returns
                        // null.
                        val title = StringLookup.resolveString(errorId, countryCode, this, "vms_error_title")
                            ?: resources.getString(R.string.vms_error_title_default)
                        val message = StringLookup.resolveString(errorId, countryCode, this, "vms_error_message")
                            ?: resources.getString(R.string.vms_error_message_default)
                        dialog = createDialog(this, title, message)
                    }
                }
                // This branch depends on whether errorDialog is set at all, not on its code. With
                // no earlier dialog, it builds an AuthorizationDialogFragment from the product
                // metadata and the error, or a generic dialog when there is no product. With an
                // earlier dialog, it reuses that one.
                5003, 13001, 13004, 13005, 13006, 14001, 14002 -> {
                    if (errorDialog == null) {
                        val currentProduct = product
                        if (currentProduct != null) {
                            val metaData = VPProductMetaData(
                                currentProduct.title,
                                currentProduct.guid,
                                VPProductUtils.getProductType(currentProduct),
                                currentProduct.genre,
                                currentProduct.productionYear.toString(),
                                currentProduct.readableLength,
                                currentProduct.userAction
                            )
                            val currentError = authorizationError
                            if (currentError != null) {
                                val authorizationDialog = AuthorizationDialogFragment()
                                authorizationDialog.arguments = bundleOf(
                                    "DATA" to VPAuthorizationDialogData(currentError, metaData),
                                    "dialogType" to BaseListenerDialogFragment.DialogKind.TVOD.ordinal
                                )
                                dialog = authorizationDialog
                            } else {
                                dialog = createAuthorizeErrorDialog(this, null)
                            }
                        } else {
                            dialog = createAuthorizeErrorDialog(this, authorizationError?.code)
                        }
                    } else {
                        // Reuse the dialog that is already shown and update its error
                        val fragment = supportFragmentManager.findFragmentByTag("bratebex.error.dialog")
                        if (fragment != null) {
                            // Prefers the fragment currently under the tag, which after recreation
                            // may be a different instance from the field. showError is applied
                            // only if the dialog is an AuthorizationDialogFragment.
                            errorDialog = fragment as? BaseListenerDialogFragment
                        }
                        val currentError = authorizationError
                        if (currentError != null) {
                            (errorDialog as? AuthorizationDialogFragment)?.showError(currentError)
                        }
                        dialog = errorDialog
                    }
                }
                21000 -> {
                    // Builds a sheet rather than a dialog fragment. It has a store-link text and
                    // two button texts.
                    dialog = createSheet(
                        this,
                        getString(R.string.hvod_new_update_title),
                        getString(R.string.hvod_new_update_description),
                        getString(R.string.store_link),
                        getString(R.string.killswitch_dialog_button),
                        getString(R.string.cancel)
                    )
                }
                9103 -> {
                    // The Ref holders are mutable cells shared with TemporaryCodeAction, so later
                    // writes to them are seen there. remainingDays stays 14 only when there is no
                    // JSON. With JSON but no day count it becomes 0. verificationAvailable is true
                    // only when details report verificationByCodeAllowed as true.
                    val verificationAvailable = Ref.BooleanRef()
                    val remainingDays = Ref.IntRef()
                    remainingDays.element = 14
                    val currentError = authorizationError
                    if (currentError != null) {
                        val json = currentError.json
                        if (json != null) {
                            val response = VPGsonCreator.fromJson(json, HouseholdErrorResponse::class.java)
                            verificationAvailable.element = response.details?.verificationByCodeAllowed == true
                            remainingDays.element = response.details?.verificationByCodeNumberOfDays ?: 0
                        }
                    }
                    // The dialog receives the flag's value at this moment. Later changes to the
                    // Ref do not reach it.
                    val verificationDialog =
                        createVerificationFailedDialog(this, UserAction.PLAY, verificationAvailable.element)
                    dialog = verificationDialog
                    // Cancelling goes to HouseholdDialogCallback. Clicks go to a
                    // TrackedDialogClickListener that pairs TemporaryCodeAction with the primary
                    // button text and StopPlaybackAction with the secondary one.
                    verificationDialog.cancelListener = HouseholdDialogCallback(this)
                    verificationDialog.clickListener = TrackedDialogClickListener(
                        TemporaryCodeAction(verificationAvailable, remainingDays, this),
                        verificationAvailable.element,
                        verificationDialog.getPrimaryButtonText(),
                        StopPlaybackAction(),
                        verificationDialog.getSecondaryButtonText()
                    )
                }
                else -> {
                    // Any code not listed gets the generic authorize error dialog, which carries
                    // the code.
                    dialog = createAuthorizeErrorDialog(this, authorizationError?.code)
                }
            }
        } else {
            dialog = createAuthorizeErrorDialog(this, null)
        }
        // Replaces the previous dialog, possibly with null.
        errorDialog = dialog
    }

    /**
     * True when the runtime class is VPCategoryActivity or a subclass of it.
     */
    override val isOfflineCapable: Boolean
        get() = this is VPCategoryActivity

    /**
     * Writes authorizationType before validating, so an invalid type is stored in the field just
     * before the throw. The generic bound lets the playable be both used as a VPPlayable and put
     * into the Bundle as a Parcelable.
     */
    fun <T> createAuthorizeFragment(
            type: Int,
            authUrl: String?,
            playable: T
    ):AuthorizeFragment where T: VPPlayable, T:Parcelable{
        this.authorizationType = type
        return when(type){
            1,
            2,
            3 -> {
                val timestamp = createdTimestamp
                val fragment = AuthorizeFragment()
                val args = Bundle()
                args.putInt("bundle.auth.type", type)
                args.putString("bundle.auth.url", authUrl)
                args.putParcelable("bundle.playable", playable)
                args.putString("bundle.created.timestamp", timestamp)
                fragment.arguments = args
                fragment
            }
            else -> {
                // Wrapping a Throwable makes it the cause, so the exception message is that
                // Throwable's toString.
                throw IllegalArgumentException(Throwable("Illegal authorization type: $type"))
            }
        }
    }

    /**
     * Adds the fragment without a container, under the fixed tag. With addToBackStack, Back
     * removes it. commit() runs asynchronously, so a findFragmentByTag call made right after may
     * not find it yet.
     */
    fun addAuthorizeFragment(
            fragment: AuthorizeFragment,
            addToBackStack: Boolean
    ) {
        this.authorizeFragment = fragment
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val tag = "authorize.fragment"
        ft.add(fragment, tag)
        if (addToBackStack) {
            ft.addToBackStack(tag)
        }
        ft.commit()
    }

    /**
     * Removes the tagged fragment in its own asynchronous commit. If popActivity is set, it also
     * pops the back stack immediately. Exceptions from that pop, such as one after the state is
     * saved, are logged and swallowed. It then clears the field and resets the ViewModel to an
     * empty PlayerAuthState.
     */
    fun popFragment(popActivity: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("authorize.fragment")
        if (fragment != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commit()
        }
        if (popActivity) {
            AppLog.warnTagged("j", "popFragment()")
            try {
                supportFragmentManager.popBackStackImmediate()
            } catch (e: Exception) {
                AppLog.logException(e)
            }
        }
        authorizeFragment = null

        authorizationViewModel.authState.value =
            PlayerAuthViewModel.PlayerAuthState()

    }

    /**
     * Only non-default values are written. On restore, a missing origin reads as 0, but a missing
     * type reads as 1.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        product?.also {
            outState.putParcelable("product.single.extra", it)
        }
        if (origin != 0) {
            outState.putInt("intent.extra.authorize.origin", origin)
        }
        if (authorizationError != null) {
            // Stores VPGsonCreator.toJson of the error's json property under the key that onCreate
            // reads back.
            outState.putString("bundle.extra.authorization.error", VPGsonCreator.toJson(authorizationError!!.json))
        }
        if (authorizationType != 0) {
            outState.putInt("bundle.extra.authorization.type", authorizationType)
        }
        super.onSaveInstanceState(outState)
    }
}
