/*
 * Builds a vertical Android view that lists the legs of a route between a start place and an end
 * place, from a list of TransitStep objects. getTransitStepsView picks one of two layouts. If any
 * step has mode "TRANSIT", getStepsWithBusView inflates one item per step through
 * getStepItemWithBusView. It then edits items it has already added, so that back-to-back transit
 * legs merge and walks between them are relabelled as transfers. Otherwise getStepsWithoutBusView
 * lists instruction and distance items between a start header and an end footer. The bus layout
 * finds earlier items by child position and by the "TRANSIT" tag that getStepItemWithBusView puts
 * on transit items, so the order in which children are added matters.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.common.tools.DorrorixAppTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.StepLine;
import com.dorrorix.pieceful_android.lib.entity.primitive.TransitStep;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.alletix.pieceful_android.guide.R;

import java.util.List;

public class TransitStepsTool {
    //获得轨迹段view
    public static View getTransitStepsView(final Context context,String startPlaceName,String endPlaneName,List<TransitStep> transitStepList){
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        View view = layout;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(lp);
        if (transitStepList != null && !transitStepList.isEmpty()){
            final int TYPE_WITH_BUS = 0;   //是否有公共交通
            int TYPE_WITHOUT_BUS = 1;
            int typeTraffic = TYPE_WITHOUT_BUS;
            //判断是否有公共交通
            for (TransitStep transitStep : transitStepList) {
                // One step with mode "TRANSIT" is enough to pick the bus layout. For example,
                // walk, transit, walk gives TYPE_WITH_BUS, while walk, walk keeps
                // TYPE_WITHOUT_BUS.
                if (transitStep.getMode().equals("TRANSIT")) {
                    typeTraffic = TYPE_WITH_BUS;
                    break;
                }
            }
            //有公共交通
            if (typeTraffic == TYPE_WITH_BUS) {
                view = getStepsWithBusView(context,startPlaceName,endPlaneName,transitStepList);
            }
            //没有公共交通
            else if(typeTraffic == TYPE_WITHOUT_BUS){
                view = getStepsWithoutBusView(context,startPlaceName,endPlaneName,transitStepList);
            }
            return view;
        }else {
            LinearLayout.LayoutParams lp_child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(getStartPlaceView(context,startPlaceName),lp_child);
            layout.addView(getEndPlaceView(context,endPlaneName),lp_child);
            return view;
        }
    }

    //有公交车或地铁的item步骤
    private static View getStepsWithBusView(final Context context,String startPlaceName,String endPlaneName,List<TransitStep> transitStepList){
        LinearLayout linTrafficSteps = new LinearLayout(context);
        linTrafficSteps.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linTrafficSteps.setLayoutParams(lp);
        LinearLayout.LayoutParams lp_child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // getTransitStepsView only calls this with a non-empty list, so get(0) always has an
        // element.
        TransitStep firstTransitStep = transitStepList.get(0);
        //第一步不是公共交通时添加起点view
        if (!firstTransitStep.getMode().equals("TRANSIT")){
            linTrafficSteps.addView(getStartPlaceView(context,startPlaceName),lp_child);
        }

        //对其他步进行操作
        for (int i = 0; i < transitStepList.size()-1;i++){
            TransitStep transitStep = transitStepList.get(i);
            //交通方式步骤
            if (transitStep.getMode().equals("TRANSIT")){
                //非第一步公共交通
                if (linTrafficSteps.getChildCount() > 0) {
                    // The tag is the only way to tell a transit item from a walk item or the start
                    // header, since walk items and headers are never tagged.
                    View lastChildView = linTrafficSteps.getChildAt(linTrafficSteps.getChildCount() - 1);
                    //上一步是公共交通
                    if (lastChildView != null && lastChildView.getTag() != null && ((String) lastChildView.getTag()).equals("TRANSIT")) {

                        //设置隐藏顶部线条，距离顶部上移，不明显显示两个公共交通段之间的转折
                        lastChildView.findViewById(R.id.tv_endStop_transit_steps).setVisibility(View.INVISIBLE);
                        // Two transit legs in a row are drawn as one block. The previous item's
                        // end-stop text is hidden above, the new item's top line is hidden here,
                        // and a negative top margin pulls the new item up so it overlaps the
                        // previous item's bottom.
                        View stepView = getStepItemWithBusView(context,transitStep);
                        View topLine = stepView.findViewById(R.id.top_line_item_transit_step_bus);
                        topLine.setVisibility(View.INVISIBLE);
                        LinearLayout.LayoutParams lp_last_is_bus = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The 45 dp is converted to pixels for the device density by DensityUtil
                        // before being negated.
                        lp_last_is_bus.topMargin = -DensityUtil.dip2px(context,45);
                        linTrafficSteps.addView(stepView,lp_last_is_bus);
                    }else{
                        //上上步是公共交通时，把上一步步行显示为换乘
                        if (linTrafficSteps.getChildCount() > 1){
                            // Covers the pattern transit, walk, transit: the walk item sits
                            // between two transit items, so its walk icon is swapped for the
                            // transfer icon and its text is rewritten with the transfers and walk
                            // strings.
                            View secondLastChildView = linTrafficSteps.getChildAt(linTrafficSteps.getChildCount() - 2);
                            if (secondLastChildView != null && secondLastChildView.getTag() != null && ((String) secondLastChildView.getTag()).equals("TRANSIT")){
                                lastChildView.findViewById(R.id.img_tranfer).setVisibility(View.VISIBLE);
                                lastChildView.findViewById(R.id.img_walk_transit_step_walk).setVisibility(View.GONE);
                                TextView tvTrafficInfo = (TextView) lastChildView.findViewById(R.id.tv_traffic_info_transit_step_walk);
                                // Distance and duration come from list entry i-1, the step that
                                // produced that walk item. For example, with steps transit, walk,
                                // transit and i = 2, entry 1 (the walk) is read.
                                if (i-1 >= 0){
                                    TransitStep lastTansitStep = transitStepList.get(i-1);
                                    String strWalk = context.getString(R.string.walk);
                                    String strTransfers = context.getString(R.string.transfers);
                                    // Replaces the "walk, line break, distance, duration" label
                                    // set by getStepItemWithBusView; both the distance and the
                                    // duration keep their about prefix.
                                    String trafficInfo = strTransfers + ",  " + strWalk + getDistance(context,lastTansitStep.getDistance()) + ",  " + getDuration(context,lastTansitStep.getDuration());
                                    tvTrafficInfo.setText(trafficInfo);
                                }
                            }
                        }

                        //添加公共交通段view
                        View stepView = getStepItemWithBusView(context,transitStep);
                        linTrafficSteps.addView(stepView,lp_child);
                    }

                }
                //第一步公共交通
                else{
                    //隐藏顶部线条
                    View stepView = getStepItemWithBusView(context,transitStep);
                    View topLine = stepView.findViewById(R.id.top_line_item_transit_step_bus);
                    if (topLine != null)
                        topLine.setVisibility(View.INVISIBLE);
                    //添加公共交通段view
                    linTrafficSteps.addView(stepView,lp_child);
                }
            }
            //步行步骤
            else{
                // Walking and any other non-"TRANSIT" mode use the untagged walk layout.
                View stepView = getStepItemWithBusView(context,transitStep);
                linTrafficSteps.addView(stepView,lp_child);
            }
        }

        //获得最后一步
        TransitStep lastTransitStep = transitStepList.get(transitStepList.size() - 1);
        // Built with the same item builder as the loop; its line views and the items before it are
        // edited below depending on its mode.
        View stepView = getStepItemWithBusView(context,lastTransitStep);
        linTrafficSteps.addView(stepView,lp_child);
        //最后一步不是公共交通时添加终点view
        if (!lastTransitStep.getMode().equals("TRANSIT")){
            linTrafficSteps.addView(getEndPlaceView(context,endPlaneName),lp_child);
        }
        //去掉最后公共交通段的线条，不明显显示从公共交通到终点的转折
        else{
            // No footer follows a final transit leg, so its bottom line is hidden.
            View bottomLine = stepView.findViewById(R.id.bottom_lint_item_transit_step_bus);
            if (bottomLine != null)
                bottomLine.setVisibility(View.INVISIBLE);
            // At least three children are needed to look at the last three items: transit, walk,
            // then the final transit just added.
            if (linTrafficSteps.getChildCount() > 2){
                View threeLastStepView = linTrafficSteps.getChildAt(linTrafficSteps.getChildCount() - 3);
                //上上步是公共交通
                if (threeLastStepView != null && threeLastStepView.getTag() != null && ((String) threeLastStepView.getTag()).equals("TRANSIT")
                        && !"TRANSIT".equals(linTrafficSteps.getChildAt(linTrafficSteps.getChildCount() - 2).getTag())) {
                    // Same transfer relabelling as inside the loop, applied to the walk just
                    // before the final transit leg, using list entry size - 2 for its distance and
                    // duration.
                    View secondLastView = linTrafficSteps.getChildAt(linTrafficSteps.getChildCount() - 2);
                    secondLastView.findViewById(R.id.img_tranfer).setVisibility(View.VISIBLE);
                    secondLastView.findViewById(R.id.img_walk_transit_step_walk).setVisibility(View.GONE);
                    TextView tvTrafficInfo = (TextView) secondLastView.findViewById(R.id.tv_traffic_info_transit_step_walk);
                    if (transitStepList.size()-2 >= 0){
                        TransitStep lastTansitStep = transitStepList.get(transitStepList.size()-2);
                        String strWalk = context.getString(R.string.walk);
                        String strTransfers = context.getString(R.string.transfers);
                        String trafficInfo = strTransfers + ",  " + strWalk + getDistance(context,lastTansitStep.getDistance()) + ",  " + getDuration(context,lastTansitStep.getDuration());
                        tvTrafficInfo.setText(trafficInfo);
                    }
                }
            }
        }
        return linTrafficSteps;
    }

    //没有公交车或地铁的item步骤
    private static View getStepsWithoutBusView(final Context context,String startPlaceName,String endPlaneName,List<TransitStep> transitStepList){
        LinearLayout linTrafficSteps = new LinearLayout(context);
        linTrafficSteps.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linTrafficSteps.setLayoutParams(lp);
        LinearLayout.LayoutParams lp_child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linTrafficSteps.addView(getStartPlaceView(context,startPlaceName),lp_child);
        for (int i = 0; i < transitStepList.size(); i++){
            TransitStep transitStep = transitStepList.get(i);
            View stepView = getStepItemWithoutBusView(context,transitStep);
            //在两步之间屏蔽顶部线条
            View topLine = stepView.findViewById(R.id.view_line_top_transit_step_whiout_bus);
            // Only the first item keeps its top line, which joins the start header. Later items
            // have it set to GONE, so its space collapses as well.
            if (i > 0){
                topLine.setVisibility(View.GONE);
            }
            linTrafficSteps.addView(stepView,lp_child);
        }
        //添加终点view
        linTrafficSteps.addView(getEndPlaceView(context,endPlaneName),lp_child);
        return linTrafficSteps;
    }

    //获得没有公共交通的步骤条目view
    private static View getStepItemWithoutBusView(final Context context,TransitStep transitStep){
        // Inflated with a null parent, so the params passed when the caller adds the view apply.
        // An empty instruction leaves whatever text the layout already holds.
        View v = LayoutInflater.from(context).inflate(R.layout.item_transit_steps_without_bus,null);
        TextView tvInstruction = (TextView) v.findViewById(R.id.tv_instruction_transit_steps);
        TextView tvDistance = (TextView) v.findViewById(R.id.tv_distance_transit_steps);
        String instruction = transitStep.getInstruction();
        if (!TextUtils.isEmpty(instruction)){
            tvInstruction.setText(instruction);
        }
        String strMeter = context.getString(R.string.meter);
        String strKm = context.getString(R.string.Km);
        int distance = transitStep.getDistance();
        String newDistance = "";
        // Below 1000 the raw integer is shown with the meter string, e.g. 850 gives "850" plus
        // meter. From 1000 up it is divided by 1000.0, e.g. 2300 gives 2.3, passed to
        // DorrorixAppTools.format, then the km string. Unlike getDistance, there is no about
        // prefix here.
        if (distance < 1000){
            newDistance = distance + strMeter;
        }else{
            newDistance = DorrorixAppTools.format(distance/1000.0) + strKm;
        }
        tvDistance.setText(newDistance);

        return v;
    }

    //获得带公共交通的步骤条目view
    private static View getStepItemWithBusView(final Context context,TransitStep transitStep){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View walkView;
        //公共交通段
        if (transitStep.getMode().equals("TRANSIT")){
            walkView = layoutInflater.inflate(R.layout.item_transit_step_bus,null);
            ImageView iconTraffic = (ImageView) walkView.findViewById(R.id.img_traffic_icon);
            TextView tvStartStopName = (TextView) walkView.findViewById(R.id.tv_startStop_transit_steps);
            TextView tvEndStopName = (TextView) walkView.findViewById(R.id.tv_endStop_transit_steps);
            TextView tvTransitName = (TextView) walkView.findViewById(R.id.tv_transitName_transit_steps);
            TextView tvDistanceAndDuration = (TextView) walkView.findViewById(R.id.tv_distance_duration_transit_steps);

            // Stop and line names come from the step's StepLine. A missing departure stop uses
            // INVISIBLE, which keeps its space. A missing arrival stop or transit name uses GONE,
            // which removes the space.
            StepLine stepLine = transitStep.getLine();
            //起始位置
            if (stepLine.getDepartStop() != null && !TextUtils.isEmpty(stepLine.getDepartStop().getName())){
                tvStartStopName.setVisibility(View.VISIBLE);
                tvStartStopName.setText(stepLine.getDepartStop().getName());
            }else {
                tvStartStopName.setVisibility(View.INVISIBLE);
            }

            if (stepLine.getArriveStop() != null && !TextUtils.isEmpty(stepLine.getArriveStop().getName())){
                tvEndStopName.setText(stepLine.getArriveStop().getName());
                tvEndStopName.setVisibility(View.VISIBLE);
            }else {
                tvEndStopName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(stepLine.getTransitName())) {
                String strTake = context.getString(R.string.take);
                tvTransitName.setText(strTake+ stepLine.getTransitName());
                tvTransitName.setVisibility(View.VISIBLE);
            }else {
                tvTransitName.setVisibility(View.GONE);
            }

            // The icon is changed only for a non-empty method code; otherwise the layout's default
            // image stays.
            if (transitStep.getLine() != null && !TextUtils.isEmpty(transitStep.getLine().getMethodCode())){
                setTrafficIcon(iconTraffic,transitStep.getLine().getMethodCode());
            }

            String newDistance = getDistance(context,transitStep.getDistance());
            String newDutation = getDuration(context,transitStep.getDuration());

            // Both parts already carry the about prefix from getDistance and getDuration, and are
            // joined by a comma and a space on one line.
            tvDistanceAndDuration.setText(newDistance+", "+newDutation);
            walkView.setTag("TRANSIT");
        }
        //步行段
        else{
            walkView = layoutInflater.inflate(R.layout.item_transit_step_walk,null);
            TextView tvTrafficInfo = (TextView) walkView.findViewById(R.id.tv_traffic_info_transit_step_walk);
            // The walk label is the walk string, a line break, then distance and duration.
            // getStepsWithBusView may later overwrite this text with the transfer wording.
            tvTrafficInfo.setText(context.getString(R.string.walk)+"\n"+getDistance(context,transitStep.getDistance())+", "+getDuration(context,transitStep.getDuration()));
        }
        return walkView;
    }

    /**
     * Maps a transit method code to one of four drawables: train, subway, bus or boat. Any other
     * non-empty code shows the walk drawable, and an empty code leaves the icon unchanged.
     * Comparisons are exact and case-sensitive.
     */
    private static void setTrafficIcon(ImageView icon,String methodCode) {
        if (!TextUtils.isEmpty(methodCode)) {
            //火车
            if (methodCode.equals("RAIL") ||  methodCode.equals("MONORAIL") ||  methodCode.equals("HEAVY_RAIL")) {
                icon.setImageResource(R.drawable.traffic_train);
            }
            //地铁
            else if(methodCode.equals("SUBWAY") || methodCode.equals("METRO_RAIL") || methodCode.equals("TRAM") || methodCode.equals("COMMUTER_TRAIN") || methodCode.equals("HIGH_SPEED_TRAIN")
                    || methodCode.equals("CABLE_CAR") || methodCode.equals("GONDOLA_LIFT") || methodCode.equals("FUNICULAR")){
                icon.setImageResource(R.drawable.traffic_subway);
            }
            //公共汽车
            else if (methodCode.equals("BUS") || methodCode.equals("INTERCITY_BUS") || methodCode.equals("TROLLEYBUS") || methodCode.equals("SHARE_TAXI")) {
                icon.setImageResource(R.drawable.traffic_caravan);
            }
            //渡船
            else if(methodCode.equals("FERRY")){
                icon.setImageResource(R.drawable.traffic_boat);
            }
            else {
                icon.setImageResource(R.drawable.walk);
            }
        }
    }

    //获得步骤item的持续时间
    private static String getDuration(final Context context,int duration){
        String strAbout = context.getString(R.string.about);
        String strDays = context.getString(R.string.days);
        String strHours = context.getString(R.string.hours);
        String strMinutes = context.getString(R.string.minutes);
        int days = duration / (60 * 24);
        int hours = (duration % (60 * 24)) / 60;
        int minutes = (duration % (60 * 24)) % 60;
        String newDuration = "";
        // Zero units are left out, so 1440 prints only the days part. With no days and no hours
        // the minutes are printed even when they are 0, so an input of 0 gives about, "0" and the
        // minutes string.
        if (days != 0) {
            if (hours != 0 && minutes != 0) {
                newDuration = days + strDays + hours + strHours + minutes + strMinutes;
            } else if (hours == 0 && minutes != 0) {
                newDuration = days + strDays + minutes + strMinutes;
            } else if (hours != 0 && minutes == 0) {
                newDuration = days + strDays + hours + strHours;
            } else
                newDuration = days + strDays;
        } else {
            if (hours != 0) {
                newDuration = hours + strHours;
                if (minutes != 0) {
                    newDuration = newDuration + minutes + strMinutes;
                }
            } else
                newDuration = minutes + strMinutes;
        }
        newDuration = strAbout + newDuration;
        return newDuration;
    }

    //获得步骤的距离
    private static String getDistance(final Context context,int distance){
        String strAbout = context.getString(R.string.about);
        String strMeter = context.getString(R.string.meter);
        String strKm = context.getString(R.string.Km);
        String newDistance = "";
        if (distance < 1000){
            newDistance = strAbout + distance + strMeter;
        }else{
            newDistance = strAbout + DorrorixAppTools.format(distance/1000.0) + strKm;
        }
        return newDistance;
    }

    /**
     * With a non-empty name, the header text is set and drawn with fake bold; otherwise the
     * layout's own text and style stay.
     */
    private static View getStartPlaceView(Context context,String startPlaceName){
        View headView = LayoutInflater.from(context).inflate(R.layout.head_transit_steps, null);
        TextView tvHead = (TextView) headView.findViewById(R.id.tv_start_place_name_transit_steps);
        if (!TextUtils.isEmpty(startPlaceName)){
            tvHead.getPaint().setFakeBoldText(true);
            tvHead.setText(startPlaceName);
        }
        return headView;
    }

    /**
     * Same rule as the start header: the name is set and fake-bolded only when it is non-empty.
     */
    private static View getEndPlaceView(Context context,String endPlaneName){
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_transit_steps, null);
        TextView tvFooter = (TextView) footerView.findViewById(R.id.tv_end_place_name_transit_steps);
        if (!TextUtils.isEmpty(endPlaneName)){
            tvFooter.getPaint().setFakeBoldText(true);
            tvFooter.setText(endPlaneName);
        }
        return footerView;
    }
}
