/*
 * Runs a relogin request for the host and reports how it turned out. User data and relogin links
 * come from saved state or arguments. They feed loader 1001, which wraps
 * RefreshAuthenticationExecutable, and the loader's result is handed to RefreshLoginViewModel. The
 * fragment collects that view model's state, tracks success or error through TrackingFacade and
 * then calls the host's RefreshLoginCallback. Injection in onAttach must come before
 * userJourneyViewModel is first read, and onActivityCreated must fill userData and reloginLinks
 * before it starts the loader.
 */
package app.auth.relogin

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.executor.TrackingFacade
import app.authentication.error.AuthenticationErrorMapper
import app.dialog.BaseListenerDialogFragment
import com.bratebex.android.vc2.authentication.model.ReloginLinks
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.android.widget.BrinoFenWidgetProvider
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.VPUserData
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingErrorDto
import com.bratebex.tracking.dto.VPTrackingLoginDto
import app.viewmodel.ViewModelFactories
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging2.AppLog
import login2.RefreshAuthenticationExecutable
import app.tracking2.TrackingMapper
import app.pageloader.AsyncPageLoader
import com.bratebex.android.R
import app.gson.ApiResponse
import app.onboarding.viewmodel.UserJourneyViewModel
import app.emptystate.Toggleable

class RefreshLoginFragment : BaseListenerDialogFragment(),
    LoaderManager.LoaderCallbacks<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?>, Toggleable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactories

    /**
     * Scoped to the activity, so it is shared with the host. Its factory reads the injected
     * viewModelFactory, so it must not be touched before onAttach has run.
     */
    val userJourneyViewModel by activityViewModels<UserJourneyViewModel> { viewModelFactory.createFactory(requireActivity()) }
    /**
     * Uses the default factory and is scoped to this fragment, so the state it holds outlives a
     * configuration change.
     */
    val viewModel by viewModels<RefreshLoginViewModel>()

    /**
     * Both values must be non-null by the time onCreateLoader runs, or it throws.
     */
    private var userData: VPUserData? = null
    private var reloginLinks: ReloginLinks? = null
    /**
     * Stays null when the host does not implement the interface, and every call on it goes through
     * ?., so the outcome is then silently dropped.
     */
    private var callback: RefreshLoginCallback? = null

    interface RefreshLoginCallback {
        fun onLoginSuccess(data: VPUserData?)
        fun onLoginError(loginError: VPAuthenticationError)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Saved state wins over arguments, so after recreation the values written by
        // onSaveInstanceState under the same keys are used. On first creation savedInstanceState
        // is null and the arguments are read instead.
        val sourceBundle = savedInstanceState ?: arguments
        userData = sourceBundle?.let { bundleArguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                UserDataBundleReader.getUserData(bundleArguments)
            } else {
                bundleArguments.getParcelable<VPUserData?>("userdata")
            }
        }
        reloginLinks = sourceBundle?.getParcelable<ReloginLinks>("relogin_link")
        // If a loader with id 1001 is already registered, LoaderManager reuses it instead of
        // calling onCreateLoader again.
        LoaderManager.getInstance(this).initLoader<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?>(1001, null, this)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that does not implement the callback is logged rather than crashing the app, and
        // the fragment keeps running without a callback.
        callback = context as? RefreshLoginCallback
        if (callback == null) {
            AppLog.logThrowable(ClassCastException("$context must implement VPRefreshLoginFragmentCallback"))
        }
    }

    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?> {
        AppLog.warnTagged("b", "onCreateLoader - result: $id")
        val data = userData
        val links = reloginLinks
        // Any other id, a missing userData or reloginLinks, or a detached fragment ends in the
        // throw below, which surfaces from the initLoader call in onActivityCreated.
        if (id == 1001 && data != null && links != null && context != null) {
            val executable = RefreshAuthenticationExecutable(data, links)
            return AsyncPageLoader(requireContext(), executable)
        }
        throw IllegalArgumentException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_relogin, container, false)
    }

    override fun onLoadFinished(loader: Loader<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?>, data: ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?) {
        AppLog.warnTagged("b", "onLoadFinished - result: $data")
        val loaderManager = LoaderManager.getInstance(this)
        when (loader.id) {
            1001 -> {
                // Destroying the loader first means the same result is not redelivered, and
                // isEnabled reports false from here on.
                loaderManager.destroyLoader(1001)
                viewModel.handleLoginResult(data, userJourneyViewModel)
            }
            else -> throw IllegalArgumentException("Unknown loader finished: ${loader.id}")
        }
    }

    /**
     * The fragment keeps no reference to the loader's data, so there is nothing to release.
     */
    override fun onLoaderReset(loader: Loader<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?>) { }

    override fun onSaveInstanceState(outstate: Bundle) {
        super.onSaveInstanceState(outstate)
        outstate.putParcelable("userdata", userData)
        outstate.putParcelable("relogin_link", reloginLinks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow starts as Loading, which is ignored. The collection is tied to the view's
            // lifecycle and stops when the view is destroyed.
            viewModel.state.collectLatest { loginState ->
                when (loginState) {
                    RefreshLoginViewModel.LoginState.Loading -> Unit
                    is RefreshLoginViewModel.LoginState.Success -> {
                        val loginType = VPTrackingLoginDto.LoginType.BRATEBEX
                        loginState.data?.let {
                            val dto = TrackingMapper.buildLoginDto(it, loginType)
                            // Tracking user data is updated only when the success carries data,
                            // but the login event below is tracked either way.
                            TrackingFacade.updateUserData(dto)
                        }
                        TrackingFacade.trackLogin(VPTrackingEvent.LOGIN_SUCCESS, loginType, null)
                        callback?.onLoginSuccess(loginState.data)
                        // requireContext throws if the fragment is no longer attached once the
                        // callback returns.
                        BrinoFenWidgetProvider.refreshWidgets(requireContext(), AppWidgetManager.getInstance(requireContext()))
                    }
                    is RefreshLoginViewModel.LoginState.Error -> {
                        val loginType = VPTrackingLoginDto.LoginType.BRATEBEX
                        val nativeLoginError = loginState.error
                        // Each tracking field falls back to a fixed constant when the error or its
                        // field is null. For example, a code of 42 becomes "42", while a null
                        // error gives LOGIN_ERROR_ID_UNKNOWN.
                        val errorId = nativeLoginError?.code?.toString() ?: VPTrackingErrorDto.ErrorIdType.LOGIN_ERROR_ID_UNKNOWN.type
                        val errorTitle = nativeLoginError?.name ?: VPTrackingErrorDto.ErrorTitle.NO_TITLE.type
                        val errorMessage = nativeLoginError?.message
                        // Always a single-element list: the error's type, or LOGIN_SERVICE when
                        // that type is missing.
                        val errorService = listOf(nativeLoginError?.type ?: VPTrackingErrorDto.ErrorServiceType.LOGIN_SERVICE.type)
                        val errorDisplay = listOf(VPTrackingErrorDto.ErrorDisplayType.NO_CREATIVES.type)
                        val errorDto = VPTrackingErrorDto(errorTitle, errorDisplay, errorId, errorMessage, errorService)
                        TrackingFacade.trackLogin(VPTrackingEvent.LOGIN_ERROR, loginType, errorDto)

                        // Without an activity, no error is mapped and the callback is skipped, but
                        // the error has already been tracked above.
                        activity?.let {
                            val loginError = if (nativeLoginError != null) {
                                // The whole response error is passed on to the mapper.
                                AuthenticationErrorMapper.createLoginError(it, nativeLoginError)
                            } else {
                                AuthenticationErrorMapper.createGenericError(it)
                            }
                            callback?.onLoginError(loginError)
                        }
                    }
                }
            }
        }
    }

    // True while the relogin loader is still registered.
    override val isEnabled: Boolean get() =
        LoaderManager.getInstance(this).getLoader<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?>(1001) != null

}
