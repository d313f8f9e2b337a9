/*
 * Lists share targets in a RecyclerView, each row showing an icon and a type name from a
 * ShareUtils.Share. Row taps are reported by list position to the listener registered with
 * setOnItemClickListener. The listener is read only when a row is tapped, so it has to be set
 * before the user can tap any row.
 */
package com.dorrorix.pieceful_android.lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.utils.ShareUtils;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private List<ShareUtils.Share> mList;
    private Context context;
    private OnItemClickListener mClickListener;

    public ShareAdapter(Context context, List<ShareUtils.Share> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_share, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows are built only from the icon id and the type name; nothing else in a Share is read
        // here.
        ShareUtils.Share mShare = mList.get(position);
        holder.mImageIcon.setImageResource(mShare.getIconID());
        holder.mTvName.setText(mShare.getTypeName());
        // A new click listener is set on every bind, replacing the one from the row's previous
        // position, so a recycled row reports its current position.
        holder.mLinItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClik(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Callback for row taps; the int is the adapter position of the tapped share target.
     */
    public interface OnItemClickListener {
        void onItemClik(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLinItem;
        ImageView mImageIcon;
        TextView mTvName;


        public ViewHolder(View itemView) {
            super(itemView);
            mLinItem = (LinearLayout) itemView.findViewById(R.id.lin_item_share);
            mImageIcon = (ImageView) itemView.findViewById(R.id.img_share_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_type_name);
        }
    }
}
