package com.bratebex.network.shared;

public final class BuildConfig {
    public static final String BASE_URL = "https://content.example";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.bratebex.network.shared";
}
