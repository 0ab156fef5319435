/*
 * Component contract that injects dependencies into a PostSignupActivity.
 */
package app.onboarding;

import com.bratebex.android.onboarding.view.PostSignupActivity;

public interface PostSignupActivityInjector {
    void inject(PostSignupActivity postSignupActivity);
}
