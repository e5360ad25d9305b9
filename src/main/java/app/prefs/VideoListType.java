package app.prefs;

import app.model.VideoResponse;

import java.util.List;

// Captures the generic list type so it can be read by reflection
public class VideoListType extends c.e.c.d0.a_2<List<VideoResponse.VideoItem>> {

    /**
     * Element type is VideoResponse.VideoItem, the same model the video adapter binds.
     */
    public VideoListType( PreferenceStore pre) {

    }
}
