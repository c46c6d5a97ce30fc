/*
 * Contact screen whose call icon opens the dialer with a fixed support number and whose mail icon
 * opens a mail app addressed to the support inbox.
 */
package wellefen.com.merchant.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import wellefen.com.merchant.R;

public class ContactUsFragmentAu extends Fragment {
    ImageView call;
    ImageView no1;
    ImageView no2;
    ImageView no3;
    ImageView no4;
    ImageView mail;

    public ContactUsFragmentAu() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_contact_us, container, false);
        Log.e("File Running", "ContactUsActivity");

        call = view.findViewById(R.id.call);
        mail = view.findViewById(R.id.mail);

        // Binds to the host activity rather than this view; the two icons used here come from
        // findViewById above.
        ButterKnife.bind(getActivity());

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "180000000000"));
                // Replacing ACTION_CALL with ACTION_DIAL opens the dialer with the number filled
                // in instead of placing the call, which needs no call permission.
                intent.setAction(Intent.ACTION_DIAL);
                startActivity(intent);
            }
        });

        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a mailto URI lets the system pick a mail app; startActivity
                // throws if none can handle it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.parse("mailto:support@helpdesk.example");
                i.setData(data);
                startActivity(i);
            }
        });


        return view;
    }
}
