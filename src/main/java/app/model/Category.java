package app.model;

import java.io.Serializable;

/**
 * Serializable pair of a category name and an icon URL; only the URL has a getter.
 */
public class Category implements Serializable {
    public String Name;
    public String URL;

    public String getUrl() {
        return URL;
    }

    public void setUrl(String url) {
        this.URL = url;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
