/*
 * Keeps a database queue of image URLs and prefetches them into Fresco's disk cache. addUrl stores
 * each distinct URL once; startDownload reads every stored URL, asks the pipeline whether it is
 * already on disk and, only when it is not, issues a disk-cache prefetch. Both steps run
 * asynchronously with callbacks on the UI-thread executor, so startDownload returns before any
 * download finishes.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.greendao.DownloadImage;
import com.dorrorix.pieceful_android.lib.greendao.dao.DaoSession;
import com.dorrorix.pieceful_android.lib.greendao.dao.DownloadImageDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DownloadImageHelper {

    private static DownloadImageHelper _Instance = null;
    private static Context _context;
    private static ImagePipeline _imagePipeline;

    /**
     * The first call fixes the context and takes Fresco's pipeline, so Fresco has to be
     * initialized before then; later arguments are ignored.
     */
    public static DownloadImageHelper getInstance(Context context) {
        if (_Instance == null) {
            _Instance = new DownloadImageHelper();
            _context = context;
            _imagePipeline = Fresco.getImagePipeline();
        }
        return _Instance;
    }

    public DownloadImageHelper() {

    }

    /**
     * 添加url
     *
     * @param url
     */
    public void addUrl(String url) {

        if (!TextUtils.isEmpty(url)) {

            DaoSession daoSession = DBManager.getInstance(_context).getDaoSession();
            // Without an open database the URL is dropped.
            if (daoSession != null) {
                DownloadImageDao downloadImageDao = daoSession.getDownloadImageDao();
                QueryBuilder<DownloadImage> qb = downloadImageDao.queryBuilder();
                qb.where(DownloadImageDao.Properties.Url.eq(url));
                // The existing-row check keeps each URL to one row, so adding it again changes
                // nothing.
                if (qb.count() == 0) {
                    DownloadImage downloadImage_db = new DownloadImage();
                    downloadImage_db.setUrl(url);
                    downloadImageDao.insertOrReplace(downloadImage_db);
                }
            }
        }
    }

    /**
     * 开始下载
     */
    public void startDownload() {

        // The session is used without a null check, so DBManager must have opened the database
        // first. Rows are never removed here, so every call rechecks every URL ever added.
        DownloadImageDao downloadImageDao = DBManager.getInstance(_context).getDaoSession().getDownloadImageDao();
        QueryBuilder<DownloadImage> qb = downloadImageDao.queryBuilder();
        List<DownloadImage> downloadImageList_db = qb.list();
        for (DownloadImage downloadImage_db : downloadImageList_db) {
            final Uri uri = Uri.parse(downloadImage_db.getUrl());
            isInDiskCache(uri);
        }
    }

    /**
     * 检查是否在硬盘缓存中
     *
     * @param uri
     */
    private void isInDiskCache(final Uri uri) {

        DataSource<Boolean> inDiskCacheSource = _imagePipeline.isInDiskCache(uri);
        inDiskCacheSource.subscribe(new BaseDataSubscriber<Boolean>() {
            @Override
            protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                // Results that are not final are ignored; only the finished answer decides whether
                // to download.
                if (!dataSource.isFinished()) {
                    return;
                }
                boolean isInCache = dataSource.getResult();
                // Images already on disk are skipped, which keeps repeated startDownload calls
                // from fetching them again.
                if (!isInCache) {
                    downloadImage(uri);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<Boolean> dataSource) {

            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 通过URI下载图片
     *
     * @param uri
     */
    private void downloadImage(Uri uri) {

        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(uri);
        ImageRequest request = builder.build();
        // prefetchToDiskCache fetches the encoded image into the disk cache without decoding it
        // into memory.
        DataSource<Void> dataSource = _imagePipeline.prefetchToDiskCache(request, _context);

        dataSource.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                // 下载完成时的回调，可以不做任何处理；
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {// 失败时调用

            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
