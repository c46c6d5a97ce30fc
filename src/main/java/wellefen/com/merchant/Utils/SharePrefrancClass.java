/*
 * Wraps the private "MyPref" file that Common.logout clears. Each getInstance call builds a new
 * wrapper over the same file.
 */
package wellefen.com.merchant.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes into the app's "MyPref" preferences.
 */
public class SharePrefrancClass {

    private final SharedPreferences preferences;

    private SharePrefrancClass(Context context) {
        preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public static SharePrefrancClass getInstance(Context context) {
        return new SharePrefrancClass(context);
    }

    public void savePref(String key, String value) {
        // apply returns at once and writes to disk later, while later reads of these preferences
        // already see the value.
        preferences.edit().putString(key, value).apply();
    }
}
