/*
 * Checks that the wallpaper's metadata names Setting as its settings activity, and that Setting
 * opens on the preferences file Action uses, with two categories.
 */
package jp.co.teltetia.neco_livewallpaper_trial;

import static org.junit.Assert.assertEquals;

import android.app.WallpaperInfo;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	@Test
	public void opensAsTheWallpapersSettingsAndShowsItsPreferences() throws Exception {
		// WallpaperInfo reads the wallpaper metadata of the service found in the manifest.
		WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(), WallpaperHost.wallpaperService());
		assertEquals(Setting.class.getName(), info.getSettingsActivity());

		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals(Action.SHARED_PREFS_NAME, setting.getPreferenceManager().getSharedPreferencesName());
		PreferenceScreen screen = setting.getPreferenceScreen();
		assertEquals(setting.getString(R.string.category1_title), screen.getPreference(0).getTitle());
		assertEquals(setting.getString(R.string.category2_title), screen.getPreference(1).getTitle());
		// The list flattens the screen, so its 5 rows include the two category headers alongside
		// their entries.
		assertEquals(5, setting.getListView().getAdapter().getCount());
	}
}
