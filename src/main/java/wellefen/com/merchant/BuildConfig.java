package wellefen.com.merchant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "wellefen.com.aubank";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "au_qr_merchant";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "1.1.5";
}
