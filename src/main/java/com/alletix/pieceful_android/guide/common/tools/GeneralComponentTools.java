/*
 * Builds and rebinds the row views of scrolling guide screens, and derives the strings and
 * coordinates those rows show. Each getXxxView method follows the recycling pattern: on a null
 * convertView it inflates or builds the row and stores a holder in its tag; on a recycled view it
 * reads the holder back; then it resets any state the previous row may have left and binds the new
 * data. Rich text parts go through getHtmlStr and addHtmlLabel into HTML for Html.fromHtml.
 * getPartImageUrls must run over a part list before getImageView, because it gives each image part
 * the index the gallery click opens at. The agenda helpers map an item's type to its id or its map
 * point.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.common.tools.DistanceTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.Attribute;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.ContentJsonTitle;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.HeadImage;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Picture;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiAndAccoDisplayContent;
import com.dorrorix.pieceful_android.lib.entity.primitive.TagContent;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoiInfo;
import com.dorrorix.pieceful_android.lib.ui.activity.login.PhotoTourActivity;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.ui.common.TitleLayout;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.ComputeUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.NoteDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeneralComponentTools {
    /**
     * Text size in sp for part titles and body text; getLineHtmlLabel also uses it to work out how
     * many divider characters fit across the screen.
     */
    public static final int partTextSize = 14;

    public static View getInfoView(View convertView, ViewGroup parent, PoiAndAccoDisplayContent displayContent) {
        DescriptionHolder holder;
        Context context = parent.getContext();
        if (convertView == null) {
            // The parent is passed with attachToRoot false so the XML root's layout params apply
            // while the list still adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_poi_info, parent, false);
            holder = new DescriptionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DescriptionHolder) convertView.getTag();
        }

        String brief = displayContent.getBrief();
        // Both the brief text and the line under it are hidden together when there is no brief, so
        // a reused row shows no empty gap or stray divider.
        if (TextUtils.isEmpty(brief)) {
            holder.tvDescription.setVisibility(View.GONE);
            holder.divisionLine.setVisibility(View.GONE);
        } else {
            holder.divisionLine.setVisibility(View.VISIBLE);
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(brief);
            holder.tvDescription.setTextIsSelectable(true);
        }

        List<TripPoiInfo> infos = displayContent.getInfos();
        if (infos != null && !infos.isEmpty()) {
            holder.linInfosAndLines.setVisibility(View.VISIBLE);
            // A recycled row still holds the info lines of the item it showed before, so the
            // container is emptied before the new lines are added.
            holder.linInfos.removeAllViews();
            for (TripPoiInfo info : infos) {
                View itemInfo = LayoutInflater.from(context).inflate(R.layout.item_info, null);
                TextView tvName = (TextView) itemInfo.findViewById(R.id.info_name);
                TextView tvValue = (TextView) itemInfo.findViewById(R.id.info_value);
                tvName.setText(info.getTitle());
                tvName.setTextIsSelectable(true);
                tvValue.setText(info.getContent());
                tvValue.setTextIsSelectable(true);

                holder.linInfos.addView(itemInfo);
                // The value turns a highlight color when the title holds either of two fixed
                // keywords; every other value gets the normal color set explicitly, so the two
                // cases never mix.
                if (info.getTitle().contains("网站") || info.getTitle().contains("网址")) {
                    tvValue.setTextColor(ContextCompat.getColor(context, R.color.dark_green));
                } else {
                    tvValue.setTextColor(ContextCompat.getColor(context, R.color.item_text_color));
                }
            }
        } else {
            holder.linInfosAndLines.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * 笔记标题
     */
    public static View getNoteTitleView(View convertView, ViewGroup parent) {
        // The header text never changes, so it is set only once, when the row is first inflated,
        // and a recycled row is returned as it is.
        if (convertView == null) {
            Context context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_note_head, parent, false);
            TextView tv = (TextView) convertView.findViewById(R.id.text_item_note_head);
            tv.setText(context.getString(R.string.play_tips));
        }
        return convertView;
    }

    /**
     * 笔记
     */
    public static View getNoteView(View convertView, ViewGroup parent, String tripId, final Card card) {
        final Context context = parent.getContext();
        NoteViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trip_card, parent, false);
            holder = new NoteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }

        String cover = card.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // The cover URL is rewritten to ask for a square image 60dp on a side, in pixels, so
            // the server-side size matches the thumbnail.
            int imgSize = DensityUtil.dip2px(context, 60);
            String newUrl = ImageUtils.replaceSize(cover, imgSize, imgSize);
            holder.mImgCard.setImageURI(Uri.parse(newUrl));
        } else {
            // A null URI clears the thumbnail, so a recycled row does not keep the previous note's
            // cover.
            holder.mImgCard.setImageURI((Uri) null);
        }

        holder.mTvNoteName.setText(card.getTitle());
        // The listener is replaced on every bind, so a click always opens the card and trip bound
        // last, passing them as note_id and trip_id.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardId = card.getId();
                Bundle bundle = new Bundle();
                bundle.putString("note_id", cardId);
                bundle.putString("trip_id", tripId);
                ActivityUtils.next(context, NoteDetailActivity.class, bundle);
            }
        });

        int notePaddingLeftAndRight = DensityUtil.dip2px(context, 15);
        convertView.setPadding(notePaddingLeftAndRight, 0, notePaddingLeftAndRight, 0);
        return convertView;
    }

    public static View getHeadImageView(View convertView, ViewGroup parent, HeadImage headImage) {
        HeadImageViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the XML root's layout params are dropped and the list
            // applies its default ones.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_trip_poi_image, null);
            holder = new HeadImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeadImageViewHolder) convertView.getTag();
        }

        Context context = holder.itemView.getContext();
        List<String> picList = new ArrayList<>();
        String headImgUrl = "";
        // Both the cover and each picture go through ImageUtils.getNewImageUrl, so the header
        // image and the gallery use the same URL form.
        if (!TextUtils.isEmpty(headImage.getCover())) {
            headImgUrl = ImageUtils.getNewImageUrl(context, headImage.getCover());
        }

        if (headImage.getPictureList() != null) {
            for (Picture picture : headImage.getPictureList()) {
                String newImgUrl = ImageUtils.getNewImageUrl(context, picture.getSrc());
                picList.add(newImgUrl);
            }
        }

        // Falls back in both directions: with no cover the first picture becomes the header, and
        // with no pictures the cover becomes the one gallery entry. With both empty the header URL
        // stays the empty string and the list stays empty.
        if (TextUtils.isEmpty(headImage.getCover()) && !picList.isEmpty()) {
            headImgUrl = picList.get(0);
        } else if (!TextUtils.isEmpty(headImage.getCover()) && picList.isEmpty()) {
            picList.add(headImgUrl);
        }

        // The count badge only appears for two or more images; one image needs no count.
        if (picList.size() > 1) {
            holder.tvHeadImageCount.setText(String.valueOf(picList.size()));
            holder.tvHeadImageCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvHeadImageCount.setVisibility(View.GONE);
        }

        holder.heaImageView.setImageURI(Uri.parse(headImgUrl));
        // The click is wired only when there is at least one URL. picList was created as an
        // ArrayList, so the cast for the bundle holds.
        if (!AppUtils.isEmptyList(picList)) {
            holder.heaImageView.setClickable(true);
            holder.heaImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("photo_picture_list", (ArrayList<String>) picList);
                    ActivityUtils.next(context, PhotoTourActivity.class, bundle);
                }
            });
        }
        return convertView;
    }

    public static View getTitleView(View convertView, ViewGroup parent, TitleInfo titleInfo) {
        Object holderObj;
        if (convertView == null) {
            // The holder type is chosen only when the row is first inflated. A recycled view keeps
            // whichever holder it was built with, and the instanceof check below reads that holder
            // instead of isScrollTitle.
            convertView = inflate(parent.getContext(), R.layout.item_accomadation_title);
            if (titleInfo.isScrollTitle()) {
                holderObj = new TitleHeadViewHolder(convertView);
            } else {
                holderObj = new TitleViewHolder(convertView);
            }
            convertView.setTag(holderObj);
        } else {
            holderObj = convertView.getTag();
        }

        ImageView imgTag;
        TextView tvTitle;
        if (holderObj instanceof TitleHeadViewHolder) {
            TitleHeadViewHolder headViewHolder = (TitleHeadViewHolder) holderObj;
            imgTag = headViewHolder.imgTag;
            tvTitle = headViewHolder.tvTitle;
        } else {
            TitleViewHolder holder = (TitleViewHolder) holderObj;
            imgTag = holder.imgTag;
            tvTitle = holder.tvTitle;
        }

        // Only positive color and tag ids are applied. With a zero color id the text keeps its
        // current color, while a zero tag hides the tag icon.
        if (titleInfo.getColorId() > 0) {
            tvTitle.setTextColor(ContextCompat.getColor(parent.getContext(), titleInfo.getColorId()));
        }
        if (titleInfo.getTag() > 0) {
            imgTag.setVisibility(View.VISIBLE);
            LocationTagView.setImageView(imgTag, titleInfo.getTag());
        } else {
            imgTag.setVisibility(View.GONE);
        }
        com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(tvTitle, titleInfo.getTitle());
        return convertView;
    }

    public static View getDivisionLineView(View convertView, ViewGroup parent) {
        // The divider row is built in code only once: a 30dp-tall full-width box with 20dp side
        // padding and a thin line centered vertically. Later calls return the recycled view
        // unchanged.
        if (convertView == null) {
            Context context = parent.getContext();
            RelativeLayout relLine = new RelativeLayout(context);
            int paddingLeftOrRight = DensityUtil.dip2px(context, 20);
            relLine.setPadding(paddingLeftOrRight, 0, paddingLeftOrRight, 0);
            AbsListView.LayoutParams lp_relLine = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 30));
            relLine.setLayoutParams(lp_relLine);

            View line = new View(context);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
            RelativeLayout.LayoutParams lp_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.line_height));
            lp_line.addRule(RelativeLayout.CENTER_VERTICAL);
            relLine.addView(line, lp_line);
            convertView = relLine;
        }
        return convertView;
    }

    public static View getContentJsonTitleView(View convertView, ViewGroup parent, ContentJsonTitle title) {
        // The TextView is built in code and is itself the row, so a recycled convertView is cast
        // straight back to TextView; the title is set on every bind.
        if (convertView == null) {
            Context context = parent.getContext();
            TextView tvTitle = new TextView(context);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, partTextSize);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setGravity(Gravity.LEFT);

            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvTitle.setLayoutParams(lp);
            int paddingLeftOrRight = DensityUtil.dip2px(context, 20);
            int paddingTopOrBottom = DensityUtil.dip2px(context, 10);
            tvTitle.setPadding(paddingLeftOrRight, paddingTopOrBottom, paddingLeftOrRight, paddingTopOrBottom);
            convertView = tvTitle;
        }
        ((TextView) convertView).setText(title.getTitle());
        return convertView;
    }

    /**
     * 获得包含的图片的url地址
     */
    public static List<String> getPartImageUrls(List<Part> partList) {
        // Walks the parts in order and collects only those tagged img. Each such part records its
        // position in the collected list, which getImageView later sends as the gallery's starting
        // index. For example, parts [text, img, text, img] give the two images indices 0 and 1.
        List<String> picList = new ArrayList<>();
        Part part;
        for (int i = 0; i < partList.size(); i++) {
            part = partList.get(i);
            if (part.getTag().equals("img")) {
                picList.add(part.getImgUrl());
                part.setPictureIndex(picList.size() - 1);
            }
        }
        return picList;
    }

    //获取图片View
    public static View getImageView(View convertView, ViewGroup parent, final Part part, final List<String> partPictureList) {
        final Context context = parent.getContext();
        ImageViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Target width is the screen width less 40dp in total, matching the row's side margins.
        int imageWidth = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40);
        String picUrl = part.getImgUrl();
        // The row height comes from the first WIDTHxHEIGHT pair of digits found in the URL. If the
        // URL has no such pair, the row keeps its current layout params.
        Pattern pattern = Pattern.compile("[0-9]+x[0-9]+");
        Matcher matcher = pattern.matcher(picUrl);
        if (matcher.find()) {
            String[] sizeStr = matcher.group().split("x");
            int picWidth = Integer.parseInt(sizeStr[0]);
            int picHeight = Integer.parseInt(sizeStr[1]);
            // An image under 5 pixels tall collapses the row to zero height and returns early, so
            // no image is loaded and no click is attached.
            if (picHeight < 5) {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                holder.itemView.setLayoutParams(lp);
                return convertView;
            }
            // Keeps the aspect ratio, then adds 10dp. For a URL holding 800x600 and a target width
            // of 1000px, the height is 600*1000/800 = 750px plus 10dp. Multiplying before dividing
            // keeps the integer result from losing precision.
            int imageHeight = picHeight * imageWidth / picWidth + DensityUtil.dip2px(context, 10);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            holder.itemView.setLayoutParams(lp);
        }

        String newImgUrl = ImageUtils.getNewImageUrl(context, picUrl);
        if (!TextUtils.isEmpty(newImgUrl)) {
            holder.mImageView.setImageURI(Uri.parse(newImgUrl));
        }

        // A click opens the gallery over every image of the same part list, starting at this
        // part's index set by getPartImageUrls.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("photo_picture_list", (ArrayList<String>) partPictureList);
                bundle.putInt("photo_first_show_position", part.getPictureIndex());
                ActivityUtils.next(context, PhotoTourActivity.class, bundle);
            }
        });
        return convertView;
    }

    /**
     * android:gravity  可以控制view内部显示的位置
     * android:layout_gravity  可以控制layout相对于父容器的位置
     */
    public static View getTextView(View convertView, ViewGroup parent, Part part) {
        Context context = parent.getContext();
        TextViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
            holder = new TextViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, partTextSize);
        String contentHtml;
        part.getPart();
        // Gravity and blockquote visibility are reset before branching, because a recycled row may
        // still carry the centered or quoted state of the part it showed before.
        holder.mBlockquoteView.setVisibility(View.GONE);
        holder.mTextView.setGravity(Gravity.LEFT);
        // An hr part shows no content of its own, only a centered line of divider characters from
        // getLineHtmlLabel.
        if (com.dorrorix.pieceful_android.lib.utils.TextUtils.equalsIgnoreCase(part.getTag(), "hr")) {
            holder.mTextView.setGravity(Gravity.CENTER);
            holder.mTextView.setText(com.dorrorix.pieceful_android.lib.utils.TextUtils.trim(Html.fromHtml(getLineHtmlLabel(context))));
        } else {
            if (com.dorrorix.pieceful_android.lib.utils.TextUtils.equalsIgnoreCase(part.getTag(), "blockquote")) {
                holder.mBlockquoteView.setVisibility(View.VISIBLE);
            }
            Attribute attribute = part.getAttributes();
            if (attribute != null) {
                // The style attribute is matched without case for the word center; any style
                // containing it centers the text horizontally.
                if (com.dorrorix.pieceful_android.lib.utils.TextUtils.containIngnoreCase(attribute.getStyle(), "center")) {
                    holder.mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
            contentHtml = getHtmlStr(part);
            // The trim drops the leading and trailing whitespace Html.fromHtml can produce, so
            // there is no blank space above or below the text.
            holder.mTextView.setText(com.dorrorix.pieceful_android.lib.utils.TextUtils.trim(Html.fromHtml(contentHtml)));
        }
        return convertView;
    }

    private static String getHtmlStr(Part part) {
        String htmlStr = "";
        // Each TagContent carries a dash-joined tag string such as strong-em. Its pieces are
        // passed to addHtmlLabel, and the wrapped fragments are joined in order; an empty or null
        // list gives the empty string.
        List<TagContent> contentList = part.getPart();
        if (contentList != null && !contentList.isEmpty()) {
            String content;
            for (TagContent tagContent : contentList) {
                String[] tags = tagContent.getTag().split("-");
                content = tagContent.getContents();
                htmlStr += addHtmlLabel(tags, content);
            }
        }
        return htmlStr;
    }

    /**
     * Wraps content from the inside out, so later checks end up on the outside: a comes first as a
     * colored font tag, then strong, em, u, and finally h3 as big. For example, tags [strong, a]
     * with content x give <strong><font color='#FEC40E'>x</font></strong>. A null or empty tag
     * array returns the empty string, not the content.
     */
    public static String addHtmlLabel(String[] tags, String content) {
        String htmlStr = "";
        if (tags != null && tags.length != 0) {
            if (com.dorrorix.pieceful_android.lib.utils.TextUtils.contain(tags, "a")) {
                htmlStr = "<font color='#FEC40E'>" + content + "</font>";
            } else {
                htmlStr = content;
            }

            if (com.dorrorix.pieceful_android.lib.utils.TextUtils.contain(tags, "strong")) {
                htmlStr = "<strong>" + htmlStr + "</strong>";
            }

            if (com.dorrorix.pieceful_android.lib.utils.TextUtils.contain(tags, "em")) {
                htmlStr = "<em>" + htmlStr + "</em>";
            }

            if (com.dorrorix.pieceful_android.lib.utils.TextUtils.contain(tags, "u")) {
                htmlStr = "<u>" + htmlStr + "</u>";
            }

            if (com.dorrorix.pieceful_android.lib.utils.TextUtils.contain(tags, "h3")) {
                htmlStr = "<big>" + htmlStr + "</big>";
            }

        }
        return htmlStr;
    }


    /**
     * 获得带颜色分割线的html代码
     */
    public static String getLineHtmlLabel(Context context) {
        String line = "";
        String lineStr = "─";
        String defaultLine = "──────────";
        int width = DeviceUtils.getScreenWidth(context);
        // Divider length is the screen width divided by the pixel width of one partTextSize
        // character, less 6 to leave room for the margins. For example, a 1080px screen where
        // dip2px gives 42 for 14 yields 1080/42 = 25, so 19 characters. Integer division rounds
        // down, and a count of zero or less falls back to the fixed ten-character line.
        int count = width / DensityUtil.dip2px(context, partTextSize) - 6;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                line += lineStr;
            }
        } else {
            line = defaultLine;
        }
        return "<font color='#c1c3c7'>" + line + "</font>";
    }

    public static View inflate(Context context, int layoutId) {
        // With a null root, LayoutInflater ignores the layout attributes on the XML root, so the
        // caller or the list decides the row's size.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 获得新的距离
     */
    public static String getNewDistance(Context context, int distance, LatLng startLatLng, LatLng endLatLng) {
        String strAbout = context.getString(R.string.about);
        String newDistanceBak = "";
        String newDistance = "";
        // A zero distance means none was supplied, so it is computed from the two coordinates
        // instead. If that result is the string 0, the method returns the empty string rather than
        // a zero distance. Any other distance is formatted by ComputeUtils and given the about
        // prefix.
        if (distance == 0) {
            newDistanceBak = DistanceTools.getTripDistance(context, startLatLng, endLatLng);
            if (!newDistanceBak.equalsIgnoreCase("0")) {
                newDistance = strAbout + newDistanceBak;
            }
        } else {
            newDistance = strAbout + ComputeUtils.getDistance(context, distance);
        }
        return newDistance;
    }

    /**
     * 获得新的持续时间
     */
    public static String getNewDuration(Context context, int duration) {
        String newDuration = "";
        String strAbout = context.getString(R.string.about);
        // Durations of zero or less give the empty string; positive ones are formatted by
        // ComputeUtils, trimmed by dealWithTime and given the about prefix.
        if (duration > 0) {
            newDuration = strAbout + dealWithTime(context, ComputeUtils.getDuration(context, duration));
        }
        return newDuration;
    }

    private static String dealWithTime(Context context, String timeStr) {
        String strMinutes = context.getString(R.string.minutes);
        // A null or empty time string becomes the empty string. When the string contains the
        // localized minutes word, only its last character is dropped, so a five-character string
        // keeps its first four.
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = "";
        } else {
            if (timeStr.contains(strMinutes)) {
                timeStr = timeStr.substring(0, timeStr.length() - 1);
            }
        }
        return timeStr;

    }

    // item types: 4 long transit, 2 activity, 1 and 3 poi
    public static String getAgendaItemId(AgendaItem agendaItem) {
        // Chained ternaries pick the id from the sub-object that matches the item type, with poi
        // and hotel items both reading the poi. Any other type gives null.
        return agendaItem.getItemType() == Constants.AgendaItem_LongTransit ? agendaItem.getLongTransit().getId() :
                agendaItem.getItemType() == Constants.AgendaItem_Activity ? agendaItem.getActivity().getId() :
                        agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel ? agendaItem.getPoi().getId() :
                                null;

    }

    /**
     * 得到每一项的latlng
     */
    public static LatLng getAgendaItemLatlng(AgendaItem agendaItem, boolean isDepart) {
        // Starts at 0,0, which is what is returned when a branch finds no poi or location. The
        // only null result is an activity item with no activity.
        double latitude = 0;
        double longitude = 0;
        if (agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
            LongTransit longTransit = agendaItem.getLongTransit().getLongTransit();
            Poi poi;
            // isDepart picks the end a later leg would start from. For a long transit that is the
            // arrive end's poi; otherwise it is the depart end's poi.
            if (isDepart) {
                Arrive arrive = longTransit.getArrive();
                poi = arrive.getPoi();
            } else {
                Depart depart = longTransit.getDepart();
                poi = depart.getPoi();
            }
            if (poi != null) {
                latitude = poi.getLatitude();
                longitude = poi.getLongitude();
            }
        } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {

            TripActivity startTripActivity = agendaItem.getActivity();
            Activity activity = startTripActivity.getActivity();
            if (activity == null) {
                return null;
            }
            List<Location> locationList = activity.getLocations();
            if (locationList != null && !locationList.isEmpty()) {
                Location location;
                // Likewise for activities: departing uses the last listed location and arriving
                // uses the first. An empty or null location list leaves 0,0.
                if (isDepart) {
                    location = locationList.get(locationList.size() - 1);
                } else {
                    location = locationList.get(0);
                }
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }

        } else if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            TripPoi tripPoi = agendaItem.getPoi();
            if (tripPoi != null) {
                latitude = tripPoi.getLatitude();
                longitude = tripPoi.getLongitude();
            }
        }

        return new LatLng(latitude, longitude);
    }

    /**
     * Holds the views of the poi info row so rebinding skips repeated findViewById calls; itemView
     * is the inflated root.
     */
    public static class DescriptionHolder {
        public TextView tvDescription;
        public LinearLayout linInfosAndLines;
        public LinearLayout linInfos;
        public View itemView;
        public View divisionLine;

        public DescriptionHolder(View itemView) {
            this.itemView = itemView;
            tvDescription = (TextView) itemView.findViewById(R.id.tv_trip_poi_info);
            linInfosAndLines = (LinearLayout) itemView.findViewById(R.id.lin_infos_and_line);
            linInfos = (LinearLayout) itemView.findViewById(R.id.lin_infos);
            divisionLine = itemView.findViewById(R.id.v_trip_poi_info_line);
        }
    }

    public static class NoteViewHolder {
        public SimpleDraweeView mImgCard;
        public TextView mTvNoteName;
        public CardView mCardView;

        public NoteViewHolder(View itemView) {
            mImgCard = (SimpleDraweeView) itemView.findViewById(R.id.img_card);
            mTvNoteName = (TextView) itemView.findViewById(R.id.tv_note_name);
            mCardView = (CardView) itemView.findViewById(R.id.card_trip_info);
        }
    }

    /**
     * The count badge sits over the header image. The holder sets a placeholder background once,
     * at creation, so it shows until the image loads.
     */
    public static class HeadImageViewHolder extends TitleLayout.HeadViewHolder {
        public View itemView;
        public SimpleDraweeView heaImageView;
        public TextView tvHeadImageCount;

        public HeadImageViewHolder(View itemView) {
            this.itemView = itemView;
            heaImageView = (SimpleDraweeView) itemView.findViewById(R.id.img_trip_cover);
            tvHeadImageCount = (TextView) itemView.findViewById(R.id.tv_trip_poi_img_count);
            heaImageView.setBackgroundResource(R.drawable.poi_ativity_bitmap);
        }

    }

    /**
     * Same views as TitleViewHolder, but with a 90dp top padding instead of 30dp, used for rows
     * made with isScrollTitle set. The padding is applied only once, at creation.
     */
    public static class TitleHeadViewHolder extends TitleLayout.HeadViewHolder {
        public View itemView;
        public TextView tvTitle;
        public ImageView imgTag;

        public TitleHeadViewHolder(View itemView) {
            this.itemView = itemView;
            imgTag = (ImageView) itemView.findViewById(R.id.img_poi_tag_accomadation);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_poi_name_ch_accomadation);
            int paddingLeftAndRight = DensityUtil.dip2px(itemView.getContext(), 20);
            int paddingTopAndBottom = DensityUtil.dip2px(itemView.getContext(), 90);
            itemView.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, 0);
        }

    }

    public static class TitleViewHolder {
        public View itemView;
        public TextView tvTitle;
        public ImageView imgTag;

        public TitleViewHolder(View itemView) {
            this.itemView = itemView;
            imgTag = (ImageView) itemView.findViewById(R.id.img_poi_tag_accomadation);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_poi_name_ch_accomadation);
            int paddingLeftAndRight = DensityUtil.dip2px(itemView.getContext(), 20);
            int paddingTopAndBottom = DensityUtil.dip2px(itemView.getContext(), 30);
            itemView.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, 0);
        }

    }

    /**
     * The blockquote view is a separate marker that getTextView shows only for blockquote parts.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public View mBlockquoteView;


        public TextViewHolder(View itemView) {
            super(itemView);
            mBlockquoteView = itemView.findViewById(R.id.blockquote);
            mTextView = (TextView) itemView.findViewById(R.id.tv_item_content_text);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mImageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The inflated root itself is the image view, so item_image must have a
            // SimpleDraweeView as its root or this cast fails.
            mImageView = (SimpleDraweeView) itemView;
        }
    }
}
