/*
 * Drives MainActivity's services screen under Robolectric against the in-process payment server
 * and checks what the app shows and where it goes. Each test first sets up the shared Common VPA
 * lists or the server's merchant data, then starts the activity and taps a service. A tap is
 * expected to lead through the key fetch and the token request to the web-service destination, or
 * to a toast or dialog when the server refuses a step. The outcome depends on how many VPAs
 * useVpas stored, which the app reads once the activity is running.
 */
package wellefen.com.merchant.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import payserver.PaymentServerStub;
import wellefen.com.merchant.AppTestBase;
import wellefen.com.merchant.MainActivity;
import wellefen.com.merchant.R;
import wellefen.com.merchant.Utils.Common;

public class AllServicesFragmentTest extends AppTestBase {

    @Test
    public void startScreenListsTheServices() {
        RecyclerView list = services(startWithServices());

        // The count and titles come from the merchant's service list that the server returns; the
        // second and third entries are checked by position only.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Mobile Recharge", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("FASTag Recharge", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void serviceWithOneVpaFetchesKeysAndTokenThenOpensTheWebService() {
        useVpas("T1001");
        MainActivity activity = startWithServices();

        // With a single VPA no picker dialog appears, so the click goes straight to the key and
        // token requests, and the second service is expected to carry the method
        // "electricityBill".
        services(activity).getChildAt(1).performClick();

        assertOpened(activity, "electricityBill");
    }

    @Test
    public void serviceWithSeveralVpasAsksForOneThenRunsTheChain() {
        useVpas("T1001", "T1002");
        MainActivity activity = startWithServices();

        services(activity).getChildAt(0).performClick();
        Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.vpaSpinner);
        // The spinner holds three entries: the "Select VPA" placeholder followed by the two VPAs
        // from useVpas.
        assertEquals(3, spinner.getAdapter().getCount());
        // Index 2 picks "shop.T1002@icici", because index 0 is the placeholder.
        spinner.setSelection(2);

        assertOpened(activity, "mobileRecharge");
    }

    @Test
    public void refusedKeysOrTokenToastTheServersMessage() {
        useVpas("T9999");
        services(startWithServices()).getChildAt(0).performClick();
        // For an unknown terminal, fetchKeys answers status 0 with "Terminal not registered", and
        // the app toasts that message.
        idleUntil(() -> "Terminal not registered".equals(ShadowToast.getTextOfLatestToast()));

        useVpas("T1001");
        // commit writes synchronously before the next start; the changed username fails pwaToken's
        // username check, so the server answers "Token refused".
        prefs().edit().putString("username", "someone else").commit();
        services(startWithServices()).getChildAt(0).performClick();
        idleUntil(() -> "Token refused".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void servicesErrorsToastOrEndTheSession() {
        // Without MID1, the services call gets 404 "Merchant not found"; the entry is kept so it
        // can be put back.
        PaymentServerStub.Merchant shared = server.merchants.remove(Common.MID1);
        start();
        idleUntil(() -> "Merchant not found".equals(ShadowToast.getTextOfLatestToast()));

        // A different key makes the HmacSHA256 signature mismatch, so the server answers 401, and
        // the app shows its session-timeout dialog.
        shared.signatureKey = "not the merchant's key";
        server.merchants.put(Common.MID1, shared);
        start();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog timeout = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.session_timeout_please_login_again),
                ((TextView) timeout.findViewById(android.R.id.message)).getText().toString());
        timeout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog clears every preference and restarts MainActivity in a new task.
        idleUntil(() -> prefs().getAll().isEmpty());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With the server stopped, the request cannot connect, so the app toasts its
        // connection-failure string.
        server.stop();
        start();
        idleUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.unable_to_connect_with_server)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** As the screen that loads the merchant's QRs fills them: a placeholder, then one entry a VPA. */
    private static void useVpas(String... terminalIds) {
        // The Common lists are static and outlive a test, so they are cleared before each fill.
        Common.qrStringsFiltered.clear();
        Common.qrStringsFiltered.add("Select VPA");
        for (String terminalId : terminalIds) {
            Common.qrStringsFiltered.add("shop." + terminalId + "@icici");
        }
        // Holds the bare terminal IDs: entry i here matches entry i+1 of qrStringsFiltered, which
        // is shifted by the placeholder.
        Common.vpaIDAllList = new java.util.ArrayList<>(Arrays.asList(terminalIds));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    private static void assertOpened(MainActivity activity, String method) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The key and token calls go over HTTP off the main thread, so the test waits for the
        // navigation instead of checking at once.
        idleUntil(() -> nav.getCurrentDestination().getId() == R.id.navigation_web_service);
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals(method, args.getString("method"));
        assertNotNull(args.getString("pwaToken"));
        // The token handed to the web service must be the same one saved in preferences.
        assertEquals(args.getString("pwaToken"), prefs().getString("pwaToken", null));
    }
}
