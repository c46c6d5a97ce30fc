/*
 * Checks two MainActivity screens under Robolectric. The first is the contact-us menu item, whose
 * call and mail buttons must start dial and mailto intents. The second is the cashback offer,
 * reached by navigating with the string arguments that open builds. That screen is expected to
 * show the three amounts, an expiry line built from the date, and a terms dialog. It must also
 * pass offerId, totalamount and maxAmount on to the leaderboard. A separate case shows that an
 * amount of "0" keeps the coin card hidden.
 */
package wellefen.com.merchant.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import wellefen.com.merchant.AppTestBase;
import wellefen.com.merchant.MainActivity;
import wellefen.com.merchant.R;

public class ContactAndCashbackTest extends AppTestBase {

    @Test
    public void contactUsFromTheMenuDialsAndMails() {
        MainActivity activity = startWithServices();
        shadowOf(activity).clickMenuItem(R.id.action_contact_us);
        // Running the main looper lets the menu click's navigation finish, so that the call and
        // mail views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.call).performClick();
        // getNextStartedActivity removes the intent it returns, so the mail check below sees only
        // the intent from the mail click.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:180000000000", dial.getDataString());

        activity.findViewById(R.id.mail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@helpdesk.example", mail.getDataString());
    }

    @Test
    public void cashbackOfferShowsAmountsTermsAndOpensTheLeaderboard() {
        MainActivity activity = startWithServices();
        NavController nav = open(activity, "250", "500", "1000");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.coincard).getVisibility());
        assertEquals("250", text(activity, R.id.rupee1));
        assertEquals("500", text(activity, R.id.rupee2));
        assertEquals("1000", text(activity, R.id.rupee3));
        // The "date" argument "31-12-2026" appears after the prefix "Offer expires ".
        assertEquals("Offer expires 31-12-2026", text(activity, R.id.offer_expires_text));

        activity.findViewById(R.id.offer_details_btn).performClick();
        TextView terms = ShadowDialog.getLatestDialog().findViewById(R.id.termscond_text);
        // Only the start of the terms text is compared with the tnc argument.
        assertTrue(terms.getText().toString().startsWith("Cashback on every third payment."));

        activity.findViewById(R.id.leaderboardbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_Leaderboard, nav.getCurrentDestination().getId());
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        // These three values are forwarded unchanged from the arguments open passed: "7", "1750"
        // and "1000".
        assertEquals("7", args.getString("offerId"));
        assertEquals("1750", args.getString("totalamount"));
        assertEquals("1000", args.getString("maxAmount"));
    }

    @Test
    public void cashbackAmountOfZeroLeavesTheCoinCardHidden() {
        MainActivity activity = startWithServices();
        // Only amount2 is "0" and the other two are non-zero, yet the card is expected to be GONE.
        open(activity, "250", "0", "1000");

        assertEquals(View.GONE, activity.findViewById(R.id.coincard).getVisibility());
    }

    /** Opens the offer through the nav graph with its string arguments, as its caller does. */
    private static NavController open(MainActivity activity, String amount1, String amount2, String amount3) {
        Bundle args = new Bundle();
        args.putString("offerId", "7");
        args.putString("cashback", "100");
        args.putString("date", "31-12-2026");
        args.putString("tnc", "Cashback on every third payment.");
        args.putString("amount1", amount1);
        args.putString("amount2", amount2);
        args.putString("amount3", amount3);
        args.putString("maxAmount", "1000");
        args.putString("totalamount", "1750");
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        nav.navigate(R.id.navigation_cashback, args);
        // Idling lets the cashback fragment be created and fill its views before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return nav;
    }

    /**
     * Reads the displayed string of a TextView; the cast fails if the id belongs to another kind
     * of view.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
