/*
 * Shows one cashback offer from values passed in the fragment arguments (reward amounts, expiry
 * date and terms) and leads on to that offer's leaderboard. onCreateView binds the views with
 * ButterKnife, reads login values from preferences, then reads the arguments and fills the views.
 * The two button handlers use the fields it set. Every value arrives as a string, and offerId must
 * be an integer string.
 */
package wellefen.com.merchant.home.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import wellefen.com.merchant.GetePayApplication;
import wellefen.com.merchant.Models.cashback.CashBackItem;
import wellefen.com.merchant.R;

import java.util.ArrayList;

public class CashbackScoreFragment extends Fragment {

    /**
     * Filled from amount1 to amount3 only when the coin card is shown.
     */
    @BindView(R.id.rupee1)
    TextView rupee1;
    @BindView(R.id.rupee2)
    TextView rupee2;
    @BindView(R.id.rupee3)
    TextView rupee3;

    @BindView(R.id.coincard)
    CardView coincard;

    @BindView(R.id.leaderboardbtn)
    Button leaderboardbtn;

    @BindView(R.id.offer_details_btn)
    Button offer_details_btn;

    @BindView(R.id.offer_expires_text)
    TextView expireson_text;

    private String count1;
    private String count2;
    private String count3;
    private String count4;
    private String count5;
    private String count6;
    private String count7;
    private String count8;
    private String count9;
    private String count10;
    private String amount1;
    private String amount2;
    private String amount3;
    private String amount4;
    private String amount5;
    private String amount6;
    private String amount7;
    private String amount8;
    private String amount9;
    private String amount10;

    private String roleName;

    private String mid;
    private String password;
    private String username;
    private SharedPreferences sharedpreferences;

    private String cashback;
    private String totalamount;
    private String date;
    private String maxAmount;
    private int offerId;
    private String tnc;
    /**
     * Static, so setCashList replaces one list shared by every instance of the class.
     */
    public static ArrayList<CashBackItem> cashBackItems;

    public static void setCashList(ArrayList<CashBackItem> items) {
        cashBackItems = items;
    }
    ArrayList<CashBackItem> cashBackItemsNew;
    private ProgressDialog progressDialog;


    public CashbackScoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_cashback_score, container, false);
        // Binding must happen right after inflation, before any annotated view is used below.
        ButterKnife.bind(this, view);
        Log.e("File Running ==>", String.valueOf(getClass()));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(GetePayApplication.getAppContext().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        cashBackItemsNew = new ArrayList<CashBackItem>();

        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        roleName = sharedpreferences.getString("roleName", "");
        // Same role split as in AllServicesFragment: merchant users read signatureKey and
        // merchantId, any other role reads password and mid.
        if (roleName.equals("ROLE_MERCHANT_USER")) {
            password = sharedpreferences.getString("signatureKey", password);
            mid = sharedpreferences.getString("merchantId", "");
        } else {
            password = sharedpreferences.getString("password", password);
            mid = sharedpreferences.getString("mid", "");
        }
        username = sharedpreferences.getString("username", "");

        // getArguments must be non-null and offerId must parse as an integer, or this line throws;
        // the leaderboard button turns it back into a string.
        offerId = Integer.parseInt(getArguments().getString("offerId"));
        cashback = getArguments().getString("cashback");
        date = getArguments().getString("date");
        tnc = getArguments().getString("tnc");

        amount1 = getArguments().getString("amount1");
        amount2 = getArguments().getString("amount2");
        amount3 = getArguments().getString("amount3");
        // The coin card is made visible only when none of the three amounts is the string 0; for
        // 0, 50 and 20 it keeps its layout visibility. A missing amount makes equals throw.
        if(amount1.equals("0")||amount2.equals("0")||amount3.equals("0")){

        }else{
            coincard.setVisibility(View.VISIBLE);
            rupee1.setText(amount1);
            rupee2.setText(amount2);
            rupee3.setText(amount3);
        }
        maxAmount = getArguments().getString("maxAmount");
        totalamount = getArguments().getString("totalamount");
        // The date is shown as received, after a fixed prefix.
        expireson_text.setText("Offer expires "+date);

        offer_details_btn.setOnClickListener(v -> {
            // A new dialog is built on each tap, so the appended terms don't pile up across taps.
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.tnc_layout2);
            Window window = dialog.getWindow();
            // Called after setContentView, this stretches the dialog to full width with its height
            // fitting the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Button dialogButton = dialog.findViewById(R.id.trans_details_btn);
            TextView tnctxt = dialog.findViewById(R.id.termscond_text);
            // append adds to any text the layout already holds, followed by two line breaks.
            tnctxt.append(tnc+"\n\n");
            dialogButton.setOnClickListener(v1 -> dialog.dismiss());
            dialog.show();
        });
        // Only offerId, totalamount and maxAmount go to the leaderboard; cashback, date and tnc
        // stay here.
        leaderboardbtn.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("offerId", String.valueOf(offerId));
            args.putString("totalamount",totalamount);
            args.putString("maxAmount",maxAmount);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.navigation_Leaderboard, args);
        });




        return view;
    }
}
