/*
 * Builds list-item views for a trip's cards, for an adapter to delegate to. It makes a plain head
 * row, plus one row per card with its cover image, title, a tap that opens the detail page, and
 * padding. Views are reused through convertView and a NoteViewHolder stored in the view's tag, so
 * every field is set again on each bind. The card list and trip id are kept as passed in and read
 * at bind time and at click time.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.NoteDetailActivity;

import java.util.List;

/**
 * 卡片视图的重用
 */

public class CardViewTools {

    private Context context;
    private List<Card> cardList;
    private String tripId;

    private int notePaddingLeftAndRight;
    private int notePaddingBottom;

    public CardViewTools(Context context, String tripId, List<Card> cardList) {
        this.context = context;
        this.tripId = tripId;
        this.cardList = cardList;

        // Paddings are converted from dp to pixels once, here. Each row gets 15dp on both sides,
        // and the last row also gets 35dp at the bottom.
        this.notePaddingLeftAndRight = DensityUtil.dip2px(context, 15);
        this.notePaddingBottom = DensityUtil.dip2px(context, 35);
    }

    public View getCardHeadView(int position, View convertView, ViewGroup parent) {

        // The head row has no data to bind, so a recycled view is returned unchanged.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_note_head, parent, false);
        }

        return convertView;

    }

    public View getCardView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trip_card, parent, false);
            holder = new NoteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view must have been created by this method, because its tag is cast to
            // NoteViewHolder.
            holder = (NoteViewHolder) convertView.getTag();
        }

        final Card card = cardList.get(position);

        // 卡片封面
        String cover = card.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // Passes a 60dp square size, in pixels, to ImageUtils.replaceSize. The else branch
            // clears the image so that a recycled row does not keep the previous card's cover.
            int imgSize = DensityUtil.dip2px(context, 60);
            String newUrl = ImageUtils.replaceSize(cover, imgSize, imgSize);
            holder.mImgCard.setImageURI(Uri.parse(newUrl));
        } else {
            holder.mImgCard.setImageURI((Uri) null);
        }

        // 卡片标题
        holder.mTvNoteName.setText(card.getTitle());

        // A new listener is set on every bind, so a tap always opens the card bound most recently.
        // The card id and trip id go to NoteDetailActivity under the keys note_id and trip_id.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardId = card.getId();

                // 跳转卡片详情页面
                Bundle bundle = new Bundle();
                bundle.putString("note_id", cardId);
                bundle.putString("trip_id", tripId);
                ActivityUtils.next(context, NoteDetailActivity.class, bundle);
            }
        });

        // Only the final row gets bottom padding. Every other row resets it to zero, because
        // recycled views keep their earlier padding. With 5 cards, only position 4 gets it.
        if (position == cardList.size() - 1) {
            convertView.setPadding(notePaddingLeftAndRight, 0, notePaddingLeftAndRight, notePaddingBottom);
        } else {
            convertView.setPadding(notePaddingLeftAndRight, 0, notePaddingLeftAndRight, 0);
        }

        return convertView;
    }

    public static class NoteViewHolder {
        public SimpleDraweeView mImgCard;
        public TextView mTvNoteName;
        public CardView mCardView;

        public NoteViewHolder(View itemView) {
            this.mImgCard = (SimpleDraweeView) itemView.findViewById(R.id.img_card);
            this.mTvNoteName = (TextView) itemView.findViewById(R.id.tv_note_name);
            this.mCardView = (CardView) itemView.findViewById(R.id.card_trip_info);
        }
    }


}
