/*
 * Binds OneDayData records to list_item rows, showing the formatted time, the sync status, the
 * coordinates, the accuracy and an image that Glide loads from a file path. setData replaces the
 * whole list and calls notifyDataSetChanged, so every visible row is bound again. Tapping a row
 * opens DetailActivity and passes that record's fields as intent extras.
 */
package com.galdaza.onedayapp.ui.images_fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.db.entity.OneDayData
import com.galdaza.onedayapp.ui.DetailActivity
import com.galdaza.onedayapp.util.Utils
import java.io.File

class ListAdapter : RecyclerView.Adapter<ListAdapter.ListViewHolder>() {

    /**
     * The list starts empty, so getItemCount returns 0 until setData is called; after that, the
     * list passed in is held as it is.
     */
    private var records: List<OneDayData> = mutableListOf()

    /**
     * Each child view is looked up once when the holder is created, so binding a row does not
     * search the view tree again.
     */
    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dateTime: TextView? = itemView.findViewById(R.id.date_time)
        var syncStatus: TextView? = itemView.findViewById(R.id.sync_status)
        var imageView: ImageView? = itemView.findViewById(R.id.image_view)
        var latitude: TextView? = itemView.findViewById(R.id.latitude)
        var longitude: TextView? = itemView.findViewById(R.id.longitude)
        var accuracy: TextView? = itemView.findViewById(R.id.accuracy)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item, parent, false)
        return ListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val data = records[position]
        // The pattern uses hh and a, which give a 12-hour time followed by an AM/PM marker.
        holder.dateTime?.text = Utils.getDateTimeFromMillis(data.time_in_millis, "yyyy-MM-dd hh:mm a")
        // Only the value 1 means synced; 0 or any other value shows "Not Synced".
        holder.syncStatus?.text = if (data.is_sync == 1) "Synced" else "Not Synced"
        holder.latitude?.text = "Latitude: " + data.latitude
        holder.longitude?.text = "Longitude: " + data.longitude
        holder.accuracy?.text = "Accuracy: " + data.accuracy
        // A null path gives a null file, which falls to the else branch below.
        val file = data.image?.let { File(it) }
        // The image is loaded only when the path is non-null and the file exists; otherwise the
        // recycled image view is cleared of whatever it showed before.
        if (file?.exists() == true) {
            file.let {
                holder.imageView?.let { imageView ->
                    Glide.with(holder.itemView)
                        .load(it)
                        .into(imageView)
                }
            }
        } else {
            holder.imageView?.let {
                Glide.with(holder.itemView).clear(it)
                it.setImageDrawable(null)
            }
        }
        // The listener is set on every bind and replaces the previous one, so a recycled row
        // always opens the record it is currently showing.
        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, DetailActivity::class.java)
            // The receiving activity has to read these extras under these same keys.
            intent.putExtra("long", data.longitude)
            intent.putExtra("lat", data.latitude)
            intent.putExtra("acc", data.accuracy)
            intent.putExtra("img", data.image)
            intent.putExtra("date", data.time_in_millis)
            holder.itemView.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * The list is replaced by reference, and the whole adapter is refreshed rather than only the
     * rows that changed.
     */
    fun setData(data: List<OneDayData>) {
        this.records = data
        notifyDataSetChanged()
    }
}
