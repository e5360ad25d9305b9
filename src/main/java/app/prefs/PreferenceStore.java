/*
 * Reads and writes app settings in the default SharedPreferences, fetching them on every call
 * rather than caching.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class PreferenceStore {

    public Context context;

    public PreferenceStore( Context context) {
        this.context = context;
    }

    public int getAdType() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("AdType",0);
    }

    public String getOtherUrl() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("OthrURL","");
    }

    public int getClickedPosition() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("PositionOfClickedVideo",0);
    }

    /**
     * apply writes to disk in the background; the new value is visible to later reads at once.
     */
    public void setClickedPosition(int position) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("PositionOfClickedVideo", position);
        editor.apply();
    }

    public String getSelectedCategory() {
        // CategoryCallback writes this key directly; when nothing was chosen the result is "All",
        // meaning no filtering.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("SelectedCategoryName","All");
    }

 }
