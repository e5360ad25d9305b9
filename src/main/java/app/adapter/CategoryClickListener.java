/*
 * On a tap, saves the chosen category name in the default shared preferences under
 * "SelectedCategoryName" and then opens VideoThumbNailActivity, which can read that name back.
 */
package app.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.toktik.video.activity.VideoThumbNailActivity;

public class CategoryClickListener implements View.OnClickListener {
    private final CategoryAdapter adapter;
    private final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String selectedCategoryName = adapter.categoryNames.get(position);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
        editor.putString("SelectedCategoryName", selectedCategoryName);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the activity started below already reads the new name.
        editor.apply();

        Intent intent = new Intent(adapter.context, VideoThumbNailActivity.class);
        adapter.context.startActivity(intent);
    }
}
