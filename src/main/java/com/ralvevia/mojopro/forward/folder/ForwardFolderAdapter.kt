/*
 * Binds a list of AlbumsFolder entries to grid cards and passes taps to an ItemClickListener. An
 * ordinary folder shows a Glide thumbnail of its first picture and its picture count, and a tap
 * reports its path and name. The entry whose name equals the otherAlbums string shows the
 * all-folders label instead, and a tap reports onAllAlbumsClicked.
 */
package com.ralvevia.mojopro.forward.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.forward.folderData.MediaFacer
import com.bumptech.glide.Glide

class ForwardFolderAdapter(private val folders: ArrayList<AlbumsFolder>, private val folderContx: Context, private val listenToClick: ItemClickListener) : RecyclerView.Adapter<ForwardFolderAdapter.FolderHolder>() {
    /**
     * Label for the catch-all entry, set to the otherAlbums string in init.
     */
    var folderName: String?
    var selected: ArrayList<MediaFacer>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder {
        return FolderHolder(LayoutInflater.from(parent.context).inflate(R.layout.folder_item_forward, parent, false))
    }

    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        val folder = folders[position]
        // Holders are recycled, so each branch must reset every visibility that the other branch
        // changes.
        if (folder.folderName != folderContx.getString(R.string.otherAlbums)) {
            holder.allFolders.visibility = View.GONE
            holder.folderSize.visibility = View.VISIBLE
            holder.folderSizeIcon.visibility = View.VISIBLE
            Glide.with(folderContx)
                .asBitmap()
                .thumbnail(0.6f)
                .dontAnimate()
                .load(folder.firstPic)
                .centerCrop()
                .into(holder.folderPic)
            val temp = folder.folderName
            val sizeFolder = folder.numberOfPics.toString()
            holder.folderSize.text = sizeFolder
            holder.folderName.text = temp
            // The listener is set again on every bind so that a recycled holder reports the folder
            // it now shows, not an earlier one.
            holder.folderPic.setOnClickListener { listenToClick.onPicClicked(folder.path, folder.folderName) }
        } else {
            holder.allFolders.visibility = View.VISIBLE
            holder.folderSize.visibility = View.GONE
            holder.folderSizeIcon.visibility = View.GONE
            // This uses the adapter's own folderName property, not the folder's name, because the
            // holder is a parameter and not the receiver here.
            holder.folderName.text = folderName
            holder.folderPic.setOnClickListener { listenToClick.onAllAlbumsClicked() }
        }
    }

    override fun getItemCount(): Int {
        return folders.size
    }

    inner class FolderHolder(view: View) : RecyclerView.ViewHolder(view) {
        var folderPic: ImageView = view.findViewById(R.id.folderPic)
        var folderName: TextView = view.findViewById(R.id.folderName)
        var folderSize: TextView = view.findViewById(R.id.folderSize)
        var folderCard: CardView = view.findViewById(R.id.folderCard)
        var allFolders: TextView = view.findViewById(R.id.allFolders)
        var folderSizeIcon: ImageView = view.findViewById(R.id.folderSizeImageView)

    }
    /**
     * This runs after the constructor properties are assigned, so folderContx can already be used
     * to look up the string.
     */
    init {
        folderName = folderContx.getString(R.string.otherAlbums)
        selected = ArrayList()
    }
}
