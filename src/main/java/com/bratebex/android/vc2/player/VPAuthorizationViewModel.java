/*
 * Routes authorization API responses to observers, but can hold one program response back. While
 * awaitingProgramAuthorization is set, the next program response is stored by guid in
 * cachedProgramAuthorization and the flag is cleared, so only one response is deferred. Every
 * other response is wrapped with its playable and published through authorizationResults. Program
 * choices are published separately as one-off events through programSelection.
 */
package com.bratebex.android.vc2.player;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.v4.util.Pair;

import com.bratebex.android.livedata.LiveEvent;
import com.bratebex.android.vc2.model.VPPlayable;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;
import com.bratebex.network_v2.api.ApiResponse;
import com.bratebex.network_v2.api.dto.authorize.VPAuthorizationResponse;
import com.bratebex.network_v2.api.dto.authorize.error.VPAuthorizationResponseError;

public class VPAuthorizationViewModel extends ViewModel {
    LiveEvent<VPProgram>                      programSelection = new LiveEvent<>();
    public boolean                            awaitingProgramAuthorization;
    public Pair<String, VPAuthorizationResponse> cachedProgramAuthorization;
    public MutableLiveData<AuthorizationResult> authorizationResults = new MutableLiveData<>();

    public final void handleAuthorization(ApiResponse<? extends VPAuthorizationResponse, VPAuthorizationResponseError> response, VPPlayable playable) {
        // The only time we would like to defer the authorization result is if the playable
        // is a program
        if (awaitingProgramAuthorization && playable instanceof VPProgram) {
            // A null response is still cached, as a null authorization paired with the program
            // guid.
            VPAuthorizationResponse authorization = response != null ? response.getData() : null;
            cachedProgramAuthorization = new Pair<>(playable.getGuid(), authorization);
            awaitingProgramAuthorization = false;
        } else {
            // setValue is the LiveData call that must run on the main thread.
            authorizationResults.setValue(new AuthorizationResult(response, playable));
        }
    }

    public final void setProgram(VPProgram program) {
        programSelection.setValue(program);
    }

    public final class AuthorizationResult {
        public ApiResponse<? extends VPAuthorizationResponse, VPAuthorizationResponseError> response;
        public VPPlayable playable;

        private AuthorizationResult(ApiResponse<? extends VPAuthorizationResponse, VPAuthorizationResponseError> response, VPPlayable playable) {
            this.response = response;
            this.playable = playable;
        }
    }
}
