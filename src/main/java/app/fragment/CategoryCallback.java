/*
 * Turns the category reply into the category list. On status 1 it builds an ordered map from
 * folder name to icon URL, led by an "All" entry, sets a CategoryAdapter on the fragment's
 * RecyclerView and then asks for native ads. Any other status shows the server's message in a
 * dialog. All results are written into public fields of the CategoryFragment it was given. A
 * category tap stores its position and name in shared preferences for the video screen to read.
 */
package app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.adapter.CategoryAdapter;
import app.model.Category;
import app.model.VideoResponse;

import com.startapp.android.publish.ads.nativead.NativeAdPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCallback implements Callback<VideoResponse> {

    public final CategoryFragment fragment;

    public CategoryCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse( Call<VideoResponse> call,  Response<VideoResponse> response) {

        // HTTP failures and empty bodies end here silently; only onFailure logs anything.
        if (!response.isSuccessful()) {
            return;
        }

        if (response.body() != null) {
            if (response.body().getStatus() == 1) {
                fragment.categories = response.body().getData();
                fragment.categoryList = new ArrayList<>();
                // LinkedHashMap keeps insertion order, so the adapter shows "All" first and the
                // folders in the order they first appear.
                fragment.categoryMap = new LinkedHashMap<>();


                // The "All" icon URL is the stored other-URL prefix with Icon/All.jpg appended.
                Category allCategory = new Category();
                allCategory.setUrl(fragment.preferences.getOtherUrl() + "Icon/All.jpg");
                allCategory.setName("All");
                fragment.categoryList.add(allCategory);
                fragment.categoryMap.put("All", fragment.preferences.getOtherUrl() + "Icon/All.jpg");

                // Putting a folder name that is already present keeps its place but replaces its
                // icon URL, so the last item's icon wins; for items A(icon1), B(icon2), A(icon3)
                // the map is All, A→icon3, B→icon2.
                for (VideoResponse.VideoItem videoItem : fragment.categories) {
                    if (!fragment.categoryMap.containsKey(videoItem.getFolderName())) {
                        fragment.categoryMap.put(videoItem.getFolderName(), videoItem.getIconUrl());
                    } else {
                        if (fragment.categoryMap != null && fragment.categoryMap.size() > 0) {
                            fragment.categoryMap.put(videoItem.getFolderName(), videoItem.getIconUrl());
                        }
                    }
                }

                for (int i = 0; i < fragment.categories.size(); i++) {
                    Category category = new Category();
                    category.setUrl(fragment.categories.get(i).getIconUrl());
                    category.setName(fragment.categories.get(i).getFolderName());

                    for (int j = 0; j < fragment.categoryList.size(); j++) {
                        if (!category.getUrl().equals(fragment.categories.get(i).getIconUrl())) {
                            fragment.categoryList.add(category);
                        }
                    }
                }
                fragment.adapter = new CategoryAdapter(fragment.context, fragment.categoryMap, new CategoryAdapter.CategoryListener() {
                    @Override
                    public void onItemClick(VideoResponse.VideoItem category, int position, String categoryName) {
                        fragment.preferences.setClickedPosition(position);
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fragment.context).edit();
                        // VideoCallback reads this key through PreferenceStore.getSelectedCategory
                        // to filter the videos.
                        editor.putString("SelectedCategoryName", categoryName);
                        editor.apply();
                    }
                });
                fragment.recyclerView.setAdapter(fragment.adapter);
                // Native ads are requested only after the adapter is set, and their results go to
                // the fragment's adListener.
                fragment.nativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(10)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2), fragment.adListener);


            } else {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(fragment.context);
                builder1.setTitle("Video");
                builder1.setMessage(response.body().getMessage());
                // The dialog cannot be dismissed by the back key or by taps outside it, only by
                // its OK button.
                builder1.setCancelable(false);

                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        });


                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        }
    }

    @Override
    public void onFailure( Call<VideoResponse> call,  Throwable t) {

        t.printStackTrace();

    }
}
