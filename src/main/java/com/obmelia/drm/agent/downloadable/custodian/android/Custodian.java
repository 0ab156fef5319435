package com.obmelia.drm.agent.downloadable.custodian.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;

import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementOptions;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementRequest;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.InstallEntitlementAsyncCallback;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.PayloadType;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.ProvisioningAsyncCallback;
import com.obmelia.drm.agent.downloadable.custodian.android.exceptions.CustodianException;

import dalvik.system.DexClassLoader;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <strong>Entry point class for the {@link Custodian}.</strong>
 * <br/><br/>
 * This class is responsible for managing the lifecycle of the {@link Custodian} as well as
 * giving access to the {@link CustodianDownloadManager} and to the {@link CustodianPlayer}.
 * <br/><br/>
 * <strong>Custodian Lifecycle:</strong>
 * <br/>
 * <ol>
 *     <li>{@link #initializeCustodian(Custodian.Initialization)} needs to be invoked to initialize 
 *     the {@link Custodian}.</li>
 *     <li>{@link #getSupportedDRMTechnologies(android.content.Context)} can be invoked to obtain the 
 *     list of supported DRM technologies. This is static method and can be invoked before 
 *     {@link Custodian} has been initialized.</li>
 *     <li>From this point, a new {@link CustodianDownloadManager} instance can be obtained by invoking
 *     {@link #createCustodianDownloadManagerInstance()}.</li>
 *     <li>From this point, a new {@link CustodianPlayer} instance can be obtained by invoking
 *     {@link #createCustodianPlayerInstance()}.</li>
 *     <li>{@link #performDeviceIntegrityCheckAsync(android.content.Context, com.obmelia.drm.agent.downloadable.custodian.android.DeviceIntegrityCheckAsyncCallback)} 
 *     can be invoked to perform the integrity check of the device.</li>
 *     <li>{@link #releaseCustodian()} needs to be invoked once the SDK is no longer in use.</li>
 * </ol>
 * 
 *
 */
@TargetApi(9)
public class Custodian {
	
	/**
	 * Class containing all the information required to initialize the {@link Custodian}.
	 * 
	 */
	public static class Initialization {
		/**
		 * The runtime activation data. 
		 */
		private byte[] _runtimeActivationData;
		/**
		 * The list of enabled DRM technologies at runtime. 
		 */
		private List<DRMTechnology> _enabledDRMTechnologies;
		/**
		 * The path to the .so libraries container within
		 * the application.
		 */
		private String _libraryPath;
		/**
		 * The application context in which the {@link Custodian} should
		 * be initialized. 
		 */
		private Context _context;
		/**
		 * The (optional) path to the default location for storing media files. 
		 */
		private String _applicationPath;
		/**
		 * The (optional) default log level. 
		 */
		private LogLevel _defaultLogLevel = LogLevel.NONE;
		/**
		 * The log callback. 
		 */
		private LogCallback _logCallback;
		/**
		 * The class loader used to load the internal implementation classes. 
		 */
		private ClassLoader _classLoader;
		/**
		 * The Widevine service certificate. 
		 */
		private byte[] _widevineServiceCertificate;
		/**
		 * Whether or not Widevine privacy mode should be enabled.
		 */
		private boolean _enableWidevinePrivacyMode;
		/**
		 * PKI data. 
		 */
		private Map<PKIType, byte[]> _pkiData;
		/**
		 * Whether to use the bundled native DRM or not.
		 */
		private boolean _useNativeDRM;

		/**
		 * Creates a new instance of {@link Custodian.Initialization} for the application context provided
		 * with the runtime activation data.
		 * 
		 * @param context The context; its application context is used.
		 * @param runtimeActivationData The runtime activation data.
		 * @param enabledDRMTechnology At least one DRM technology to enable for the application.
		 * @param optionalEnabledDRMTechnologies Any additional DRM technology to be enabled for the application.
		 */
		public Initialization(Context context, byte[] runtimeActivationData, DRMTechnology enabledDRMTechnology, DRMTechnology... optionalEnabledDRMTechnologies) {
			DEFENSE("context", context);
			DEFENSE("runtimeActivationData", runtimeActivationData);
			// An empty array fails here with INVALID_ARGUMENT, before the marker test. Arrays of 1
			// to 3 bytes, or longer ones without the marker, fail below with DATA_PARSING_ERROR
			// instead.
			DEFENSE_HAS_LENGTH("runtimeActivationData", runtimeActivationData.length);
			
			// the data must start with the "INSI" marker
			if (runtimeActivationData.length < 4 || !(runtimeActivationData[0] == 'I' && runtimeActivationData[1] == 'N' && runtimeActivationData[2] == 'S' && runtimeActivationData[3] == 'I')) {
				// The length test is evaluated first, so indexes 0 to 3 are only read when at
				// least four bytes exist.
				throw new CustodianException("Provided runtime activation data is not valid", CustodianError.DATA_PARSING_ERROR);
			}

			DEFENSE("enabledDRMTechnology", enabledDRMTechnology);
			// Duplicates are dropped and first-seen order is kept, with the mandatory technology
			// always first. For example, (A, B, A) becomes [A, B].
			_enabledDRMTechnologies = toList(enabledDRMTechnology, optionalEnabledDRMTechnologies);
			// The Initialization ends up in the static CUSTODIAN_INITIALIZATION field. Keeping the
			// application context there avoids holding an Activity for as long as Custodian stays
			// initialized.
			if (context != context.getApplicationContext()) {
			    context = context.getApplicationContext();
			} 
			// Checked again because the stored value now comes from getApplicationContext rather
			// than from the caller's argument.
			DEFENSE("actualContext", context);
			_context = context;
			_runtimeActivationData = runtimeActivationData;
			// Default for this constructor, so getPkiData never returns null. The empty map is
			// immutable.
			_pkiData = Collections.emptyMap();
		}
		
		/**
		 * Creates a new instance of {@link Custodian.Initialization} for the application context provided
		 * with the runtime activation data and the PKI data.
		 * 
		 * @param context The context; its application context is used.
		 * @param runtimeActivationData The runtime activation data.
		 * @param pkiData The PKI data.
		 * @param enabledDRMTechnology At least one DRM technology to enable for the application.
		 * @param optionalEnabledDRMTechnologies Any additional DRM technology to be enabled for the application.
		 */
		public Initialization(Context context, byte[] runtimeActivationData, Map<PKIType, byte[]> pkiData, DRMTechnology enabledDRMTechnology, DRMTechnology... optionalEnabledDRMTechnologies) {
			// All the basic checks in the other constructor run first. The PKI map then replaces
			// the empty default set there.
			this(context, runtimeActivationData, enabledDRMTechnology, optionalEnabledDRMTechnologies);
			
			DEFENSE("pkiData", pkiData);
			// An empty map is rejected. Every entry must map to a non-null array of at least one
			// byte. The map is stored as given, so later changes by the caller are visible through
			// getPkiData.
			DEFENSE_HAS_LENGTH("pkiData", pkiData.size());
			for (Map.Entry<PKIType, byte[]> dataEntry : pkiData.entrySet()) {
				// The key is appended to the name so the error message shows which PKI type was
				// null or empty.
				String name = "pkiData#" + dataEntry.getKey();
				DEFENSE(name, dataEntry.getValue());
				DEFENSE_HAS_LENGTH(name, dataEntry.getValue().length);
			}
			
			_pkiData = pkiData;
		}
		
		/**
		 * The LinkedHashSet removes repeats while keeping insertion order. The result is a new
		 * ArrayList that belongs to this Initialization.
		 */
		private List<DRMTechnology> toList(DRMTechnology enabledDRMTechnology, DRMTechnology[] optionalEnabledDRMTechnologies) {
		    Set<DRMTechnology> s = new LinkedHashSet<DRMTechnology>();
		    s.add(enabledDRMTechnology);
		    
			// A varargs array passed explicitly as null is accepted and treated like no extra
			// technologies.
			if (optionalEnabledDRMTechnologies != null && optionalEnabledDRMTechnologies.length > 0) {
	        	for (int i=0; i<optionalEnabledDRMTechnologies.length; i++) {
	        	    s.add(optionalEnabledDRMTechnologies[i]);
	        	}
			}
			
			return new ArrayList<DRMTechnology>(s);
		}
		
		public String getApplicationPath() {
			return _applicationPath;
		}
		
		public ClassLoader getClassLoader() {
			return _classLoader;
		}
		
		public Context getContext() {
			return _context;
		}
		
		public LogLevel getDefaultLogLevel() {
			return _defaultLogLevel;
		}
		
		public List<DRMTechnology> getEnabledDRMTechnologies() {
			// Returns the stored list itself, not a copy, so changes made by the caller affect
			// this Initialization.
			return _enabledDRMTechnologies;
		}
		
		public String getLibraryPath() {
			return _libraryPath;
		}
		
		public LogCallback getLogCallback() {
			return _logCallback;
		}
		
		public Map<PKIType, byte[]> getPkiData() {
			return _pkiData;
		}
		
		public byte[] getRuntimeActivationData() {
			return _runtimeActivationData;
		}
		
		public byte[] getWidevineServiceCertificate() {
			return _widevineServiceCertificate;
		}
		
		public boolean isEnableWidevinePrivacyMode() {
			return _enableWidevinePrivacyMode;
		}
		
		/**
		 * Allows the developer a more fine-grained control over which folder can be used by Custodian to store media files.
		 * 
		 * @param applicationPath The path to store files in.
		 */
		public void setApplicationPath(String applicationPath) {
			// Null is rejected, so once a path is set it cannot be cleared back to the unset
			// state.
			DEFENSE("applicationPath", applicationPath);
			_applicationPath = applicationPath;
		}
		
		public void setClassLoader(ClassLoader classLoader) {
			// A loader set here takes precedence over every other loader in getClassLoader.
			DEFENSE("classLoader", classLoader);
			_classLoader = classLoader;
		}
		
		/**
		 * Gives you control over the default log level for the application.
		 * 
		 * @param defaultLogLevel The default log level to use.
		 */
		public void setDefaultLogLevel(LogLevel defaultLogLevel) {
			// Null is rejected. Until this is called, the level stays LogLevel.NONE.
			DEFENSE("defaultLogLevel", defaultLogLevel);
			_defaultLogLevel = defaultLogLevel;
		}
		
		/**
		 * Allows you to turn privacy mode on or off for Widevine.
		 * 
		 * @param enableWidevinePrivacyMode <code>true</code> to enable, <code>false</code> to disable.
		 */
		public void setEnableWidevinePrivacyMode(boolean enableWidevinePrivacyMode) {
			// Any value is accepted. The default is false.
			_enableWidevinePrivacyMode = enableWidevinePrivacyMode;
		}
		
		/**
		 * Gives you control over the folder holding the SDK .so libraries.
		 * 
		 * @param libraryPath The path holding the SDK .so libraries.
		 */
		public void setLibraryPath(String libraryPath) {
			DEFENSE("libraryPath", libraryPath);
			_libraryPath = libraryPath;
		}
		
		/**
		 * Provides you with a way to register a log callback.
		 * 
		 * @param logCallback A callback implementation to receive logging events.
		 */
		public void setLogCallback(LogCallback logCallback) {
			DEFENSE("logCallback", logCallback);
			_logCallback = logCallback;
		}
		
		/**
		 * Widevine service certificate.
		 * 
		 * @param widevineServiceCertificate The Widevine service certificate.
		 */
		public void setWidevineServiceCertificate(byte[] widevineServiceCertificate) {
		    // The certificate must be non-null and at least one byte long. It is stored as given.
		    DEFENSE("widevineServiceCertificate", widevineServiceCertificate);
            DEFENSE_HAS_LENGTH("widevineServiceCertificate", widevineServiceCertificate.length);
            _widevineServiceCertificate = widevineServiceCertificate;
		}
		
	}
	
	/**
	 * Generic Custodian component to be implemented by Custodian classes.
	 * 
	 */
	public static interface CustodianComponent {
	}
	
	/**
	 * Custodian initialized flag. 
	 */
	private static final AtomicBoolean CUSTODIAN_INITIALIZED = new AtomicBoolean(false);
	/**
	 * Custodian initialization data - will be set once {@link Custodian} has been initialized. 
	 */
	private static volatile Initialization CUSTODIAN_INITIALIZATION = null;
	
	@SuppressWarnings("unused")
	private static final void DEFENSE(String name, Object argument) {
		// Shared null check. It throws the unchecked CustodianException with INVALID_ARGUMENT, so
		// public methods need no throws clause for it.
		if (argument == null) {
			throw new CustodianException("Null value for " + name, CustodianError.INVALID_ARGUMENT);
		}
	}
	
	@SuppressWarnings("unused")
	private static final void DEFENSE_HAS_LENGTH(String name, int length) {
		// Zero and negative lengths are both rejected with INVALID_ARGUMENT. Callers pass array
		// lengths or map sizes, so in practice this rejects empty input.
		if (length <= 0) {
			throw new CustodianException(name + " is empty" + name, CustodianError.INVALID_ARGUMENT);
		}
	}
	
	/**
	 * <strong>Creates a new instance of the {@link CustodianDownloadManager}.</strong>
	 * 
	 * @return The new instance of the {@link CustodianDownloadManager}.
	 * @throws CustodianException Thrown if Custodian has not been initialized yet or in case of critical error(s).
	 */
	public static final CustodianDownloadManager createCustodianDownloadManagerInstance() {
		if (!CUSTODIAN_INITIALIZED.get()) {
			throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
		}
		
		try { 
			// Implementation classes are looked up by name through the loader chosen from the
			// stored Initialization. Renaming or moving them fails only at run time, and that
			// failure is reported as a CustodianException with INVALID_STATE.
			Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianDownloadManagerImpl");
			Class<?> contextDelegateClz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianContextDelegate");
			Constructor<?> contextDelegateConstructor = contextDelegateClz.getDeclaredConstructor(Initialization.class);
			
			// A fresh context delegate is built from the stored Initialization on each call, so
			// every manager gets its own delegate.
			Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);
			
			// getConstructor only finds public constructors. The implementation must declare a
			// public constructor whose parameter type is exactly the delegate class.
			Constructor<?> c = clz.getConstructor(contextDelegateClz);
			CustodianDownloadManager manager = (CustodianDownloadManager)c.newInstance(contextDelegate);
			
			return manager;
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
            throw new CustodianException("Error creating CustodianDownloadManager instance: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
        }
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error creating CustodianDownloadManager instance: " + ex.getMessage(), CustodianError.INVALID_STATE, ex);
		}
	}
	
	/**
	 * <strong>Creates a new instance of the {@link CustodianPlayer}.</strong>
	 * 
	 * @return The new instance of the {@link CustodianPlayer}.
	 * @throws CustodianException Thrown if Custodian has not been initialized yet or in case of critical error(s).
	 */
	public static final CustodianPlayer createCustodianPlayerInstance() {
		if (!CUSTODIAN_INITIALIZED.get()) {
			throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
		}
		
		try { 
			// Built the same way as the download manager: a new delegate per call, wrapped by a
			// new player instance.
			Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianPlayerImpl");
            Class<?> contextDelegateClz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianContextDelegate");
            Constructor<?> contextDelegateConstructor = contextDelegateClz.getDeclaredConstructor(Initialization.class);
            
            Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);

            Constructor<?> c = clz.getConstructor(contextDelegateClz);
			
			CustodianPlayer player = (CustodianPlayer)c.newInstance(contextDelegate);
			
			return player;
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
		    throw new CustodianException("Error creating CustodianPlayer instance: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
		}
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error creating CustodianPlayer instance: " + ex.getMessage(), CustodianError.INVALID_STATE, ex);
		}
	}
	
	/**
     * <strong>Ensures the device is provisioned - this is an asynchronous operation.</strong>
     * 
     * @param callback Optional callback to use for this operation. 
     * 
     * @return The future to use to track the request status.
     * 
     * @throws CustodianException Thrown if Custodian has not been initialized yet or in case of critical error(s).
     */
    @SuppressWarnings("unchecked")
    public static Future<ProvisioningAsyncCallback> ensureDeviceProvisioned(ProvisioningAsyncCallback callback) {
        if (!CUSTODIAN_INITIALIZED.get()) {
            throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
        }
        try { 
            // The static delegate is instantiated for each call. Its ensureDeviceProvisioned is an
            // instance method, so it needs that receiver.
            Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
            Constructor<?> contextDelegateConstructor = clz.getDeclaredConstructor(Initialization.class);
            
            Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);

            Method m = clz.getMethod("ensureDeviceProvisioned", ProvisioningAsyncCallback.class);
            
            // The cast is unchecked because generics are erased. A future of the wrong element
            // type is only noticed when its result is read.
            Future<ProvisioningAsyncCallback> future = (Future<ProvisioningAsyncCallback>)m.invoke(contextDelegate, callback);
            
            return future;
        }
        catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof CustodianException) {
                throw (CustodianException)ex.getTargetException();
            }
            throw new CustodianException("Error installing entitlement response: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
        }
        catch (CustodianException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new CustodianException("Error installing entitlement response: " + ex.getMessage(), CustodianError.INVALID_STATE, ex);
        }
    }
	
    /**
     * Obtains the entitlement request for the provided payload type.
     * 
     * <br/><br/>
     * <strong>The entitlement response can be processed via {@link #installEntitlementResponseAsync(byte[], PayloadType, EntitlementOptions, EntitlementHandoffDelegate, InstallEntitlementAsyncCallback)}.</strong>
     * 
     * @param payloadType The payload type. 
     * @param initData The payload itself.
     * @param entitlementOptions (optional) Entitlement request options.
     * 
     * @return The entitlement request that must be sent to the server.
     * 
     * @throws CustodianException Thrown if Custodian has not been initialized yet or in case of critical error(s).
     */
	public static EntitlementRequest generateEntitlementRequest(PayloadType payloadType, byte[] initData, EntitlementOptions entitlementOptions) {
		if (!CUSTODIAN_INITIALIZED.get()) {
			throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
		}
		try { 
			// The reflective signature must match the implementation's parameter types exactly, in
			// this order, or getMethod throws and the call fails with INVALID_ARGUMENT.
			Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
            Constructor<?> contextDelegateConstructor = clz.getDeclaredConstructor(Initialization.class);
            
            Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);

            Method m = clz.getMethod("generateEntitlementRequest", PayloadType.class, byte[].class, EntitlementOptions.class);
			
			EntitlementRequest result = (EntitlementRequest)m.invoke(contextDelegate, payloadType, initData, entitlementOptions);
			
			return result;
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
            throw new CustodianException("Error generating entitlement request: " + ex.getMessage(), CustodianError.INVALID_ARGUMENT, ex.getTargetException());
        }
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error generating entitlement request: " + ex.getMessage(), CustodianError.INVALID_ARGUMENT, ex);
		}
	}
	
	/**
	 * Resolves the loader for every reflective call, in this order: the loader set on the
	 * Initialization, then the loader of the Initialization object's class, then Custodian's own
	 * loader when no Initialization is given, then the thread context loader. If all are null, it
	 * throws INVALID_STATE.
	 */
	private static ClassLoader getClassLoader(Initialization customizationData) {
		ClassLoader classLoader = null;
		
		if (customizationData != null) {
		    if (customizationData.getClassLoader() != null) {
		        classLoader = customizationData.getClassLoader();
		    } else {
		        classLoader = customizationData.getClass().getClassLoader();
		    }
		} else {
		    classLoader = Custodian.class.getClassLoader();
		}
		
		if (classLoader == null) {
		    classLoader = Thread.currentThread().getContextClassLoader();
		}
		
		if (classLoader != null) {
		    if (hasDexFile(customizationData)) {
                classLoader = new DexClassLoader(getDexFileLocation(customizationData.getContext()), getCodeCacheDir(customizationData), null, classLoader);
            }
		} else {
			throw new CustodianException("Could not obtain class loader", CustodianError.INVALID_STATE);
		}
		
		return classLoader;
	}
	
	private static String getCodeCacheDir(Initialization customizationData) {
        return getCodeCacheDirV21(customizationData);
    }
	
    @TargetApi(21)
    private static String getCodeCacheDirV21(Initialization customizationData) {
        return customizationData.getContext().getCodeCacheDir().getAbsolutePath();
    }

    private static String getDexFileLocation(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            assetManager.openFd("inside.xed");
            
            return null;
        } catch (IOException e) {
            throw new CustodianException("Unable to load DEX file", CustodianError.DRM_INITIALIZATION_FAILED);
        }
    }
	
	/**
	 * The expiration date of the runtime activation data.
	 * 
	 * @return The expiration date, or <code>null</code> if none is set.
	 */
	public static final Date getExpirationDate() {
		if (!CUSTODIAN_INITIALIZED.get()) {
			throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
		}
		
		try { 
			// Passes null, so the class resolves through Custodian's own loader even when a custom
			// loader was set at initialization. getRadExpirationDate is invoked as a static
			// method.
			Class<?> clz = loadClass(null, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
			Method m = clz.getMethod("getRadExpirationDate");
			
			Long value = 0l;
			
			value = (Long)m.invoke(null);
			
			// Zero means no expiration, so the method returns null. Any other value is read as
			// milliseconds since the epoch; for example, 86400000 gives one day after 1 January
			// 1970 UTC. A null return would fail on unboxing and be wrapped by the catch-all.
			if (value == 0) {
			    return null;
			}
			
			return new Date(value);
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
		    throw new CustodianException("Error creating CustodianPlayer instance: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
		}
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error creating CustodianPlayer instance: " + ex.getMessage(), CustodianError.INVALID_STATE, ex);
		}
	}

	/**
	 * The DRM technologies supported by the SDK. This can be done even without
     * initializing the SDK.
	 * 
	 * @param context The calling context.
	 * 
	 * @return The supported DRM technologies.
	 */
	@SuppressWarnings("unchecked")
    public static List<DRMTechnology> getSupportedDRMTechnologies(Context context) {
        try { 
            // No initialization check and no Initialization, so this works before
            // initializeCustodian. The context is passed through without a null check here.
            Class<?> clz = loadClass(null, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
            Method m = clz.getMethod("getSupportedDRMTechnologies", Context.class);
            
            List<DRMTechnology> value = null;
            
            value = (List<DRMTechnology>)m.invoke(null, context);

            return value; 
        }
        catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof CustodianException) {
                throw (CustodianException)ex.getTargetException();
            }
            
            throw new CustodianException("Error retrieving supported DRM technologies: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
        }
        catch (CustodianException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new CustodianException("Error retrieving supported DRM technologies: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
        }
    }
	
	/**
	 * The unique device ID.
	 * 
	 * @return The unique device ID.
	 */
	public static String getUniqueDeviceID() {
		if (!CUSTODIAN_INITIALIZED.get()) {
			throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
		}
		
		try {
            // Unlike the entitlement calls, this goes through CustodianContextDelegate, built from
            // the stored Initialization for each call.
            Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianContextDelegate");
            Constructor<?> contextDelegateConstructor = clz.getDeclaredConstructor(Initialization.class);
            
            Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);

            Method m = clz.getMethod("getUniqueDeviceID");
			
			String result = (String)m.invoke(contextDelegate);
			
			return result;
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
            throw new CustodianException("Error occurred while getting the unique device id: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
        }
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error occurred while getting the unique device id: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
		}
	}
	
	/**
	 * The version string of the SDK. This can be called before the SDK has been
     * initialized.
	 * 
	 * @return The current Custodian SDK version string.
	 */
	public static String getVersionString() {
		try { 
			// Callable before initialization. The class resolves through Custodian's own loader,
			// and the method is invoked statically.
			Class<?> clz = loadClass(null, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
			Method m = clz.getMethod("getVersionString");
			
			String result = (String)m.invoke(null);
			
			return result; 
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
		    
		    throw new CustodianException("Error retrieving Custodian version string: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
		}
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error retrieving Custodian version string: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
		}
	}
	
	private static boolean hasDexFile(Initialization customizationData) {
        return false;
    }

    /**
     * Initializes the {@link Custodian}.
     * <br/><br/>
     * You must invoke {@link #releaseCustodian()} once you are done using the {@link Custodian}.
	 * 
	 * @param customizationData The initialization data.
	 * @throws CustodianException Thrown if Custodian is already initialized or in case of critical error(s).
	 */
	public static final synchronized void initializeCustodian(Initialization customizationData) {
		// A null Initialization is rejected before the initialized-state check, so it always
		// reports INVALID_ARGUMENT.
		DEFENSE("initialization", customizationData);
		
		// A second initialization is refused while Custodian is initialized; releaseCustodian must
		// be called first.
		if (CUSTODIAN_INITIALIZED.get()) {
			throw new CustodianException("Custodian player is already initialized", CustodianError.INVALID_STATE);
		}
		
		try {
			// Uses the new Initialization rather than the stored one, since nothing is stored yet.
			// Its class loader decides where the implementation is loaded from.
			Class<?> clz = loadClass(customizationData, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianContextDelegate");
			Method m = clz.getMethod("initializeCustodian", Initialization.class);
			
			m.invoke(null, customizationData);
			
			// The flag and the stored data are set only after the internal initializeCustodian
			// returns normally. If it throws, the catches below run instead and the state stays
			// unset, so the caller can retry with corrected data.
			CUSTODIAN_INITIALIZATION = customizationData;
			CUSTODIAN_INITIALIZED.set(true);
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
            throw new CustodianException("Error initializing Custodian: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
        }
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error initializing Custodian: " + ex.getMessage(), CustodianError.INVALID_STATE, ex);
		}
	}

	/**
     * Installs an entitlement response.
     * 
     * @param entitlementResponse The entitlement response from the server.
     * @param payloadType The payload type.
     * @param entitlementOptions (optional) Entitlement request options.
     * @param entitlementHandoffDelegate The optional entitlement custodian handoff delegate if a handoff is expected.
     * @param callback The optional asynchronous entitlement callback.
     * 
     * @throws CustodianException Thrown if Custodian has not been initialized yet or in case of critical error(s).
     */
    @SuppressWarnings("unchecked")
    public static Future<InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult> installEntitlementResponseAsync(byte[] entitlementResponse, 
    														PayloadType payloadType,
    														EntitlementOptions entitlementOptions,
    														EntitlementHandoffDelegate entitlementHandoffDelegate,
    														InstallEntitlementAsyncCallback callback) {
        if (!CUSTODIAN_INITIALIZED.get()) {
            throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
        }
        try {
        	Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
            Constructor<?> contextDelegateConstructor = clz.getDeclaredConstructor(Initialization.class);
            
            // Each call uses a new delegate. The callback and handoff delegate are passed through
            // unchanged, nulls included.
            Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);
            
            Method m = clz.getMethod("installEntitlementResponseAsync", byte[].class, PayloadType.class, EntitlementOptions.class, EntitlementHandoffDelegate.class, InstallEntitlementAsyncCallback.class);
			
			Future<InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult> result = (Future<InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult>)m.invoke(contextDelegate, entitlementResponse, payloadType, entitlementOptions, entitlementHandoffDelegate, callback);
            
            return result;
        }
        catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof CustodianException) {
                throw (CustodianException)ex.getTargetException();
            }
            throw new CustodianException("Error installing entitlement response: " + ex.getMessage(), CustodianError.INVALID_ARGUMENT, ex.getTargetException());
        }
        catch (CustodianException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new CustodianException("Error installing entitlement response: " + ex.getMessage(), CustodianError.INVALID_ARGUMENT, ex);
        }
    }

    /**
	 * The flag to know whether Custodian has been initialized. 
	 * 
	 * @return TRUE if Custodian has been initialized.
	 */
	public static final boolean isInitialized() {
		return CUSTODIAN_INITIALIZED.get();
	}
	
	/**
     * Checks if time has been tampered with.
     * 
     * @return <code>true</code> if trusted, <code>false</code> otherwise.
     */
    public static boolean isTimeTrusted() {
        if (!CUSTODIAN_INITIALIZED.get()) {
            throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
        }
        try { 
	        Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
	        Constructor<?> contextDelegateConstructor = clz.getDeclaredConstructor(Initialization.class);
	        
	        Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);
            
            Method m = clz.getMethod("isTimeTrusted");
            
            // A Boolean comes back from reflection and is unboxed on return.
            Boolean result = (Boolean)m.invoke(contextDelegate);
            
            return result;
        } 
        catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof CustodianException) {
                throw (CustodianException)ex.getTargetException();
            }
            throw new CustodianException("Error occurred while checking if time is trusted: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
        }
        catch (CustodianException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new CustodianException("Error occurred while checking if time is trusted: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
        }
    }
    
	/**
	 * Resolves a class loader on every call. A ClassNotFoundException reaches the callers'
	 * catch-all and is reported as a CustodianException.
	 */
	private static Class<?> loadClass(Initialization initialization, String clazz) throws ClassNotFoundException {
	    ClassLoader classLoader = null;
	    classLoader = getClassLoader(initialization);
	    
	    return classLoader.loadClass(clazz);
	}
	
    /**
     * <strong>Performs an integrity check by verifying if the device has been tempered with - this is an asynchronous operation.</strong>
     * 
     * @param context The context.
     * @param callback The asynchronous device integrity check callback.
     * 
     * @return The asynchronous result for that check - allows for blocking until the result has been returned.
     * 
     * @throws CustodianException Thrown if Custodian has not been initialized yet or in case of critical error(s).
     */
    @SuppressWarnings("unchecked")
    public static Future<DeviceIntegrityCheckResult> performDeviceIntegrityCheckAsync(Context context, DeviceIntegrityCheckAsyncCallback callback) {
        if (!CUSTODIAN_INITIALIZED.get()) {
            throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
        }
        
        // Checked after the initialization test, so an uninitialized SDK reports INVALID_STATE
        // even when the context is also null.
        DEFENSE("context", context);

        try { 
            Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
            Constructor<?> contextDelegateConstructor = clz.getDeclaredConstructor(Initialization.class);
            
            Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);
            
            Method m = clz.getMethod("performDeviceIntegrityCheckAsync", Context.class, DeviceIntegrityCheckAsyncCallback.class);

            Future<DeviceIntegrityCheckResult> future = (Future<DeviceIntegrityCheckResult>)m.invoke(contextDelegate, context, callback);
            
            return future;
        } 
        catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof CustodianException) {
                throw (CustodianException)ex.getTargetException();
            }
            throw new CustodianException("Error occurred while performing integrity check: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
        }
        catch (CustodianException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new CustodianException("Error occurred while performing integrity check: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
        }
    }
	
	/**
	 * Releases the {@link Custodian}, including all native resources.
	 * <br/><br/>
	 * The initialized state is reset even if the release fails.
	 * 
	 * @throws CustodianException Thrown if Custodian has not been initialized yet or in case of critical error(s).
	 */
	public static synchronized void releaseCustodian() {
		if (!CUSTODIAN_INITIALIZED.get()) {
			throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
		}

		try {
		    Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianContextDelegate");
	        
		    // releaseCustodian is invoked as a static method with a null receiver, so no delegate
		    // instance is needed.
		    Method m = clz.getMethod("releaseCustodian");

			m.invoke(null);
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
			throw new CustodianException("Error releasing Custodian instance: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
		}
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error releasing Custodian instance: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
		}
		finally {
			// Runs on every path out of the method, so a release that throws still leaves
			// Custodian uninitialized. A failed release can therefore be followed by a fresh
			// initializeCustodian call, but not by a second releaseCustodian, which would throw
			// INVALID_STATE.
			CUSTODIAN_INITIALIZED.set(false);
			CUSTODIAN_INITIALIZATION = null;
		}
	}
	
	/**
	 * <strong>Resets the license stores.</strong>
	 * 
	 * @throws CustodianException Thrown if Custodian has not been initialized yet or in case of critical error(s).
	 */
	public static final void resetLicenseStore() {
	    if (!CUSTODIAN_INITIALIZED.get()) {
            throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
        }
        try { 
            Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.StaticCustodianContextDelegate");
            Constructor<?> contextDelegateConstructor = clz.getDeclaredConstructor(Initialization.class);
            
            Object contextDelegate = contextDelegateConstructor.newInstance(CUSTODIAN_INITIALIZATION);
	    
		    Method m = clz.getMethod("resetLicenseStore");

			// Invoked on a fresh static delegate built from the stored Initialization.
			m.invoke(contextDelegate);
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
			throw new CustodianException("Error resetting Custodian license stores: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
		}
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error resetting Custodian license stores: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
		}
	}
	/**
	 * <strong>Sets the global log callback.</strong>
	 * 
	 * @param logCallback The log callback to use.
	 * @throws CustodianException Thrown in case of critical error(s).
	 */
	public static void setLogCallback(LogCallback logCallback) {
		// Unlike setLogLevel, this has no initialization check. Before initialization,
		// CUSTODIAN_INITIALIZATION is null and the class resolves through Custodian's own loader.
		DEFENSE("logCallback", logCallback);
        try { 
            Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianContextDelegate");
            Method m = clz.getMethod("setLogCallback", LogCallback.class);
            
            m.invoke(null, logCallback);
		}
		catch (InvocationTargetException ex) {
		    if (ex.getTargetException() instanceof CustodianException) {
		        throw (CustodianException)ex.getTargetException();
		    }
            throw new CustodianException("Error occurred while setting the log callback: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
		}
		catch (CustodianException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new CustodianException("Error occurred while setting the log callback: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
		}
	}
	
	/**
	 * <strong>Sets the log level.</strong>
	 * 
	 * @param logLevel The log level to use.
	 * @throws CustodianException Thrown in case of critical error(s).
	 */
	public static void setLogLevel(LogLevel logLevel) {
	    // Requires an initialized Custodian. Before that, the log level can only be set through
	    // Initialization.setDefaultLogLevel.
	    if (!CUSTODIAN_INITIALIZED.get()) {
            throw new CustodianException("Custodian has not been initialized yet", CustodianError.INVALID_STATE);
        }
	    DEFENSE("logLevel", logLevel);
	    
	    try { 
	        Class<?> clz = loadClass(CUSTODIAN_INITIALIZATION, "com.obmelia.drm.agent.downloadable.custodian.android.internal.CustodianContextDelegate");
            Method m = clz.getMethod("setLogLevel", LogLevel.class);
	        
	        m.invoke(null, logLevel);
	    }
	    catch (InvocationTargetException ex) {
	        if (ex.getTargetException() instanceof CustodianException) {
	            throw (CustodianException)ex.getTargetException();
	        }
	        throw new CustodianException("Error occurred while setting the log level: " + ex.getMessage(), CustodianError.INVALID_STATE, ex.getTargetException());
	    }
	    catch (CustodianException ex) {
	        throw ex;
	    }
	    catch (Exception ex) {
	        throw new CustodianException("Error occurred while setting the log level: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
	    }
	}
}
