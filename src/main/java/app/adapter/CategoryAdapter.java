/*
 * Shows one row per category, with its name and an image that Glide loads from the map value
 * stored under that name. The constructor copies the map's keys into categoryNames, so a row
 * position indexes that list, and the map is read only to look up each name's image source. Rows
 * follow the map's insertion order, and a tap on a row goes to a CategoryClickListener built for
 * that position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoResponse;

import com.bumptech.glide.Glide;
import com.toktik.video.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Maps each category name to the image source Glide loads; the LinkedHashMap keeps insertion
     * order, so the key copy made in the constructor has a fixed order.
     */
    public LinkedHashMap<String, String> categories;
    public Context context;
    public CategoryListener listener;
    public List<String> categoryNames;

    public CategoryAdapter(Context context, LinkedHashMap<String, String> categories, CategoryListener listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
        // The keys are copied once, but getItemCount reads the map's size, so the map must not
        // gain or lose entries after construction or positions and names fall out of step.
        categoryNames = new ArrayList<>(categories.keySet()); // Convert to List of keys
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        categoryHolder.name.setText(categoryNames.get(position));

        // Looks the image source up by name: position 0 takes the first key, then that key's value
        // goes to Glide.
        Glide.with(context).load(categories.get(categoryNames.get(position))).into(categoryHolder.image);

        // Each bind makes a new listener that captures this position, so a recycled holder always
        // clicks through to the row it currently shows.
        categoryHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_category, parent, false);
        return new CategoryHolder(view);
    }

    public interface CategoryListener {
        void onItemClick(VideoResponse.VideoItem category, int position, String categoryName);
    }
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        public CategoryHolder(View view) {
            super(view);
            name = view.findViewById(R.id.category_name);
            image = view.findViewById(R.id.img_category);
            RelativeLayout relativeLayout = view.findViewById(R.id.relative_main);
        }
    }
}
