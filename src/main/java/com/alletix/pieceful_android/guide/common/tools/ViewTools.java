/*
 * Inflates the layouts for detail rows (a label with a value, a nested LinearLayout, a GridView or
 * a RecyclerView) and wraps each in a holder that looks up its child views once for callers to
 * fill. getIconStr and getImageString work as a pair. The first writes a drawable resource id into
 * an HTML img tag, and the second parses HTML and turns each such tag back into that drawable.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.R;

public class ViewTools {
    //详情项的view
    public static KeyValueHolder getKeyValueView(Context context){
        // Inflated with a null parent, so the root layout params from item_info are not applied;
        // the caller sets them when adding itemView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_info,null);
        return new KeyValueHolder(v);
    }

    public static KeyLinHolder  getKeyLinView(Context context){
        View v = LayoutInflater.from(context).inflate(R.layout.item_key_lin_content,null);
        return new KeyLinHolder(v);
    }

    public static KeyGridViewHolder getKeyGridview(Context context){
        View v = LayoutInflater.from(context).inflate(R.layout.item_key_lin,null);
        return new KeyGridViewHolder(v);
    }

    public static KeyRecyclerViewViewHolder getKeyRecyclerView(Context context){
        View v = LayoutInflater.from(context).inflate(R.layout.item_key_recyclerview,null);
        return new KeyRecyclerViewViewHolder(v);
    }

    //获得图片样式标签
    public static String getIconStr(int iconId){
        // The id is written as a decimal number in src so getImageString can parse it back with
        // Integer.parseInt.
        return "<img src='" + iconId + "'>";
    }
    //标签文字加图片html转化
    public static Spanned getImageString(final Context context, String str){
        Spanned sp ;
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable lDrawable;
                // Every img src must be a decimal resource id, as written by getIconStr; a
                // non-numeric src makes parseInt throw NumberFormatException.
                int id = Integer.parseInt(source);
                lDrawable = ContextCompat.getDrawable(context,id);
                //getIntrinsicWidth()Drawable的原始宽度
                lDrawable.setBounds(0, 0, lDrawable.getIntrinsicWidth(),lDrawable.getIntrinsicHeight());//设置边界
                return lDrawable;
            }
        };
        // With a null TagHandler, tags Html does not know get no special handling.
        sp = Html.fromHtml(str, imageGetter, null);
        return sp;
    }
    public static class KeyValueHolder{
        public View itemView;
        public TextView tvName;
        public TextView tvValue;
        /**
         * Child views are looked up once here; an id missing from the inflated layout leaves its
         * field null.
         */
        public KeyValueHolder(View itemView){
            this.itemView = itemView;
            this.tvName = (TextView) itemView.findViewById(R.id.info_name);
            this.tvValue = (TextView) itemView.findViewById(R.id.info_value);
        }
    }

    public static class KeyLinHolder{
        public View itemView;
        public TextView tvName;
        public LinearLayout linContent;
        public KeyLinHolder(View itemView){
            this.itemView = itemView;
            this.tvName = (TextView) itemView.findViewById(R.id.info_key_lin);
            this.linContent = (LinearLayout) itemView.findViewById(R.id.info_linearlayout);
        }
    }

    public static class KeyGridViewHolder{
        public View itemView;
        public TextView tvName;
        public GridView gridView;
        public KeyGridViewHolder(View itemView){
            this.itemView = itemView;
            this.tvName = (TextView) itemView.findViewById(R.id.info_key);
            this.gridView = (GridView) itemView.findViewById(R.id.info_grid);
        }
    }

    public static class KeyRecyclerViewViewHolder{
        public View itemView;
        public TextView tvName;
        public RecyclerView recyclerView;
        public KeyRecyclerViewViewHolder(View itemView){
            this.itemView = itemView;
            this.tvName = (TextView) itemView.findViewById(R.id.info_key_recyclerview);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.info_recyclerview);
        }
    }
}
