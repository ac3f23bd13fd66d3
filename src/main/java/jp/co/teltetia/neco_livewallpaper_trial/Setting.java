/*
 * Settings screen that shows preferences from an XML resource and saves them in the
 * shared-preferences file named by Action.
 */
package jp.co.teltetia.neco_livewallpaper_trial;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Setting extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before inflating, so the inflated preferences read and write that named file instead
        // of the default one.
        getPreferenceManager().setSharedPreferencesName(Action.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
     protected void onDestroy(){
      super.onDestroy();
    }
}
