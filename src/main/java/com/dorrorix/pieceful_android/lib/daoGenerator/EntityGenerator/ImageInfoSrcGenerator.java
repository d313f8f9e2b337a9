/*
 * Adds an "ImageInfoSrc" entity under an autoincrementing Long id, with timestamp, size, md5 and
 * name columns. Its Long key has the same type as the srcId foreign key declared by
 * ImageInfoGenerator.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class ImageInfoSrcGenerator {

    private Entity imageInfoSrc;

    public ImageInfoSrcGenerator(Schema schema) {
        imageInfoSrc = schema.addEntity("ImageInfoSrc");
        imageInfoSrc.addIdProperty().primaryKey().autoincrement();
        imageInfoSrc.addLongProperty("timeStamp");
        imageInfoSrc.addIntProperty("size");
        imageInfoSrc.addStringProperty("md5");
        imageInfoSrc.addStringProperty("name");
    }

    public Entity getImageInfoSrc() {
        return imageInfoSrc;
    }
}
