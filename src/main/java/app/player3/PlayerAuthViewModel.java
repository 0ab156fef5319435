/*
 * View model holding two streams for player authorization: a single-event stream of programs, and
 * a live auth state that pairs an authorization response with the playable it was made for.
 */
package app.player3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.gson.ApiResponse;
import app.ui2.SingleLiveEvent;
import com.bratebex.android.vc2.model.VPPlayable;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;

public class PlayerAuthViewModel extends ViewModel {
    public final SingleLiveEvent<VPProgram> programs = new SingleLiveEvent<>();
    public MutableLiveData<PlayerAuthState> authState = new MutableLiveData<>();

    public static final class PlayerAuthState {
        public VPPlayable playable;
        /**
         * Response and playable travel together, so an observer knows which playable this response
         * answers.
         */
        public ApiResponse<? extends VPAuthorizationResponse, ? extends VPAuthorizationResponseError> response;

        /**
         * Both fields start as null.
         */
        public PlayerAuthState() {}

        /**
         * Sets both fields in one step, so an observer never sees a response without its playable.
         */
        public PlayerAuthState(ApiResponse<? extends VPAuthorizationResponse, ? extends VPAuthorizationResponseError> response, VPPlayable playable) {
            this.response = response;
            this.playable = playable;
        }

        public PlayerAuthState(int i) {}
    }
}
