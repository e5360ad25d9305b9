package app.model;

import c.e.c.b0.a_2;
import c.e.c.b0.c_2;

import java.util.List;

/**
 * Holds a user list; the list stays null when the reply carries none.
 */
public class UserListResponse {

    @a_2
    @c_2("user")
    public List<UserItem> user = null;

    public List<UserItem> getUser() {
        return user;
    }



    /**
     * Non-static inner class, so plain Java code can create it only through an enclosing
     * UserListResponse. Numeric fields are Integer and may be null.
     */
    public class UserItem {

        @a_2
        @c_2("ID")
        public Integer iD;
        @a_2
        @c_2("Active")
        public Integer active;
        @a_2
        @c_2("URL")
        public String uRL;
        @a_2
        @c_2("AppVer")
        public Integer AppVer;
        @a_2
        @c_2("PlayVideo")
        public Integer PlayVideo;
        @a_2
        @c_2("AddType")
        public Integer AddType;
        @a_2
        @c_2("OthrURL")
        public String OthrURL;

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

        public String getItemUrl() {
            return uRL;
        }
    }
}
