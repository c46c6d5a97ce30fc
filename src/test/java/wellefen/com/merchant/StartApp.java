package wellefen.com.merchant;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command, not a test: Robolectric hosts the app while the payment server
 * stand-in runs, and this prints what the start screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void printStartScreen() {
        MainActivity activity = startWithServices();
        System.out.println("== " + activity.getTitle() + " ==");
        RecyclerView list = services(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i)).getText());
        }
    }
}
