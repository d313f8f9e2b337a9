/*
 * Adds a Comment entity with a Long id, card id, time and text columns, plus two to-one links to
 * the user entity.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class CommentGenerator {
    private Entity comment;
    public CommentGenerator(Schema schema, UserGenerator userGenerator) {

        comment= schema.addEntity("Comment");
        comment.addIdProperty();
        comment.addStringProperty("cardId");
        comment.addLongProperty("timeStamp");
        comment.addStringProperty("commentTime");
        comment.addStringProperty("comment");

        // Both links point at User, so each gets its own name. This yields separate getCommenter
        // and getReply accessors, backed by the userId and replyId columns.
        comment.addToOne(userGenerator.getUser(), comment.addStringProperty("userId").getProperty()).setName("commenter");
        comment.addToOne(userGenerator.getUser(),comment.addStringProperty("replyId").getProperty()).setName("reply");

    }
    public Entity getComment() {
        return comment;
    }
}
