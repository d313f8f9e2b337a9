/*
 * Adds an "ImageInfo" entity with timestamp, width, height and uploaded columns. It also has a
 * to-one link named "src" to the entity passed in, which must exist before this constructor runs.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class ImageInfoGenerator {

    private Entity imageInfo;

    public ImageInfoGenerator(Schema schema, Entity imageInfoSrcEntity) {
        imageInfo = schema.addEntity("ImageInfo");
        imageInfo.addIdProperty().primaryKey().autoincrement();
        imageInfo.addLongProperty("timeStamp");
        // srcId is a long foreign key, so the entity passed in needs a Long primary key for the
        // "src" relation to resolve.
        Property srcId = imageInfo.addLongProperty("srcId").getProperty();
        imageInfo.addToOne(imageInfoSrcEntity, srcId).setName("src");
        imageInfo.addIntProperty("width");
        imageInfo.addIntProperty("height");
        imageInfo.addStringProperty("uploaded");
    }

    public Entity getImageInfo() {
        return imageInfo;
    }

}
