/*
 * Lists the payment services the server returns and, when one is tapped, runs a two-step encrypted
 * exchange that ends by opening a web screen. onCreateView reads the login values from preferences
 * and starts getServicesList, whose result fills servicesList and the RecyclerView. itemClick
 * reads the tapped row from that same list by position and picks a terminal (VPA) ID from the
 * shared lists in Common. It then calls getEncryptionKey, which stores the returned iv and key in
 * fields and calls getPwaToken with a request encrypted under them. The iv and key fields are the
 * state the two network steps share.
 */
package wellefen.com.merchant.home.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import wellefen.com.merchant.Adapters.ServicesAllListAdapter;
import wellefen.com.merchant.GetePayApplication;
import wellefen.com.merchant.Models.FetchKeys.PgFetchKeysResponse;
import wellefen.com.merchant.Models.PgGenerateInvoice.PgGenerateInvoiceRequest;
import wellefen.com.merchant.Models.PgGenerateInvoice.PgGenerateInvoiceRequestDec;
import wellefen.com.merchant.Models.PgGenerateInvoice.PgGenerateInvoiceResponseEnc;
import wellefen.com.merchant.Models.services.ServiceRequest;
import wellefen.com.merchant.Models.services.ServiceResponse;
import wellefen.com.merchant.Models.services.ServicesItem;
import wellefen.com.merchant.R;
import wellefen.com.merchant.RetrofitPackage.API_Interface;
import wellefen.com.merchant.Utils.AesEncryption;
import wellefen.com.merchant.Utils.AesEncryptionv2;
import wellefen.com.merchant.Utils.AllApiCall;
import wellefen.com.merchant.Utils.Common;
import wellefen.com.merchant.Utils.SharePrefrancClass;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Registers itself as the adapter's click listener, so itemClick receives adapter positions, which
 * it uses as indexes into servicesList.
 */
public class AllServicesFragment extends Fragment implements ServicesAllListAdapter.OnItemClick {

    private RecyclerView recyclerAllServices;
    /**
     * Read from preferences in AesEncryption form; every request path decrypts it before sending.
     */
    private String mid;
    private String password;
    /**
     * key and iv stay null until getEncryptionKey gets a status 1 response. They then last for
     * this fragment instance, so later requests reuse the keys from the most recent fetch.
     */
    private String key;
    private String iv;
    /**
     * Set by the spinner listener and read by the dialog's OK button, so OK acts on the last VPA
     * chosen in this fragment, or on null if none was chosen.
     */
    private String selectedVpaId;
    /**
     * Added only to the request encrypted with the merchant keys, not to the first AesEncryption
     * request.
     */
    private String username;
    private String roleName;

    SharedPreferences sharedpreferences;

    ProgressDialog progressDialog;
    /**
     * itemClick indexes this with adapter positions, so it must hold the same items in the same
     * order as the adapter.
     */
    ArrayList<ServicesItem> servicesList;
    ServicesAllListAdapter servicesAllListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_services, container, false);
        Log.e("File Running ==>", String.valueOf(getClass()));
        recyclerAllServices = view.findViewById(R.id.allServicesRecyc);

        // Merchant users and other roles keep their credentials under different keys. Any roleName
        // other than ROLE_MERCHANT_USER, including the empty default, takes the else branch.
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        roleName = sharedpreferences.getString("roleName", "");
        if (roleName.equals("ROLE_MERCHANT_USER")) {
            // The fallback is the password field itself, which is still null on first creation, so
            // a missing entry gives null rather than an empty string.
            password = sharedpreferences.getString("signatureKey", password);
            mid = sharedpreferences.getString("merchantId", "");
        } else {
            password = sharedpreferences.getString("password", password);
            mid = sharedpreferences.getString("mid", "");
        }
        username = sharedpreferences.getString("username", "");
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user can't back out while a call runs; each callback branch in
        // this class dismisses it.
        progressDialog.setCancelable(false);

        servicesList = new ArrayList<>();

        // Each view creation starts a fresh fetch into the new empty list.
        getServicesList();

        return view;
    }

    //getting all get Pay services
    private void getServicesList() {
        progressDialog.show();
        // The signature covers Common.MID1 with a null second part and uses Common.password1, not
        // the mid and password read from preferences above.
        String signature = Common.signatureGeneration(Common.password1, new String[]{Common.MID1, null});

        ServiceRequest serviceRequest = new ServiceRequest();
        // The user ID is sent as the literal text null, not as a missing value.
        serviceRequest.setUserId("null");
        serviceRequest.setMId(Common.MID1);
        serviceRequest.setSignature(signature);
        Call<ServiceResponse> serviceResponseCall = AllApiCall.getGetepayServices(getActivity(),serviceRequest);
        serviceResponseCall.enqueue(new Callback<ServiceResponse>() {
            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                if (response != null && response.body() != null) {
                    // The status is turned into text only for the 200 check; the branch below
                    // compares it as a number.
                    String status = String.valueOf(response.body().getStatus());
                    String msg = response.body().getMessage();

                    if (status.equals("200")) {

                        progressDialog.dismiss();
                        // A 200 with a null or empty list leaves the screen unchanged and sets no
                        // adapter.
                        if (response.body().getServices() != null && !response.body().getServices().isEmpty()) {
                            // addAll appends, so items from any earlier fetch into this same list
                            // would stay ahead of the new ones.
                            servicesList.addAll(response.body().getServices());
                            ServicesAllListAdapter servicesAllListAdapter = new ServicesAllListAdapter(getActivity(), servicesList);
                            recyclerAllServices.setAdapter(servicesAllListAdapter);
                            // Keeps as many off-screen item views as there are rows before they go
                            // back to the shared view pool.
                            recyclerAllServices.setItemViewCacheSize(servicesList.size());
                            servicesAllListAdapter.setOnItemClick(AllServicesFragment.this);
                            servicesAllListAdapter.notifyDataSetChanged();
                        }
                    }
                    else if (response.body().getStatus() == 103 || response.body().getStatus() == 401) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(R.string.session_timeout_please_login_again);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                Common.logout(GetePayApplication.getAppContext());
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }else {
                        // Any other status empties the list, swaps in a new one, then shows the
                        // server's message.
                        servicesList.clear();
                        servicesList = new ArrayList<>();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                    // A null response or body gets a generic try-again message.
                    Toast.makeText(getActivity(), GetePayApplication.getAppContext().getString(R.string.something_went_wrong_n_please_try_again_after_sometime_n_thank_you), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                // Network or conversion failures end here with a connection message.
                progressDialog.dismiss();
                System.out.println("resuult negative");
                t.getCause();
                Toast.makeText(getContext(), GetePayApplication.getAppContext().getString(R.string.unable_to_connect_with_server), Toast.LENGTH_SHORT).show();
                t.getStackTrace();
            }
        });
    }

    @Override
    public void itemClick(int pos) {
        // The tapped service's method passes through both requests and ends up in the navigation
        // bundle.
        final String method = servicesList.get(pos).getMethod();

        // Nothing happens when the ID list is missing or the label list is empty.
        if(Common.vpaIDAllList == null || Common.qrStringsFiltered.isEmpty()){
        }
        else{
            // qrStringsFiltered carries an extra entry at position 0 (the spinner below maps
            // position p to vpaIDAllList index p-1), so size 2 means one real VPA, which is used
            // at once without a dialog.
            if(Common.qrStringsFiltered.size()==2){
                String vpaId = Common.vpaIDAllList.get(0);
                try {
                    PgGenerateInvoiceRequestDec pgGenerateInvoiceRequestDec = new PgGenerateInvoiceRequestDec();
                    // This first request is encrypted with AesEncryption's own key, since no
                    // merchant iv and key have been fetched for it.
                    pgGenerateInvoiceRequestDec.setMid(AesEncryption.decrypt(mid));
                    pgGenerateInvoiceRequestDec.setTerminalId(vpaId);
                    // convert java object to JSON format,
                    // and returned as JSON formatted string
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String jsonInString = gson.toJson(pgGenerateInvoiceRequestDec);
                    Log.e("TAG", "onCreateView: PG Generate Invoice Request : " + jsonInString);

                    // The mid goes out decrypted beside the encrypted body that also holds it.
                    getEncryptionKey(AesEncryption.decrypt(mid), vpaId, AesEncryption.encrypt(jsonInString), method);
                } catch (Exception e) {
                    // Errors from decrypt or encrypt are shown as raw exception text.
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            else{
                // custom dialog
                final Dialog dialog = new Dialog(getActivity(),R.style.MyCustomTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_spinner2);
                Button dialogButtonCancel = dialog.findViewById(R.id.cancelButton);
                Button dialogButtonOK = dialog.findViewById(R.id.okButton);
                Spinner vpaSpinner = dialog.findViewById(R.id.vpaSpinner);
                dialog.setCancelable(false);
                // The spinner shows qrStringsFiltered, whose order must match vpaIDAllList shifted
                // by one.
                ArrayAdapter<String> vpaAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, Common.qrStringsFiltered);

                vpaAdapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
                vpaSpinner.setAdapter(vpaAdapter);

                vpaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        String vpaItemName = parent.getItemAtPosition(pos).toString();
                        String vpaId = null;
                        // Position p maps to vpaIDAllList index p-1; for example, picking position
                        // 3 sends vpaIDAllList.get(2). Position 0 leaves vpaId null.
                        if(pos>0) {
                            vpaId = Common.vpaIDAllList.get(pos-1);
                        }

                        // Returns only when the label reads Select VPA, ignoring case; any other
                        // label goes on to a request.
                        if (vpaItemName.equalsIgnoreCase("Select VPA")) {
                            return;
                        }
                        // Stored before the request so the OK button can repeat the token step for
                        // this VPA.
                        selectedVpaId = vpaId;

                        try {
                            PgGenerateInvoiceRequestDec pgGenerateInvoiceRequestDec = new PgGenerateInvoiceRequestDec();
                            pgGenerateInvoiceRequestDec.setMid(AesEncryption.decrypt(mid));
                            pgGenerateInvoiceRequestDec.setTerminalId(vpaId);
                            // convert java object to JSON format,
                            // and returned as JSON formatted string
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            String jsonInString = gson.toJson(pgGenerateInvoiceRequestDec);
                            Log.e("TAG", "onCreateView: PG Generate Invoice Request : " + jsonInString);
                            // Each new selection starts its own key fetch while the dialog stays
                            // open.
                            getEncryptionKey(AesEncryption.decrypt(mid), vpaId, AesEncryption.encrypt(jsonInString), method);

                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // Cancel only closes the dialog; a request already started by a selection keeps
                // running.
                dialogButtonCancel.setOnClickListener(v -> dialog.dismiss());

                dialogButtonOK.setOnClickListener(v -> {
                    dialog.dismiss();
                    // OK does nothing until a key fetch has filled iv and key. When they are set,
                    // it repeats the token step for selectedVpaId with those keys.
                    if (iv != null && key != null) {
                        PgGenerateInvoiceRequestDec pgGenerateInvoiceRequestDec = new PgGenerateInvoiceRequestDec();
                        pgGenerateInvoiceRequestDec.setMid(AesEncryption.decrypt(mid));
                        pgGenerateInvoiceRequestDec.setTerminalId(selectedVpaId);
                        pgGenerateInvoiceRequestDec.setUsername(username);

                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String jsonInString = gson.toJson(pgGenerateInvoiceRequestDec);
                        Log.e("TAG", "onCreateView: PG Generate Invoice Request : " + jsonInString);
                        getPwaToken(AesEncryption.decrypt(mid), selectedVpaId, AesEncryptionv2.encrypt2(iv, key, jsonInString),method);
                    }
                });

                dialog.show();
            }
        }
    }

    /**
     * Sends the AesEncryption request and expects the whole reply body as an AesEncryption string
     * of JSON. Status 1 with merchant keys stores them in iv and key and goes straight on to
     * getPwaToken with the same mid, terminal and method; any other status shows the server's
     * message. Decrypt or parse errors are only logged, so the user sees no message for them.
     */
    public void getEncryptionKey(String mid, String terminalId, String req, String method) {
        progressDialog.show();
        PgGenerateInvoiceRequest pgGenerateInvoiceRequest = new PgGenerateInvoiceRequest();
        pgGenerateInvoiceRequest.setMid(mid);
        pgGenerateInvoiceRequest.setTerminalId(terminalId);
        pgGenerateInvoiceRequest.setReq(req);
        // The Retrofit client comes from Common.getRetrofitClient_noRest, and the service proxy is
        // built anew for each call.
        Retrofit retrofit = Common.getRetrofitClient_noRest(getActivity());
        API_Interface methodService =
                retrofit.create(API_Interface.class);
        Call<String> encryptionKeyCall = methodService.getEncryptionKey(pgGenerateInvoiceRequest);
        encryptionKeyCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String res = response.body();
                // The dialog closes before decryption; getPwaToken reopens it if the keys arrive.
                progressDialog.dismiss();
                if (res != null) {
                    try {
                        res = AesEncryption.decrypt(res);
                        Gson gson = new Gson();
                        PgFetchKeysResponse pgFetchKeysResponse = gson.fromJson(res, PgFetchKeysResponse.class);
                        if (pgFetchKeysResponse != null) {
                            if (pgFetchKeysResponse.getStatus() == 1 && pgFetchKeysResponse.getMerchantKeys() != null) {
                                // Both fields are overwritten whenever status is 1, even if one
                                // comes back null; in that case no token request follows.
                                iv = pgFetchKeysResponse.getMerchantKeys().getIv();
                                key = pgFetchKeysResponse.getMerchantKeys().getKey();

                                if (iv != null && key != null) {
                                    PgGenerateInvoiceRequestDec pgGenerateInvoiceRequestDec = new PgGenerateInvoiceRequestDec();
                                    pgGenerateInvoiceRequestDec.setMid(mid);
                                    pgGenerateInvoiceRequestDec.setTerminalId(terminalId);
                                    // Unlike the first request, this one also carries the
                                    // username.
                                    pgGenerateInvoiceRequestDec.setUsername(username);
                                    // convert java object to JSON format,
                                    // and returned as JSON formatted string
                                    Gson gson1 = new GsonBuilder().disableHtmlEscaping().create();
                                    String jsonInString = gson1.toJson(pgGenerateInvoiceRequestDec);
                                    Log.e("TAG", "onCreateView: PG Generate Invoice Request : " + jsonInString);

                                    // mid here is the parameter, already decrypted by the caller,
                                    // not the field.
                                    getPwaToken(mid, terminalId, AesEncryptionv2.encrypt2(iv, key, jsonInString), method);
                                }


                            } else {
                                Toast.makeText(getActivity(), "" + pgFetchKeysResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Logged whatever the status was.
                        Log.e("TAG", "onCreateView: PG Generate Invoice Response received");
                    } catch (Throwable t) {
                        Log.e("JSON Object", "Could not parse malformed JSON: \"" + res + "\"");
                    }
                } else {
                    // A null body, which Retrofit also gives for a non-2xx response, shows the
                    // invoice-not-created message.
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), GetePayApplication.getAppContext().getString(R.string.invoice_not_created), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // No message reaches the user on a failed key fetch; only the dialog closes.
                System.out.println("result negetive=>" + t.getMessage());
                progressDialog.dismiss();
                t.printStackTrace();
            }

        });

    }

    /**
     * Expects status "SUCCESS". The inner response is decrypted with the iv and key fields, not
     * with anything passed in. Those fields must still hold the keys the request was encrypted
     * with.
     */
    public void getPwaToken(String mid, String terminalId, String req, final String method) {
        progressDialog.show();
        PgGenerateInvoiceRequest pgGenerateInvoiceRequest = new PgGenerateInvoiceRequest();
        pgGenerateInvoiceRequest.setMid(mid);
        pgGenerateInvoiceRequest.setTerminalId(terminalId);
        pgGenerateInvoiceRequest.setReq(req);
        Retrofit retrofit = Common.getRetrofitClient_noRest(getActivity());
        API_Interface methodService =
                retrofit.create(API_Interface.class);
        Call<PgGenerateInvoiceResponseEnc> pwaTokenCall = methodService.getPwaToken(pgGenerateInvoiceRequest);
        pwaTokenCall.enqueue(new Callback<PgGenerateInvoiceResponseEnc>() {
            @Override
            public void onResponse(Call<PgGenerateInvoiceResponseEnc> call, Response<PgGenerateInvoiceResponseEnc> response) {
                PgGenerateInvoiceResponseEnc res = response.body();
                if (res != null) {
                    String status = res.getStatus();
                    String message = res.getMessage();
                    // Status here is a string, and SUCCESS must match exactly, case included.
                    if (status.equals("SUCCESS")) {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();

                        String s = res.getResponse();
                        try {
                            // Only the inner response is encrypted with the merchant keys; the
                            // outer status and message arrive readable.
                            s = AesEncryptionv2.decrypt2(iv, key, s);
                            Gson gson = new Gson();
                            // The decrypted JSON is read into the outer response type, and only
                            // its pwaToken is used.
                            PgGenerateInvoiceResponseEnc pgGenerateInvoiceResponse = gson.fromJson(s, PgGenerateInvoiceResponseEnc.class);
                            if (pgGenerateInvoiceResponse != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("method", method);
                                bundle.putString("pwaToken", pgGenerateInvoiceResponse.getPwaToken());
                                // The token goes into the navigation bundle and is also saved in
                                // preferences under pwaToken.
                                SharePrefrancClass.getInstance(getActivity()).savePref("pwaToken", pgGenerateInvoiceResponse.getPwaToken());
                                // Finds the controller through the host activity's
                                // nav_host_fragment, so the activity must still be attached when
                                // the reply arrives.
                                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.navigation_web_service, bundle);

                            }
                            Log.e("TAG", "onCreateView: PG Generate Invoice Response received");
                        } catch (Throwable t) {
                            Log.e("JSON Object", "Could not parse malformed JSON: \"" + s + "\"");
                        }
                    }
                    else if((status.equals("103") || (status.equals("401")))){
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(R.string.session_timeout_please_login_again);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Common.logout(GetePayApplication.getAppContext());
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }
                    else{
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body gets the same invoice-not-created message as in
                    // getEncryptionKey.
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), GetePayApplication.getAppContext().getString(R.string.invoice_not_created), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PgGenerateInvoiceResponseEnc> call, Throwable t) {
                System.out.println("result negetive=>" + t.getMessage());
                progressDialog.dismiss();
                t.printStackTrace();
            }

        });

    }



}
