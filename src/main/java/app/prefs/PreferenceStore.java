package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public Context context;

    public PreferenceStore( Context context) {
        this.context = context;
    }

    public int getAdType() {
        return b.p.a_2.a(context).getInt("AdType",0);
    }

    public String getOtherUrl() {
        return b.p.a_2.a(context).getString("OthrURL","");
    }

    public int getClickedPosition() {
        return b.p.a_2.a(context).getInt("PositionOfClickedVideo",0);
    }

    /**
     * apply() writes in the background; the new value reads back at once.
     */
    public void setClickedPosition(int position) {
        SharedPreferences.Editor editor = b.p.a_2.a(context).edit();
        editor.putInt("PositionOfClickedVideo", position);
        editor.apply();
    }

    public String getSelectedCategory() {
        // Defaults to All, which VideoCallback treats as no filter.
        return b.p.a_2.a(context).getString("SelectedCategoryName","All");
    }

 }
