/*
 * Bundles one Id, one System and one Storage implementation, exposes them through interface-typed
 * getters, and hands a single Android Context to all three.
 */
package tv.accedo.xdk.ext.device.android.shared;

import android.content.Context;

public class BaseDevicePackage {
	/**
	 * The fields hold these concrete classes so that the context setter below can cast each one
	 * back to its implementation type.
	 */
	protected final Id id = new BaseId();
	protected final System system = new BaseSystem();
	protected final Storage storage = new SharedPreferenceStorage();

	public Id getId() {
		return id;
	}

	public System getSystem() {
		return system;
	}

	public Storage getStorage() {
		return storage;
	}

	//provide additional functionality not exposed by the interface
	public void setContext(Context context) {
		((BaseId) id).setContext(context);
		((BaseSystem) system).setContext(context);
		((SharedPreferenceStorage) storage).setContext(context);
	}
}
