/*
 * Component contract that injects dependencies into a PostSignupWelcomeFragment.
 */
package app.onboarding;

import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment;

public interface WelcomeFragmentInjector {
    void inject(PostSignupWelcomeFragment postSignupWelcomeFragment);
}
