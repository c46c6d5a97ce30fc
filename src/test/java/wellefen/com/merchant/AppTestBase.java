package wellefen.com.merchant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import payserver.PaymentServerStub;
import wellefen.com.merchant.Utils.AesEncryption;
import wellefen.com.merchant.Utils.BaseClassCofig;
import wellefen.com.merchant.Utils.Common;

/** Runs the payment server stand-in on the baseUrl setting, with a merchant logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected PaymentServerStub server;

    @Before
    public void startServer() throws Exception {
        server = new PaymentServerStub(URI.create(BaseClassCofig.getProperties().getProperty("baseUrl")).getPort());
        GetePayApplication.getAppContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("mid", AesEncryption.encrypt("M2001"))
                .putString("username", "shopowner")
                .commit();
    }

    @After
    public void stopServer() {
        server.stop();
        FirebaseApp.clearInstancesForTest();
        Common.qrStringsFiltered.clear();
        Common.vpaIDAllList = null;
    }

    protected static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the app and waits until the start screen lists the services. */
    protected static MainActivity startWithServices() {
        MainActivity activity = start();
        idleUntil(() -> services(activity).getChildCount() > 0);
        return activity;
    }

    protected static RecyclerView services(MainActivity activity) {
        return activity.findViewById(R.id.allServicesRecyc);
    }

    /** Runs the main looper until the replies of the stand-in have come in. */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Shows the adapter in a RecyclerView over the launcher activity's screen. */
    protected static RecyclerView show(MainActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A list as the screens of the larger program read it from the server. */
    protected static <T> ArrayList<T> listOf(Class<T[]> type, String json) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }
}
