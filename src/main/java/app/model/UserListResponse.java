/*
 * Gson model of a user list reply, where each UserItem maps the JSON keys named in its annotations
 * to boxed fields.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse {

    @Expose
    @SerializedName("user")
    public List<UserItem> user = null;

    public List<UserItem> getUser() {
        return user;
    }



    public class UserItem {

        @Expose
        @SerializedName("ID")
        public Integer iD;
        @Expose
        @SerializedName("Active")
        public Integer active;
        @Expose
        @SerializedName("URL")
        public String uRL;
        @Expose
        @SerializedName("AppVer")
        public Integer AppVer;
        @Expose
        @SerializedName("PlayVideo")
        public Integer PlayVideo;
        @Expose
        @SerializedName("AddType")
        public Integer AddType;
        @Expose
        @SerializedName("OthrURL")
        public String OthrURL;

        /**
         * The Integer getters return null for keys absent from the JSON, so unboxing them to int
         * needs a null check first.
         */
        public Integer getActive() {
            return active;
        }

        public Integer getAddType() {
            return AddType;
        }

        public Integer getAppVer() {
            return AppVer;
        }
        public String getOthrURL() {
            return OthrURL;
        }

        public Integer getPlayVideo() {
            return PlayVideo;
        }

        /**
         * Returns the value of the URL key.
         */
        public String getItemUrl() {
            return uRL;
        }
    }
}
