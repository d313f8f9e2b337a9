// Stand-in for Fresco's ImagePipeline: prefetching hands on to Picasso's fetch() (which fills Picasso's
// caches); the disk-cache check answers from the URIs this pipeline has fetched since start.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.net.Uri;

import com.facebook.datasource.DataSource;
import com.facebook.datasource.SimpleDataSource;
import com.facebook.imagepipeline.request.ImageRequest;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Records, per instance, each URI that Picasso prefetched successfully.
 */
public class ImagePipeline {
    private final Context context;
    private final Set<Uri> fetched = Collections.synchronizedSet(new HashSet<Uri>());

    public ImagePipeline(Context context) {
        this.context = context;
    }

    public DataSource<Boolean> isInDiskCache(Uri uri) {
        SimpleDataSource<Boolean> source = SimpleDataSource.create();
        // An image cached in an earlier run still answers false here, unlike Fresco, which checks
        // the disk cache itself.
        source.setResult(uri != null && fetched.contains(uri));
        return source;
    }

    public DataSource<Void> prefetchToDiskCache(ImageRequest request, Object callerContext) {
        final SimpleDataSource<Void> source = SimpleDataSource.create();
        final Uri uri = request == null ? null : request.getSourceUri();
        if (uri == null) {
            source.setFailure(new IllegalArgumentException("no image uri"));
            return source;
        }
        Picasso.with(context).load(uri).fetch(new Callback() {
            @Override
            public void onSuccess() {
                fetched.add(uri);
                source.setResult(null);
            }

            @Override
            public void onError() {
                source.setFailure(new Exception("could not fetch " + uri));
            }
        });
        return source;
    }
}
