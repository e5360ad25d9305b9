package app.model;

import c.e.c.b0.a_2;
import c.e.c.b0.c_2;

import java.util.List;

public class VideoResponse {

    @a_2
    @c_2("Message")
    public String message;
    @a_2
    @c_2("Status")
    public Integer status;
    @a_2
    @c_2("data")
    public List<VideoItem> data = null;

    public List<VideoItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * One video; FolderName groups videos into categories and IconURL is that category's icon.
     */
    public static class VideoItem {

        @a_2
        @c_2("ID")
        public Integer iD;
        @a_2
        @c_2("FolderName")
        public String folderName;
        /**
         * Filled in by VideoCallback as Video 1.mp4, Video 2.mp4 and so on, in list order.
         */
        public String VideoName;
        @a_2
        @c_2("IconURL")
        public String IconURL;
        @a_2
        @c_2("URL")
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
