/*
 * Read-only pair of strings, imageFile and imageUrl, with no setters; both stay null unless filled
 * from outside.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;

public class UploadImageModel extends BaseModel {

    private String imageFile;
    private String imageUrl;

    public String getImageFile() {
        return imageFile;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
