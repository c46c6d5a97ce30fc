/*
 * Each call opens and parses the asset anew, with no caching. If it cannot be read, the error is
 * logged and an empty Properties returns, so every getProperty then yields null.
 */
package wellefen.com.merchant.Utils;

import android.util.Log;

import wellefen.com.merchant.GetePayApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's settings from assets/config.properties.
 */
public class BaseClassCofig {

    public static Properties getProperties() {
        Properties properties = new Properties();
        // try-with-resources closes the stream even when load throws.
        try (InputStream in = GetePayApplication.getAppContext().getAssets().open("config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            Log.e("BaseClassCofig", "config.properties not read", e);
        }
        return properties;
    }
}
