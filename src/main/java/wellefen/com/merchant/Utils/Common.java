package wellefen.com.merchant.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import wellefen.com.merchant.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Common {

    /** The shared merchant id that the services list is requested for, and the key it is signed with. */
    public static final String MID1 = "108";
    public static final String password1 = "Gp4sV9kQ2wXe7LmT";

    /**
     * Filled by the screen that loads the merchant's QRs: qrStringsFiltered holds "Select VPA" and
     * then one entry a VPA, vpaIDAllList the terminal id of each of those VPAs.
     */
    public static ArrayList<String> qrStringsFiltered = new ArrayList<>();
    public static ArrayList<String> vpaIDAllList;

    /** HmacSHA256 with the key over the values joined by "|"; a null value counts as "null". */
    public static String signatureGeneration(String key, String[] values) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(TextUtils.join("|", values).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Retrofit on the baseUrl setting; replies are delivered on the main thread. */
    public static Retrofit getRetrofitClient_noRest(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BaseClassCofig.getProperties().getProperty("baseUrl"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /** Forgets the stored login and starts the app anew. */
    public static void logout(Context context) {
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** The VPA as shown to the merchant: an ICICI handle ("@icici") is left out. */
    public static String excludeIcici(String vpa) {
        return vpa.replaceAll("(?i)@icici$", "");
    }
}
