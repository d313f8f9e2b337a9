/*
 * Mutable, serializable box record with an id, a title, a cover picture string and an author of
 * type User. Each accessor stores or returns the reference as it is.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Box extends BasePrimitive implements Serializable {

    private String id;
    /**
     * The author is a nested User object, so serializing a Box also serializes that User.
     */
    private User author;
    private String coverPic;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
