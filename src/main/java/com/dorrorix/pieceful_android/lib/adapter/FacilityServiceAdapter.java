/*
 * Shows facility and service tags in a RecyclerView, each row an icon plus a label looked up from
 * a numeric type string. It also offers text-width helpers so callers can estimate how wide a row
 * will be before laying it out. The constructor grabs the Paint of a row's label, so those
 * estimates use the same text style as real rows. setFacilityList swaps the data and redraws all
 * rows.
 */
package com.dorrorix.pieceful_android.lib.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.FacilityServiceUtils;

import java.util.List;

public class FacilityServiceAdapter extends RecyclerView.Adapter<FacilityServiceAdapter.FacilityServiceHolder> {

    private Context context;
    private List<String> facilityList;
    private Paint paint;

    public FacilityServiceAdapter(Context context, List<String> facilityList) {
        this.context = context;
        this.facilityList = facilityList;
        // Inflates a row with no parent only to reach its label's Paint; the view itself is
        // dropped, and the Paint lets getCharacterWidth measure text before any row is bound.
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_facility_service, null);
        FacilityServiceHolder holder = new FacilityServiceHolder(v);
        paint = holder.tv.getPaint();
    }

    public void setFacilityList(List<String> facilityList) {
        this.facilityList = facilityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return facilityList == null ? 0 : facilityList.size();
    }

    @Override
    public FacilityServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_facility_service, parent, false);
        return new FacilityServiceHolder(v);
    }

    @Override
    public void onBindViewHolder(FacilityServiceHolder holder, int position) {

        Context context = holder.itemView.getContext();
        // Each entry must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException while the row is bound.
        int type = Integer.parseInt(facilityList.get(position));
        FacilityServiceUtils.FacilityInfo info = FacilityServiceUtils.getFacilityService(context, type);
        holder.icon.setImageResource(info.getImageId());
        holder.tv.setText(info.getTagName());
        int spacing = getItemSpacing(context);
        // Every row gets 20 dp of right padding and 10 dp of bottom padding. getItemEstimateWidth
        // counts the same right padding, so the two must change together.
        holder.itemView.setPadding(0, 0, getItemRightPadding(context), spacing);

    }

    public static class FacilityServiceHolder extends RecyclerView.ViewHolder {

        public LinearLayout lin;
        public ImageView icon;
        public TextView tv;

        public FacilityServiceHolder(View itemView) {
            super(itemView);

            lin = (LinearLayout) itemView.findViewById(R.id.lin_facility);
            icon = (ImageView) itemView.findViewById(R.id.img_facility);
            tv = (TextView) itemView.findViewById(R.id.tv_facility);
        }

    }

    private int getItemSpacing(Context context) {
        return DensityUtil.dip2px(context, 10);
    }

    private int getItemRightPadding(Context context) {
        return DensityUtil.dip2px(context, 20);
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * 获取文字宽度
     */
    public int getCharacterWidth(String mText) {
        // Sums each character's width rounded up, so the total can exceed a whole-string measure;
        // for widths 10.2 and 7.5 it returns 11 + 8 = 19. Null or empty text returns 0.
        int iSum = 0;

        if (TextUtils.isEmpty(mText)) {

        } else {
            Paint paint = getPaint();
            int iRet;
            iRet = 0;
            int len;
            len = mText.length();
            float[] widths = new float[len];
            paint.getTextWidths(mText, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
            iSum = iRet;
        }

        return iSum;
    }

    public List<String> getFacilityList() {
        return this.facilityList;
    }

    public int getItemEstimateWidth(Context context, String tagName) {
        int parentPaddingRight = getItemRightPadding(context);
        int imageSize = DensityUtil.dip2px(context, 18);
        int textLeftMargin = DensityUtil.dip2px(context, 3);
        // Adds the 18 dp icon, the 3 dp text margin, the measured text and the 20 dp right
        // padding; if those dp values convert to 36, 6 and 40 px and the text is 50 px, the
        // estimate is 132 px.
        int result = imageSize + textLeftMargin
                + getCharacterWidth(tagName) + parentPaddingRight;
        return result;
    }
}
