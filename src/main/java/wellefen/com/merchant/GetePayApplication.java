/*
 * Application subclass that records the application context in a static field, starts Firebase
 * from encrypted settings and requests portrait orientation for activities. onCreate first assigns
 * the context, because the Firebase call reads it back through getAppContext, then decrypts six
 * properties from BaseClassCofig with AesEncryption and builds FirebaseOptions from them. A
 * registered lifecycle callback then requests portrait whenever an activity is created, started or
 * resumed.
 */
package wellefen.com.merchant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import wellefen.com.merchant.Utils.AesEncryption;
import wellefen.com.merchant.Utils.BaseClassCofig;

import java.util.Properties;

public class GetePayApplication extends Application
{

    private static Context context;

    /**
     * Returns null until onCreate has run, since the static field is set only there.
     */
    public static Context getAppContext() {
        return GetePayApplication.context;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        GetePayApplication.context = getApplicationContext();
        Properties p = BaseClassCofig.getProperties();

        // Firebase settings are stored encrypted in the properties file
        String applicationId = AesEncryption.decrypt(p.getProperty("applicationId"));
        String apiKey = AesEncryption.decrypt(p.getProperty("apiKey"));
        String databaseUrl = AesEncryption.decrypt(p.getProperty("databaseUrl"));
        String gcmSenderId = AesEncryption.decrypt(p.getProperty("gcmSenderId"));
        String storageBucket = AesEncryption.decrypt(p.getProperty("storageBucket"));
        String projectId = AesEncryption.decrypt(p.getProperty("projectId"));

        // The options are built only from the six decrypted values, so each property must be
        // present in the file and decrypt to a usable value before this call.
        FirebaseApp.initializeApp(GetePayApplication.getAppContext(), new FirebaseOptions.Builder()
                .setApplicationId(applicationId)
                .setApiKey(apiKey)
                .setDatabaseUrl(databaseUrl)
                .setGcmSenderId(gcmSenderId)
                .setStorageBucket(storageBucket)
                .setProjectId(projectId)
                .build());


        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                // Together the two checks cover every API level except O itself, where no
                // orientation is requested; the same pair repeats on start and resume.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }




            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Requesting again on start and resume resets any orientation an activity set for
                // itself after creation.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
