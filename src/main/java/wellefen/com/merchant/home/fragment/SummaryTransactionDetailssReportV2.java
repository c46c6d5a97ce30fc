package wellefen.com.merchant.home.fragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the settlement report screen of the larger program, which is not part of this code:
 * the settlement rows start it with vpaId, settlementPart, fromDate and type.
 */
public class SummaryTransactionDetailssReportV2 extends AppCompatActivity {
}
