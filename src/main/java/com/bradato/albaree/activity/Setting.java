/*
 * Preference screen for font size, full screen and deleting all favorites or notes; MyApp also
 * uses an unattached instance of it for its helper methods. Callers must set the context, the
 * MyApp and, for full screen, the SettingActivity before use, because onCreate and the change
 * methods read them. While resumed it listens to the preference screen's store and copies seek_key
 * and full_screen_key into MyApp.MY_PREF, where MyApp reads them.
 */
package com.bradato.albaree.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.widget.Toast;

import com.bradato.albaree.R;

public class Setting extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set through setContext and used for the database and the MY_PREF store; it is null until
     * set.
     */
    private Context context;
    private SeekBarPreference seekBarPreference;
    private Preference removeFav, removeNotes;
    private CheckBoxPreference fullScreen;
    private MyApp myApp;
    private SettingActivity settingActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // initialize seekBar
        seekBarPreference = (SeekBarPreference) findPreference("seek_key");
        //// initialize remove favorite button
        removeFav = findPreference("delete_fav");
        // initialize remove notes button
        removeNotes = findPreference("delete_notes");
        // CheckBox
        fullScreen = (CheckBoxPreference) findPreference("full_screen_key");
        // Get data Object
        final HadithActionDataBase db = new HadithActionDataBase(context);
        // On remove favorite btn click
        removeFav.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Shows a confirmation dialog in which only the positive callback acts: it deletes
                // all favorites and reports the result of removeAllFav in a toast.
                DialogActivity.newInstance("هل انت متأكد من حذف كافة المفضلة ؟؟",
                        true, true,
                        "حذف", "الغاء", new DialogActivityListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                if (db.removeAllFav()) {
                                    Toast.makeText(context, "تم حذف كافة المفضلة بنجاح  ", Toast.LENGTH_LONG).show();
                                } else
                                    Toast.makeText(context, "لم يتم الحذف !!!!!!! ", Toast.LENGTH_LONG).show();

                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                            }

                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which, String text) {

                            }
                        }, false).show(getFragmentManager(), "dialog");
                // Returning false lets the preference's default click handling continue after the
                // dialog is shown.
                return false;
            }


        });
        // On remove notes btn click
        removeNotes.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DialogActivity.newInstance("هل انت متأكد من حذف كافة الملاحظات ؟؟",
                        true, true,
                        "حذف", "الغاء", new DialogActivityListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                // Same flow for notes, using removeAllNotes.
                                if (db.removeAllNotes())
                                    Toast.makeText(context, "تم حذف كافة الملاحظات بنجاح ", Toast.LENGTH_LONG).show();
                                else Toast.makeText(context, "لم يتم الحذف !!!!!!! ", Toast.LENGTH_LONG).show();

                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                            }

                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which, String text) {

                            }
                        }, false).show(getFragmentManager(), "dialog");

                return false;
            }

        });
    }

    // check font size to seek bar pref
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPrefs = getPreferenceManager().getSharedPreferences();
        // Runs the change handler once for each key, so the summary, the stored sizes and the
        // window mode match the saved values before listening starts.
        onSharedPreferenceChanged(sharedPrefs, "seek_key");
        onSharedPreferenceChanged(sharedPrefs, "full_screen_key");
        // Registered here and removed in onPause, so changes made while paused are picked up only
        // by the sync at the next resume.
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);
        SharedPreferences p = context.getSharedPreferences(MyApp.MY_PREF, Context.MODE_PRIVATE);
        // The summary is set again from DEFULT_SIZE. When seek_key holds a non-zero value,
        // changFontSize has just written that same value there, e.g. 23 shows "115 %"; a value of
        // 0 leaves the older default showing.
        int defaultSize = p.getInt(MyApp.DEFULT_SIZE, 0);
        seekBarPreference.setmProgress(defaultSize);
        seekBarPreference.setSummary((defaultSize * 5) + " %");

    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("onShared", key);
        if ("seek_key".equals(key)) {
            // Falls back to 2, shown as "10 %", when seek_key is unset.
            int pref = sharedPreferences.getInt(key, 2);
            seekBarPreference.setSummary((pref * 5) + " %");
            changFontSize(pref);
        } else if ("full_screen_key".equals(key)) {
            // Defaults to true, the same default MyApp.checkFullScreen uses.
            boolean pref = sharedPreferences.getBoolean(key, true);
            fullScreen.setChecked(pref);
            changeFullScreen(pref);
        }

    }

    public void changFontSize(int pref) {
        // 0 is ignored, which keeps 0 free to mean "no saved size" in MyApp.
        if (pref != 0) {
            // Writes the size to FONT_SIZE, updates MyApp's in-memory copy and also records it as
            // DEFULT_SIZE; apply writes to disk later but updates the in-memory store at once.
            SharedPreferences.Editor p = this.context.getSharedPreferences(MyApp.MY_PREF, Context.MODE_PRIVATE).edit();
            p.putInt(MyApp.FONT_SIZE, pref);
            p.apply();
            myApp.setFontSize(pref);
            changeDefultFontSize(pref);

        }
    }

    public void changeFullScreen(boolean b) {
        SharedPreferences.Editor p = this.context.getSharedPreferences(MyApp.MY_PREF, Context.MODE_PRIVATE).edit();
        p.putBoolean(MyApp.FULL_SCREEN, b);
        p.apply();
        // Runs after apply has already updated the in-memory store, so checkFullScreen reads the
        // new value; settingActivity must be set by this point.
        myApp.checkFullScreen(settingActivity);

    }

    public void changeDefultFontSize(int pref) {
        // Stores the size that the seek bar summary shows on resume; MyApp also calls this with a
        // screen-based size when no size is saved.
        SharedPreferences.Editor p = this.context.getSharedPreferences(MyApp.MY_PREF, Context.MODE_PRIVATE).edit();
        p.putInt(MyApp.DEFULT_SIZE, pref);
        p.apply();

    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void setMyApp(MyApp myApp) {
        this.myApp = myApp;
    }

    public void setSettingActivity(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }
}
