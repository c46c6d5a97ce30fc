/*
 * Inflates activity_main, whose nav_host_fragment runs the navigation graph, and adds the main
 * menu.
 */
package wellefen.com.merchant;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

/**
 * The launcher: hosts nav_host_fragment, whose graph starts on the services list. The options menu
 * opens Contact us.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_contact_us) {
            // The NavController is looked up in this activity's layout, so it can only be found
            // after setContentView in onCreate.
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.navigation_contact_us);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
