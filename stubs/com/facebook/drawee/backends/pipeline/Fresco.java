// Stand-in for Fresco's entry point: initialize() makes the (Picasso-backed) ImagePipeline.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static ImagePipeline imagePipeline;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        imagePipeline = new ImagePipeline(app);
    }

    /**
     * If not initialised, this throws IllegalStateException; Fresco throws NullPointerException.
     */
    public static ImagePipeline getImagePipeline() {
        if (imagePipeline == null) {
            throw new IllegalStateException("Fresco.initialize() has not been called");
        }
        return imagePipeline;
    }
}
