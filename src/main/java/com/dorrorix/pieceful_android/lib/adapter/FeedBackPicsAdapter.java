package com.dorrorix.pieceful_android.lib.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrorix.pieceful_android.lib.ui.activity.login.FeedBackActivity;
import com.dorrorix.pieceful_android.lib.ui.activity.login.PhotosActivity;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 意见反馈截图：已选图片的缩略图，末尾一格"添加"（未达上限时）；点图片进入 PhotosActivity 浏览/删除
 */
public class FeedBackPicsAdapter extends RecyclerView.Adapter<FeedBackPicsAdapter.ViewHolder> {

    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;

    private Context context;
    private List<String> mPicPaths;
    private int mItemSize;

    public FeedBackPicsAdapter(Context context, List<String> picPaths) {
        this.context = context;
        this.mPicPaths = picPaths;
        int margin = DensityUtil.dip2px(context, 4);
        mItemSize = (DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 32)) / FeedBackActivity.COLUMN - margin * 2;
    }

    private boolean showAdd() {
        return mPicPaths.size() < FeedBackActivity.MAX_SELECT_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mPicPaths.size() ? TYPE_PIC : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        return mPicPaths.size() + (showAdd() ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(mItemSize, mItemSize);
        int margin = DensityUtil.dip2px(parent.getContext(), 4);
        lp.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (viewType == TYPE_ADD) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            imageView.setImageResource(android.R.drawable.ic_input_add);
            imageView.setContentDescription("add");
        }
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof FeedBackActivity) {
                        ((FeedBackActivity) context).goToAlbum();
                    }
                }
            });
            return;
        }
        final int index = position;
        Picasso.with(context).load(new File(mPicPaths.get(position)))
                .resize(mItemSize, mItemSize).centerCrop().into(holder.mImage);
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotosActivity.class);
                intent.putExtra(PhotosActivity.INTENT_DEFAULT_SHOW_POSITION, index);
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, FeedBackActivity.REQUEST_PHOTOS);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView;
        }
    }
}
