/*
 * Checks three list adapters inside a running MainActivity: QR rows, charge rows of three model
 * types and settlement rows. Each test starts the app with startWithServices so the navigation
 * graph is live, builds its rows from JSON with listOf, shows the adapter with show, then reads
 * text and visibility off the row views and clicks them to check navigation arguments or started
 * intents.
 */
package wellefen.com.merchant.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;

import wellefen.com.merchant.AppTestBase;
import wellefen.com.merchant.MainActivity;
import wellefen.com.merchant.Models.ChargesModel.CommissionChargeModel;
import wellefen.com.merchant.Models.ChargesModel.ConvinianceChargesModel;
import wellefen.com.merchant.Models.ChargesModel.RecoveryServiceChargeModel;
import wellefen.com.merchant.Models.Dashboard.DashboardQrList;
import wellefen.com.merchant.Models.SettlementRequestV2.DataItem;
import wellefen.com.merchant.R;
import wellefen.com.merchant.home.fragment.SummaryTransactionDetailssReportV2;

public class AdaptersTest extends AppTestBase {

    @Test
    public void qrListShowsRowsAndOpensTheQrAndTheEditor() {
        MainActivity activity = startWithServices();
        // Gson accepts the single-quoted JSON. The three rows cover a full entry, one with an
        // empty title and no GST or QR path, and one with no vpaId.
        ArrayList<DashboardQrList> qrs = listOf(DashboardQrList[].class, "["
                + "{'title':'Counter 1','merchantName':'Shop','vpaId':'shop1@icici','gstNo':'27AAAPL1234C1Z5','qrPath':'/qr/1.png'},"
                + "{'title':'','merchantName':'Shop','vpaId':'shop2@okaxis'},"
                + "{'title':'Counter 3','merchantName':'Shop'}]");
        // The mobile number and image path are only passed on; they come back unchanged in the QR
        // screen's arguments.
        QRListAdapter adapter = new QRListAdapter(activity, qrs, "9876543210", "/img/logo.png");
        RecyclerView list = show(activity, adapter);

        View first = list.getChildAt(0);
        assertEquals("Counter 1", text(first, R.id.title));
        // The "@icici" ending is left out of the shown VPA, as Common.excludeIcici does, while
        // "@okaxis" in the second row stays.
        assertEquals("shop1", text(first, R.id.vpa));
        assertEquals("GST No : 27AAAPL1234C1Z5", text(first, R.id.gstNo));
        View second = list.getChildAt(1);
        assertEquals("Shop", text(second, R.id.title));
        assertEquals("shop2@okaxis", text(second, R.id.vpa));
        // With no gstNo the field stays empty instead of carrying the "GST No : " prefix.
        assertEquals("", text(second, R.id.gstNo));
        View noVpa = list.getChildAt(2);
        assertEquals("Sorry vpa is not assigned yet", text(noVpa, R.id.vpa));
        assertFalse(noVpa.findViewById(R.id.qr_image).isEnabled());
        assertFalse(noVpa.findViewById(R.id.editVpa).isEnabled());
        // Recycled for an item that has a VPA, as scrolling does
        adapter.onBindViewHolder((QRListAdapter.ProductViewHolder) list.getChildViewHolder(noVpa), 0);
        // Binding must enable both views again, or a recycled row would stay disabled for an item
        // that has a VPA.
        assertTrue(noVpa.findViewById(R.id.qr_image).isEnabled());
        assertTrue(noVpa.findViewById(R.id.editVpa).isEnabled());

        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        first.findViewById(R.id.qr_image).performClick();
        // Idling the main looper lets the posted navigation work finish before the destination and
        // its arguments are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_showqrcodefragment, nav.getCurrentDestination().getId());
        Bundle qr = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("/qr/1.png", qr.getString("qrcodee"));
        assertEquals("Counter 1", qr.getString("title"));
        assertEquals("9876543210", qr.getString("mobile"));
        assertEquals("/img/logo.png", qr.getString("imagePath"));
        // The QR screen gets the shortened VPA, while the editor below gets the full one under
        // vpa_share.
        assertEquals("shop1", qr.getString("vpa"));

        second.findViewById(R.id.editVpa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_editqedetailfragment, nav.getCurrentDestination().getId());
        assertEquals("shop2@okaxis", nav.getCurrentBackStackEntry().getArguments().getString("vpa_share"));

        adapter.addData(listOf(DashboardQrList[].class, "[{'title':'Counter 4'}]"));
        // addData appends, so 3 rows plus 1 gives 4.
        assertEquals(4, adapter.getItemCount());
        adapter.clear();
        // clear empties the very list given to the constructor, which shows that the adapter holds
        // the caller's list, not a copy.
        assertEquals(0, qrs.size());
    }

    @Test
    public void chargesShowTheSectionsOfTheirType() {
        MainActivity activity = startWithServices();
        // The string after the list names the list type and picks which sections of the shared row
        // layout show; the recovery type hides payment mode and commission value.
        RecyclerView list = show(activity, new RecoveryChargesAdapter(activity, listOf(RecoveryServiceChargeModel[].class,
                "[{'vpa':'shop1@icici','amount':150.0,'due_recovery_amount':50.0}]"), "recoveryServiceChargeList"));
        View recovery = list.getChildAt(0);
        assertEquals("shop1", text(recovery, R.id.vpaIdCharges));
        // Amounts appear in Java's default double form, 150 as "150.0".
        assertEquals("150.0", text(recovery, R.id.amountTV));
        assertEquals("50.0", text(recovery, R.id.due_recovery_amountTV));
        assertEquals(View.GONE, recovery.findViewById(R.id.paymentModeLL).getVisibility());
        assertEquals(View.GONE, recovery.findViewById(R.id.commisionValueLL).getVisibility());

        // One list, its row rebound for each type in turn, as tabs over one list would do
        list.swapAdapter(new RecoveryChargesAdapter(activity, listOf(CommissionChargeModel[].class,
                "[{'vpa':'shop1@icici','payment_mode':'UPI','from_amount':100,'to_amount':2000,'charge_type':'SLAB',"
                        + "'commision_type':'PERCENT','commision_value':1.5,'is_default':true}]"),
                "commissionChargeList", "commission"), false);
        // swapAdapter with false keeps the old row views for reuse, so this checks that binding
        // resets each section's visibility instead of keeping the recovery row's hidden sections.
        View commission = row(list, 0);
        assertEquals("UPI", text(commission, R.id.paymentModeTV));
        assertEquals("100.0 - 2000.0", text(commission, R.id.amtRangeTV));
        assertEquals("SLAB", text(commission, R.id.chargeTypeTV));
        assertEquals("PERCENT", text(commission, R.id.commisionTypeTV));
        assertEquals("1.5", text(commission, R.id.commisionValueTV));
        assertEquals("true", text(commission, R.id.isDefaultTV));
        assertEquals(View.GONE, commission.findViewById(R.id.amountLL).getVisibility());
        assertEquals(View.GONE, commission.findViewById(R.id.cardTypeLL).getVisibility());
        // Hidden for the recovery row, commisionValueLL is visible again after the rebind.
        assertEquals(View.VISIBLE, commission.findViewById(R.id.commisionValueLL).getVisibility());

        list.swapAdapter(new RecoveryChargesAdapter(activity, listOf(ConvinianceChargesModel[].class,
                "[{'payment_mode':'CARD','charges_type':'PERCENT','card_type':'CREDIT','charges_amt':2.0,'commission_type':'FLAT'}]"),
                "convinianceChargesList", 0), false);
        View convenience = row(list, 0);
        // This JSON has no vpa, and the row shows "Empty" in its place.
        assertEquals("Empty", text(convenience, R.id.vpaIdCharges));
        assertEquals("PERCENT", text(convenience, R.id.chargeTypeTV));
        assertEquals("CREDIT", text(convenience, R.id.cardTypeTV));
        // The convenience row reuses the commission views: charges_amt fills commisionValueTV and
        // commission_type fills commisionTypeTV.
        assertEquals("2.0", text(convenience, R.id.commisionValueTV));
        assertEquals("FLAT", text(convenience, R.id.commisionTypeTV));
        assertEquals(View.GONE, convenience.findViewById(R.id.amtRangeLL).getVisibility());
        assertEquals(View.GONE, convenience.findViewById(R.id.isDefaultLL).getVisibility());
    }

    @Test
    public void settlementsShowAmountsAndOpenTheReport() {
        MainActivity activity = startWithServices();
        // The date given to the adapter is what the report intents carry as fromDate.
        RecyclerView list = show(activity, new SummaryTransactionsV2Adapter(activity, "2026-12-01", listOf(DataItem[].class, "["
                + "{'settlementDate':'2026-12-01 10:30:00','vpaId':'shop1@icici','part':'Part2','amount':1234.5,'finalAmount':1200.0,'recoverAmount':34.5},"
                + "{'settlementDate':'2026-12-02 09:00:00','vpaId':'shop2@icici','amount':500.0,'finalAmount':500.0,'recoverAmount':0.0}]")));

        View first = list.getChildAt(0);
        // Only the date of settlementDate is shown; its time is dropped.
        assertEquals("2026-12-01", text(first, R.id.txnDate));
        assertEquals("VPA ID : shop1@icici", text(first, R.id.txnid));
        // no is the 1-based row number, so position 0 shows "1".
        assertEquals("1", text(first, R.id.no));
        assertEquals("Part2", text(first, R.id.settlementPart));
        // Amounts carry the rupee sign and two decimals, so 1234.5 shows as "₹1234.50".
        assertEquals("\u20B91234.50", text(first, R.id.txnAmount));
        assertEquals("\u20B91200.00", text(first, R.id.txnAmount2));
        assertEquals("\u20B934.50", text(first, R.id.txnAmount3));
        // The deduction button shows for this row, whose recoverAmount is 34.5; the second row,
        // with 0.0, hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.deductionBtn).getVisibility());

        first.findViewById(R.id.transactionBtn).performClick();
        assertReport(activity, "transaction");
        first.findViewById(R.id.deductionBtn).performClick();
        // Both buttons start the same report with the same extras; only type differs.
        assertReport(activity, "deduction");

        // row scrolls position 1 into view first, since only laid-out positions have a view
        // holder.
        View second = row(list, 1);
        assertEquals("Part1", text(second, R.id.settlementPart));
        assertEquals(View.GONE, second.findViewById(R.id.deductionBtn).getVisibility());
    }

    private static void assertReport(MainActivity activity, String type) {
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryTransactionDetailssReportV2.class.getName(), report.getComponent().getClassName());
        assertEquals("shop1@icici", report.getStringExtra("vpaId"));
        assertEquals("Part2", report.getStringExtra("settlementPart"));
        assertEquals("2026-12-01", report.getStringExtra("fromDate"));
        assertEquals(type, report.getStringExtra("type"));
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the row
     * has no such id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
