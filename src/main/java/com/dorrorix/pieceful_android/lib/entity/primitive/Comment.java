/*
 * Holds one comment: its id, its time as a raw String, the text, the commenter and a second User
 * stored in reply. No constructor sets anything, so every field stays null until its setter runs,
 * and reply remains null for any comment where setReply is never called.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Comment extends BasePrimitive implements Serializable {
    private String id;
    private String commentTime;
    private String comment;
    private User commenter;
    private User reply;

    public void setId(String id) {
        this.id = id;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommenter(User commenter) {
        this.commenter = commenter;
    }

    public String getId() {
        return id;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getComment() {
        return comment;
    }

    public User getCommenter() {
        return commenter;
    }

    public User getReply() {
        return reply;
    }

    public void setReply(User reply) {
        this.reply = reply;
    }
}
