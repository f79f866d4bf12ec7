package config;

/** Automatically generated class. Do not modify. */
public final class BuildConfig {
	/**
   * Whether this build should be considered debuggable.
   */
  public static final boolean DEBUG = false;
  /**
   * The application id the build is made for.
   */
  public static final String APPLICATION_ID = "com.lzf.easyfloat";
  public static final String BUILD_TYPE = "release";
}
