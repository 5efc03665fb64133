/*
 * Shows a list of MediaFacer items in a RecyclerView grid of thumbnails with name, date, size and
 * duration. onBindViewHolder reads the item at the position, loads its thumbnail with Glide and
 * formats the text fields. It colours selected rows orange and shows the forwarded icon for items
 * in forwardedFiles. The public methods change the selected, forwardedFiles and pictureList lists,
 * then call notifyDataSetChanged so every visible row is bound again. A tap on a row goes to
 * callback, and a tap on a thumbnail opens the media in an external viewer.
 */
package com.ralvevia.mojopro.forward.folderData

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.MediaItemBinding
import com.ralvevia.mojopro.utils.DateUtils
import com.bumptech.glide.Glide

import java.util.concurrent.TimeUnit

class MediaAdapter (pictureList: MutableList<MediaFacer>, pictureContx: Context) : RecyclerView.Adapter<MediaItemHolder>() {
    private var rowIndex: Int = -1
    /**
     * Overwritten on every bind, so it holds whichever item was bound last rather than one
     * belonging to any row.
     */
    lateinit var pic: MediaFacer
    var pictureList: MutableList<MediaFacer> = arrayListOf()
    /**
     * Matched with contains, which uses reference equality because MediaFacer does not override
     * equals, so only the same instances get the icon.
     */
    var forwardedFiles: MutableList<MediaFacer> = arrayListOf()
    var pictureContx : Context
    /**
     * Selection is tracked here by instance, not through MediaFacer.selected.
     */
    var selected: ArrayList<MediaFacer> = arrayListOf()
    /**
     * While null, row taps do nothing.
     */
    var callback: ItemForwardCallback? = null

    init {
        this.pictureList = pictureList
        this.pictureContx = pictureContx
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):MediaItemHolder{
        val inflater = LayoutInflater.from(parent.context)
        val binding : MediaItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),R.layout.item_folder_detail_forward, parent, false)
        // The binding's own image click is set now, so that onBindViewHolder's play click replaces it
        binding.executePendingBindings()
        var holder = MediaItemHolder(binding)
        // One shared listener serves all rows, and the tapped view is passed on so the callback
        // can work out which row it was.
        holder.binding.root.setOnClickListener(itemClickListener)
        return holder
    }

    private val itemClickListener = View.OnClickListener { v ->
        if (v != null) {
            callback?.onItemClicked(v)
        }

    }


    /**
     * There is no duplicate check, so an item added twice stays orange after one clearItem,
     * because remove drops only the first occurrence.
     */
    fun selecteItem(item: MediaFacer) {
        selected.add(item)
        notifyDataSetChanged()
    }

    fun clearItem(item: MediaFacer) {
        selected.remove(item)
        notifyDataSetChanged()
    }

    /**
     * The previous selection is replaced with every item now in pictureList.
     */
    fun selecteAll() {
        selected.clear()
        selected.addAll(pictureList)
        notifyDataSetChanged()
    }
    fun addToForwardedFile(file: MediaFacer) {
        forwardedFiles.add(file)
        notifyDataSetChanged()
    }

    fun clearAll() {
        this.selected.clear()
        notifyDataSetChanged()
    }

    /**
     * Each selected item still in pictureList is removed from it, but selected itself is left as
     * it is, so callers clear it separately with clearAll.
     */
    fun deleteItems() {
        this.selected.forEach {
            if (pictureList.contains(it)) {
                val index = selected.indexOf(it)
                pictureList.remove(it)
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, pictureList.size)
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: MediaItemHolder, position: Int) {
        // The item is read by adapter position at bind time.
        pic = pictureList[position]
        Glide
            .with(pictureContx)
            .asBitmap()
            .thumbnail(0.6f)
            .dontAnimate()
            .load(pic.picturePath)
            .centerCrop()
            .into(holder.imageItem)
        holder.nameItem.text = pic.picturName
        // The date text is written only when a timestamp exists.
        if (pic.createdAt != null) {
            val createdAtText = DateUtils.convertLongToTime(pic.createdAt!!)
            holder.createdAtItem.text = createdAtText
        }
        // pictureSize is a byte count stored as text, and a non-numeric value gives null, which
        // leaves sizeText unchanged.
        var mediaSize: Long?
        try {
             mediaSize = pic.pictureSize?.toLong()?.div(1024)?.div(1024)
        } catch (e: NumberFormatException) {
            Log.d("convert error", "Convert Error Number Format to Long")
            mediaSize = null
        }
        //1 KB - 1023 KB
        //1 MB - 1023 MB
        //1 GB+ GB
        when {
            // mediaSize is whole megabytes after truncating division. For example, 1,073,741,824
            // bytes gives 1024, shown as "1.0 GB"; 5,242,880 gives "5 MB"; and 1,048,575 gives 0,
            // so it falls to KB as "1023 KB".
            mediaSize != null && mediaSize >= 1024 -> {
                val size = (pic.pictureSize?.toDouble()
                    ?.div(1024)
                    ?.div(1024)
                    ?.div(1024))
                // String.format uses the default locale, so the decimal separator can be a comma.
                holder.sizeText.text = String.format("%.1f", size) + " GB"
            }
            mediaSize != null && 1 <= mediaSize && 1023 >= mediaSize -> {
                holder.sizeText.text = "$mediaSize MB"
            }
            mediaSize != null && mediaSize < 1 -> {
                val size = pic.pictureSize?.toLong()?.div(1024)
                holder.sizeText.text = "${size} KB"
            }
            mediaSize != null -> {
                holder.sizeText.visibility = View.GONE
            }
        }

        if (pic.duration != null) {
            // Formats the minutes within the hour and the seconds within the minute, so 125,000 ms
            // gives "02:05". Hours are not shown, so 3,725,000 ms also gives "02:05".
            val duration = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(pic.duration!!.toLong()) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                pic.duration!!.toLong()
                            )
                        ),
                TimeUnit.MILLISECONDS.toSeconds(pic.duration!!.toLong()) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                pic.duration!!.toLong()
                            )
                        )
            )

            holder.durationText.text = duration
            holder.durationText.visibility = View.VISIBLE
        } else {
            holder.durationText.visibility = View.GONE
        }


        holder.imageItem.tag = position
        // A new listener replaces the old one on every bind. It reads holder.layoutPosition at tap
        // time, so it follows any moves made after binding.
        holder.imageItem.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View) {
                Log.d("TAG", "Element at " + holder.layoutPosition + " clicked.")
                try {
                    val file = pictureList[holder.layoutPosition]
                    // Only the exact string "video" picks the video MIME type, and anything else,
                    // including null, opens as an image.
                    if (file.mediaType == "video") {
                        val videoIntent = Intent(Intent.ACTION_VIEW, file.mediaId)
                        // Data and type are set together so the system can choose a viewer by MIME
                        // type as well as by URI.
                        videoIntent.setDataAndType(file.mediaId, "video/*")
                        pictureContx.startActivity(videoIntent)

                    } else {
                        val imageIntent = Intent(Intent.ACTION_VIEW, file.mediaId)
                        imageIntent.setDataAndType(file.mediaId, "image/*")
                        pictureContx.startActivity(imageIntent)
                    }
                } catch (ex: Exception) {
                    // Any failure, such as no app able to handle the intent or a position outside
                    // the list, is logged and swallowed.
                    Log.d("Error", "Error when play media")
                }
            }

        })

        when {
            selected.contains(pic) -> {
                holder.itemView.setBackgroundColor(pictureContx.getColor(R.color.orange))

            }
            else -> {
                holder.itemView.setBackgroundColor(pictureContx.getColor(R.color.grey))
            }
        }


            when {
                // Visibility is set both ways because recycled holders keep the state from their
                // last bind.
                forwardedFiles.contains(pic) -> {
                    holder.forwardedIcon.visibility = View.VISIBLE
                }
                else -> {
                    holder.forwardedIcon.visibility = View.GONE
                }

        }
    }


    override fun getItemCount(): Int {
        return pictureList.size
    }


}
