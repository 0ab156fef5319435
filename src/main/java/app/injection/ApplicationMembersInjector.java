/*
 * Gives the application object its injected members through a single inject call.
 */
package app.injection;

import com.bratebex.android.vc2.utility.BratebexApplication;

public interface ApplicationMembersInjector {

    void inject(BratebexApplication bratebexApplication);
}
