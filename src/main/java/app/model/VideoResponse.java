/*
 * Gson model of a video or category reply: a status, a message and a list of VideoItem, each with
 * a folder name, an icon URL and a video URL.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoResponse {

    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("Status")
    public Integer status;
    @Expose
    @SerializedName("data")
    public List<VideoItem> data = null;

    /** A reply without a data list gives an empty list. */
    public List<VideoItem> getData() {
        // The fallback is a new list on each call, so changes made to it are not kept when data is
        // null.
        return data != null ? data : new ArrayList<VideoItem>();
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply lacks Status.
     */
    public Integer getStatus() {
        return status;
    }

    public static class VideoItem {

        @Expose
        @SerializedName("ID")
        public Integer iD;
        @Expose
        @SerializedName("FolderName")
        public String folderName;
        /**
         * Has no serialized name; VideoCallback fills it after parsing with labels such as Video
         * 1.mp4.
         */
        public String VideoName;
        @Expose
        @SerializedName("IconURL")
        public String IconURL;
        @Expose
        @SerializedName("URL")
        public String uRL;

        public void setVideoName(String videoName) {
            VideoName = videoName;
        }

        public String getIconUrl() {
            return IconURL;
        }

        public String getVideoUrl() {
            return uRL;
        }

        public String getVideoName() {
            return VideoName;
        }

        public String getFolderName() {
            return folderName;
        }
    }
}
