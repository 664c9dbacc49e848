/*
 * Activity that hosts the Setting fragment: it seeds preference defaults from the XML, hands the
 * fragment its context, the app and itself, then puts it into the root container.
 */
package com.bradato.albaree.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.bradato.albaree.R;

public class SettingActivity extends AppCompatActivity implements android.app.FragmentManager.OnBackStackChangedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().addOnBackStackChangedListener(this);

        setContentView(R.layout.seek_bar);

        // Set default values from the preferences XML resource
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // These are set before the transaction so that the fragment's onCreate has a context for
        // its database.
        Setting setting = new Setting();
        setting.setContext(getBaseContext());
        setting.setMyApp(((MyApp) getApplication()));
        setting.setSettingActivity(this);
        FragmentManager fragmentManager = this.getFragmentManager();

        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.root, setting, "prefs")
                .commit();
    }


    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of first popping the fragment entry that was
        // added to the back stack.
        finish();
    }

    @Override
    public void onBackStackChanged() {
    }
}
