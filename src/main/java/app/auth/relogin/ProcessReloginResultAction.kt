/*
 * Applies a relogin response to shared auth state and publishes the outcome on the view model's
 * state flow. On success, the data goes first to AuthRegulationHandler. The country provider is
 * then aligned with the account country, and SessionState is filled from the response links or
 * cleared. The Success state is set only after all of that.
 */
package app.auth.relogin

import app.auth.AuthRegulationHandler
import app.country.CountryProvider
import app.gson.ApiResponse
import app.session2.SessionState
import app.ui2.expandLanguage
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.network.features.login.AuthenticationResult
import java.util.Locale
import login2.RefreshAuthenticationExecutable

/**
 * Processes the result of a relogin request and publishes the resulting login state.
 */
suspend fun processReloginResult(
    result: ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?,
    viewModel: RefreshLoginViewModel
) {
    val state = viewModel._stateFlow
    // A null response and a failed one both end in Error; for a null response the error passed
    // along is null too.
    if (result != null && result.success()) {
        val countryProvider = CountryProvider.instance
        val data = result.data!!

        // Runs before the country update below, so the handler sees the previously stored country.
        AuthRegulationHandler.handleAuthResult(data, countryProvider.currentCountry())

        // The comparison ignores case, so "DE" against "de" counts as equal and nothing is
        // updated.
        if (!result.data?.userData?.accountCountry.equals(
                countryProvider.currentCountry(),
                ignoreCase = true
            )
        ) {
            countryProvider.updateCountry(
                result.data?.userData?.accountCountry?.lowercase(
                    Locale.getDefault()
                )
            )
            RefreshAuthenticationExecutable.lastSuccessTimeMillis = -1
        }

        val userData = result.data?.userData

        if (result.data?.hasProfilesLink() == true) {
            SessionState.sessionToken = result.data?.authenticationLinks?.profileLink?.href?.let(
                ::expandLanguage
            ) ?: ""
            SessionState.refreshToken = result.data?.authenticationLinks?.profilesLink?.href?.let(
                ::expandLanguage
            ) ?: ""
            SessionState.deviceId =
                result.data?.authenticationLinks?.avatarsLink?.href ?: ""

            // Overwritten only when the link exists; otherwise the earlier cookieValue stays in
            // place.
            if (result.data?.hasUserSettingsLink() == true) {
                SessionState.cookieValue =
                    result.data?.authenticationLinks?.userSettingsLink?.href ?: ""
            }

            if (result.data?.hasLocalizationCountryLink() == true) {
                SessionState.pendingToken =
                    result.data?.authenticationLinks?.localizationCountry?.href ?: ""
            }
        } else {
            SessionState.clearSession()
        }

        state.value = RefreshLoginViewModel.LoginState.Success(userData)
    } else {
        state.value = RefreshLoginViewModel.LoginState.Error(result?.apiError)
    }
}
