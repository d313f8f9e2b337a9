/*
 * Holds a list of Comment objects; the setter replaces the whole list and the getter returns that
 * same reference, so edits made through it change the model.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Comment;

import java.util.List;

public class CommentListModel extends BaseModel {

    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
