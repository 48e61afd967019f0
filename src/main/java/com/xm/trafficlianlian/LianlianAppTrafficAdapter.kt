/*
 * Shows per-app network traffic in a RecyclerView, one row per record with its formatted total
 * bytes, app name and installed app icon. The adapter keeps its own list, which a caller replaces
 * as a whole through setTrafficInfoList before the rows are redrawn.
 */
package com.xm.trafficlianlian

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xm.trafficlianlian.databinding.LianlianRecycleItemAppTrafficBinding
import unnamed.AppTrafficInfo
import unnamed.TrafficUtils

class LianlianAppTrafficAdapter : RecyclerView.Adapter<LianlianAppTrafficAdapter.AppTrafficViewHolder>() {

    /**
     * Only setTrafficInfoList fills this copy, so later changes to the caller's list don't reach
     * the adapter.
     */
    private val mData = ArrayList<AppTrafficInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun setTrafficInfoList(list: List<AppTrafficInfo>){
        mData.clear()
        mData.addAll(list)
        // The whole list is swapped with no per-item diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppTrafficViewHolder {
        val from = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = LianlianRecycleItemAppTrafficBinding.inflate(from, parent, false)
        return AppTrafficViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppTrafficViewHolder, position: Int) {
        holder.bindTrafficInfo(mData[position])
    }

    class AppTrafficViewHolder(private val binding: LianlianRecycleItemAppTrafficBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTrafficInfo(appTrafficInfo: AppTrafficInfo) {
            binding.tvBytes.text = TrafficUtils.formatBytes(appTrafficInfo.getTotalBytes())
            binding.tvName.text = appTrafficInfo.getAppName()
            val packageManager = itemView.context.packageManager
            // The icon is looked up by package name; getApplicationIcon throws
            // NameNotFoundException when that package is not installed.
            val drawable = packageManager.getApplicationIcon(appTrafficInfo.getPackageName())
            binding.ivLogo.setImageDrawable(drawable)
        }
    }
}
