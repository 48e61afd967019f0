/*
 * RecyclerView adapter that shows one row per NearbySpeedBean, with distance, time, network type,
 * and download and upload speed. Binding sets each row's top and bottom margins by position.
 * Entries from the last five minutes show a fixed text instead of a timestamp. Display patterns
 * and suffixes come from StringTransformUtils.
 */
package com.zensaza.traffic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.NearbySpeedBean;
import com.obraren.step_obraren.StringTransformUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NearbySpeedAdapter extends RecyclerView.Adapter<NearbySpeedAdapter.NearbySpeedViewHolder> {

    /**
     * The list passed to the constructor is kept by reference, not copied.
     */
    private ArrayList<NearbySpeedBean> speeds;

    public NearbySpeedAdapter(ArrayList<NearbySpeedBean> data)
    {
        speeds = data;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        if(null != speeds)
            return speeds.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull NearbySpeedViewHolder viewHolder, int position) {
        StringTransformUtils.transformString("");
        String tag = StringTransformUtils.transformString("");
        tag = tag + position;
        // Margins are reset on every bind because recycled rows keep the margins of their last
        // position. With 20 items, position 0 gets 0/0, positions 1 to 18 get 10dp/0, and position
        // 19 gets 10dp/10dp. A one-item list takes only the first branch, so its single row gets
        // no gaps.
        if(0 == position)
        {
            String top = StringTransformUtils.transformString("");
            String bottom = StringTransformUtils.transformString("");
            viewHolder.setTopMargin(0);
            viewHolder.setBottomMargin(0);
        }
        else if(position == speeds.size()-1)
        {
            viewHolder.setTopMargin(10);
            viewHolder.setBottomMargin(10);
        }
        else
        {
            viewHolder.setTopMargin(10);
            viewHolder.setBottomMargin(0);
        }


        NearbySpeedBean speed = speeds.get(position);
        viewHolder.distanceText.setText(speed.getDistance() + StringTransformUtils.transformString(""));

        Date time = speed.getTime();
        // Both formatters are built on every bind from transformed patterns. The second one goes
        // on its own line below the first.
        SimpleDateFormat fm = new SimpleDateFormat(StringTransformUtils.transformString(""));
        SimpleDateFormat fm2 = new SimpleDateFormat(StringTransformUtils.transformString(""));
        Date now = new Date();
        // The age is now minus the entry time in milliseconds. Anything under 300000, which is
        // five minutes, shows the fixed text.
        if(now.getTime() - time.getTime() < 1000 * 60 * 5)
        {
            viewHolder.timeText.setText(StringTransformUtils.transformString(""));
        }
        else
        {
            viewHolder.timeText.setText(fm.format(time) + "\n" + fm2.format(time));
        }

        viewHolder.netTypeText.setText(speed.getNetType());
        // Each speed double is passed through a transformed format pattern, and a transformed
        // suffix is appended.
        viewHolder.downloadSpeedText.setText(String.format(StringTransformUtils
                .transformString(""),speed.getDownloadSpeed()) + StringTransformUtils.transformString(""));
        viewHolder.uploadSpeedText.setText(String.format(StringTransformUtils
                .transformString(""),speed.getUploadSpeed()) + StringTransformUtils.transformString(""));
    }

    @NonNull
    @Override
    public NearbySpeedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.nearby_speed_item, viewGroup, false);
        return new NearbySpeedViewHolder(view);
    }

    /**
     * Looks up the five text views once per inflated row, so binding does not have to search for
     * them again.
     */
    class NearbySpeedViewHolder extends RecyclerView.ViewHolder
    {
        TextView distanceText;
        TextView timeText;
        TextView netTypeText;
        TextView downloadSpeedText;
        TextView uploadSpeedText;

        public NearbySpeedViewHolder(@NonNull View itemView) {
            super(itemView);
            distanceText = itemView.findViewById(R.id.distance_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            netTypeText = itemView.findViewById(R.id.nettype_tb);
            downloadSpeedText = itemView.findViewById(R.id.download_speed_tv);
            uploadSpeedText = itemView.findViewById(R.id.upload_speed_tv);
        }

        /**
         * Changes the layout params of the root of itemView's hierarchy. The dp value is converted
         * to pixels, only the bottom margin changes, and nothing happens when the root has no
         * params.
         */
        public void setBottomMargin(int bottom)
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)itemView.getRootView().getLayoutParams();
            if(null != params) {
                params.setMargins(params.leftMargin, params.topMargin,
                        params.rightMargin, SizeUtils.dp2px(bottom));
            }
        }

        /**
         * Mirrors setBottomMargin for the top edge and keeps the other three margins as they are.
         */
        public void setTopMargin(int top)
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)itemView.getRootView().getLayoutParams();
            if(null != params) {

                params.setMargins(params.leftMargin, SizeUtils.dp2px(top),
                        params.rightMargin, params.bottomMargin);
            }
        }

    }

}
