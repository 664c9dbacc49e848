package books;

import android.app.Activity;
import android.os.Bundle;

import com.bradato.albaree.R;

/**
 * The about screen: the app's name and what it is.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
