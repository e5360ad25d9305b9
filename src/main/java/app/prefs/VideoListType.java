package app.prefs;

import app.model.VideoResponse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the generic list type so it can be read by reflection
public class VideoListType extends TypeToken<List<VideoResponse.VideoItem>> {

    /**
     * Element type is VideoResponse.VideoItem, the same model the video adapter binds.
     */
    public VideoListType( PreferenceStore pre) {

    }
}
