/*
 * Starts the app and checks that the default FirebaseApp was set up with the configured options
 * and that the activity asks for portrait.
 */
package wellefen.com.merchant;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.FirebaseApp;

import org.junit.Test;

public class GetePayApplicationTest extends AppTestBase {

    @Test
    public void startInitialisesFirebaseFromEncryptedSettingsAndLocksPortrait() {
        // startWithServices waits until the services list has rows, so start-up work has run
        // before the options are read.
        MainActivity activity = startWithServices();

        // With no name, getInstance returns the default app and throws IllegalStateException if
        // none was initialised.
        FirebaseOptions options = FirebaseApp.getInstance().getOptions();
        assertEquals("1:108000000000:android:5c1e8a2b7d3f4e60", options.getApplicationId());
        assertEquals("merchant-local-api-key", options.getApiKey());
        assertEquals("https://merchant-app.firebaseio.example", options.getDatabaseUrl());
        assertEquals("108000000000", options.getGcmSenderId());
        assertEquals("merchant-app.appspot.example", options.getStorageBucket());
        assertEquals("merchant-app", options.getProjectId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
