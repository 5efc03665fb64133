/*
 * Shows queued forward items as rows and lets the user select, pause, resume, retry or remove
 * them. The adapter observes viewModel.liveData through the host's lifecycle. Each emission
 * replaces fileForwarded and redraws every row. Selection is kept as item names in selected, so
 * the bulk actions match items by name and hand them to the SDK forward manager. Each bound row
 * subscribes to its item's pause/resume and play click streams through a CompositeDisposable kept
 * for that holder, which is cleared on rebind and on ON_DESTROY.
 */
package com.ralvevia.mojopro.forward.queueFragment

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.QueueItemBinding
import com.ralvevia.mojopro.forward.folderData.MediaFacer
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.models.ForwardFile
import com.ralvevia.mojosdk.utils.Logger
import com.bumptech.glide.Glide

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as its own LifecycleOwner by passing on lifecycleOwner's lifecycle. LiveData observation
 * and row bindings therefore follow the host screen.
 */
class QueueAdapter(
        pictureList: ArrayList<MediaFacer>,
        var pictureContx: Context,
        private val lifecycleOwner: LifecycleOwner,
        val viewModel: QueueFragmentViewModel

) : RecyclerView.Adapter<QueueItemViewHolder>(), LifecycleOwner, LifecycleObserver {


    /**
     * Receives the clicked row view from every row; while it is null, clicks do nothing.
     */
    var callback: QueueItemForwardCallback? = null

    /**
     * Holds the item from the latest bind and is overwritten before each use, so afterwards it
     * does not identify any particular row.
     */
    lateinit var queueFragmentViewModel :QueueItemViewModel
    /**
     * Current list from liveData, which adapter positions index into; setList replaces it as a
     * whole.
     */
    var fileForwarded: List<QueueItemViewModel> = ArrayList()

    /**
     * Names of selected items. Items that share a name are selected and acted on together.
     * selecteItem does not check for duplicates, and clearItem removes only the first occurrence.
     */
    var selected = mutableListOf<String>()

    /**
     * One composite per view holder, created on its first bind and reused each time that holder is
     * bound again.
     */
    private val holderDisposables = HashMap<QueueItemViewHolder, CompositeDisposable>()

    /**
     * Shared by every row root; it passes on the view rather than a position, so the callback must
     * work out the item itself.
     */
    private val itemClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            view?.let {
                callback?.onItemClicked(it)
            }
        }
    }

    private var rowIndex = -1

    /**
     * Observing in init means no list arrives until the owner is at least STARTED. addObserver
     * registers onActivityDestroyed for ON_DESTROY.
     */
    init {
        observeProperties()
        lifecycle.addObserver(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueItemViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_queue_forward,
                parent,
                false
        )
        // The cast requires item_queue_forward to generate QueueItemBinding; any other binding
        // class throws ClassCastException here.
        val holder = QueueItemViewHolder(binding as QueueItemBinding)
        // The listener is set once per holder at creation, not on every bind.
        holder.binding.root.setOnClickListener(itemClickListener)

        return holder
    }

    /**
     * Each selection change rebinds all rows so their colours follow selected.
     */
    fun selecteItem(item: QueueItemViewModel) {
        selected.add(item.name)
        notifyDataSetChanged()
    }

    fun clearItem(item: QueueItemViewModel) {
        selected.remove(item.name)
        notifyDataSetChanged()
    }

    /**
     * Rebuilds selected from fileForwarded, e.g. a list of three items gives exactly three names,
     * and names of items no longer listed are dropped.
     */
    fun selecteAll() {
        selected.clear()
        fileForwarded.forEach {
            try {
                selected.add(it.name)
            } catch (e: Exception) {
                Log.d("W", "Failed select all media  +" + e.message)
            }
        }
        notifyDataSetChanged()
    }

    fun clearAll() {
        selected.clear()
        notifyDataSetChanged()
    }

    /**
     * Compares each item with every selected name and sends matches to the SDK. This method leaves
     * fileForwarded and selected unchanged.
     */
    fun deleteItems() {
        fileForwarded.forEach {
            selected.forEach { Images ->
                if (Images == it.name) {
                    MoJoSDK.getInstance().getForwardManager().remove(it.forwardFile)
                }
            }
        }
    }

    /**
     * Acts by state: IN_FORWARD and WAITING items are paused, ERROR items retried, and other
     * states skipped. An exception is logged per item and the loop goes on.
     */
    fun pauseSelectionItems() {
        fileForwarded.forEach {
            selected.forEach { Images ->
                if (Images == it.name) {
                    try {
                        when(it.forwardFile.state){
                            ForwardFile.ForwardFileState.IN_FORWARD -> {
                                MoJoSDK.getInstance().getForwardManager().pause(it.forwardFile)
                            }
                            ForwardFile.ForwardFileState.WAITING -> {
                                MoJoSDK.getInstance().getForwardManager().pause(it.forwardFile)
                            }
                            ForwardFile.ForwardFileState.ERROR -> {
                                MoJoSDK.getInstance().getForwardManager().retry(it.forwardFile)
                            }
                            else -> {
                            }

                        }

                    } catch (e: Exception) {
                        Log.d("W", "Failed pause Or Resume Selection Items  +" + e.message)
                    }

                }
            }
        }
    }

    /**
     * PAUSED items resume, ERROR items are retried, and any other state is skipped. Exceptions are
     * logged per item.
     */
    fun resumeSelectionItems() {
        fileForwarded.forEach {
            selected.forEach { Images ->
                if (Images == it.name) {
                    try {
                        when(it.forwardFile.state){

                            ForwardFile.ForwardFileState.PAUSED -> {
                                MoJoSDK.getInstance().getForwardManager().resume(it.forwardFile)
                            }
                            ForwardFile.ForwardFileState.ERROR -> {
                                MoJoSDK.getInstance().getForwardManager().retry(it.forwardFile)
                            }
                            else -> {
                            }

                        }

                    } catch (e: Exception) {
                        Log.d("W", "Failed pause Or Resume Selection Items  +" + e.message)
                    }

                }
            }
        }
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside fileForwarded; the play handler
     * catches it.
     */
    fun getItem(position: Int) = fileForwarded[position]

    /**
     * Redraws the whole list with no diffing.
     */
    private fun setList(list: List<QueueItemViewModel>) {
        fileForwarded = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return fileForwarded.size
    }

    /**
     * Called from init, so the observer is tied to the delegated lifecycle for the adapter's whole
     * life.
     */
    fun observeProperties() {
        viewModel.liveData.observe(this, object : Observer<List<QueueItemViewModel>?> {

            override fun onChanged(list: List<QueueItemViewModel>?) {

                Logger.e(this@QueueAdapter, "LiveData : $list")

                // Null emissions are ignored. queueSize uses postValue, so its observers get the
                // new count asynchronously.
                list?.let { setList(it);
                    viewModel.queueSize.postValue(list.size)
                }

            }
        })
    }

    /**
     * Returns the duration metadata in milliseconds. It returns 0 when the file is missing, the
     * retriever throws or the key is absent, because the !! then throws and the catch keeps 0.
     */
    fun File.getMediaDuration(context: Context): Long {
        var millSecond: Long = 0
        if (!exists()) return 0
        val retreiver = MediaMetadataRetriever()
        try {
            retreiver.setDataSource(context, Uri.parse(this.absolutePath))
            val time = retreiver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retreiver.release()
            millSecond = time!!.toLong()
        } catch (e: Exception) {
        }

        return millSecond
    }

    private fun isVideoFile(path: String): Boolean {
        val mimeType = URLConnection.guessContentTypeFromName(path)
        return mimeType != null && mimeType.startsWith("video")
    }

    override fun onBindViewHolder(holder: QueueItemViewHolder, position: Int) {

        queueFragmentViewModel = getItem(position)
        holder.setViewModel(queueFragmentViewModel)
        holder.binding.lifecycleOwner = this
        // Each bind replaces this holder's previous subscriptions. All of them are released when
        // the lifecycle reaches ON_DESTROY.
        val holderDisposable = holderDisposables.getOrPut(holder) { CompositeDisposable() }
        // Dropping the last bind's subscriptions stops a recycled holder from acting for the item
        // it showed before.
        holderDisposable.clear()
        queueFragmentViewModel.onPauseResumeClick
                .subscribe { file: ForwardFile ->

                    viewModel.pauseOrResume(file)
                    // The label comes from the file's state read after pauseOrResume returns, and
                    // only for a selected name, e.g. a selected file found PAUSED sets the pause
                    // text.
                    if (file.state == ForwardFile.ForwardFileState.WAITING && selected.contains(file.file.name)) {
                        viewModel.bottomActionText.postValue(pictureContx.resources.getString(R.string.forwardResume))

                    }
                    if (file.state == ForwardFile.ForwardFileState.PAUSED && selected.contains(file.file.name)) {
                        viewModel.bottomActionText.postValue(pictureContx.resources.getString(R.string.forwardPause))

                    }
                    if (file.state == ForwardFile.ForwardFileState.IN_FORWARD && selected.contains(file.file.name)) {
                        viewModel.bottomActionText.postValue(pictureContx.resources.getString(R.string.forwardResume))

                    }
                }
                .addTo(holderDisposable)

        // The handler looks up the item by holder.layoutPosition at click time, not the item
        // captured at bind.
        queueFragmentViewModel.onPlayClick
        .subscribe(object :Consumer<Empty>{
            override fun accept(t: Empty) {
                Log.d("TAG", "Element at " + holder.layoutPosition + " clicked.");
                try {
                    getItem(holder.layoutPosition).let {
                        if (isVideoFile(it.file.path)) {
                            var intent = Intent(Intent.ACTION_VIEW, it.uri);
                            // The flag lets the viewer that handles the intent read the item's
                            // Uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.setDataAndType(it.uri, "video/*");
                            pictureContx.startActivity(intent);
                        } else {
                            var intent = Intent(Intent.ACTION_VIEW, it.uri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.setDataAndType(it.uri, "image/*");
                            pictureContx.startActivity(intent);
                        }
                    }
                } catch (e: Exception) {
                    Log.d("Error", "Error when play media")
                }
            }

        })
                .addTo(holderDisposable)
        // Loads the item's Uri as a center-cropped bitmap with a 0.6 thumbnail pass and no fade
        // animation.
        Glide.with(pictureContx)
                .asBitmap()
                .thumbnail(0.6f)
                .dontAnimate()
                .load(queueFragmentViewModel.uri)
                .centerCrop()
                .into(holder.imageItem)

        val sdf = SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault())
        // createdAt is read as epoch milliseconds.
        holder.createdAtItem.text = sdf.format(Date(queueFragmentViewModel.createdAt)).toString()

        // Integer division truncates: 1,572,864 bytes gives 1 MB, and 1,073,741,824 bytes gives
        // 1024, which shows as "1.0 GB". 500,000 bytes gives 0, which is then redone in KB as 488
        // KB.
        var sixeBytes = (queueFragmentViewModel.size / 1024 / 1024)
        when {
        sixeBytes >= 1024 // 1024 MB or more
     -> {
        val gb = queueFragmentViewModel.size.toDouble()
        val kiloByte = 1024.toDouble()
        holder.sizeText.text = ("" + String.format("%.1f", gb / kiloByte / kiloByte / kiloByte)) + " GB"
    }
        sixeBytes in 1..1023 // 1 to 1023 MB
     -> holder.sizeText.text = "" + sixeBytes + " MB"
        sixeBytes < 1    // under 1 MB
     -> {
        sixeBytes = (queueFragmentViewModel.size / 1024)
        holder.sizeText.text = "" + sixeBytes + " KB"
    }
        else -> holder.sizeText.text = ""
    }



        var myVideoDuration = queueFragmentViewModel.file.getMediaDuration(pictureContx)

        // A zero duration, as for a missing or unreadable file, clears the text.
        if (myVideoDuration.toInt() != 0) {
            // Shows minutes and seconds within the hour and drops hours, e.g. 3,725,000 ms (1 h 2
            // min 5 s) shows 02:05.
            var mDurationInString = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(myVideoDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(myVideoDuration)),
                    TimeUnit.MILLISECONDS.toSeconds(myVideoDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(myVideoDuration)));
            holder.durationText.text = mDurationInString
        } else {
            holder.durationText.text = ""
        }


        when {
            //Selected Or Unselected Mode
            (selected.contains(queueFragmentViewModel.name)) -> {
                // Selected rows swap the palette: orange background with white text, border,
                // progress and icon; unselected rows use grey with orange.
                holder.itemView.setBackgroundColor(pictureContx.getColor(R.color.orange))
                holder.binding.skillTextView.setTextColor(pictureContx.getColor(R.color.white))
                holder.binding.stateView.background = pictureContx.getDrawable(R.drawable.bg_white_border)
                holder.binding.progressBarWeiting.setColor(pictureContx.getColor(R.color.white))
                holder.binding.pausePlay.setImageDrawable(pictureContx.getDrawable(R.drawable.ic_stop_action_square_white))
            }

            else -> {
                holder.itemView.setBackgroundColor(pictureContx.getColor(R.color.grey))
                holder.binding.skillTextView.setTextColor(pictureContx.getColor(R.color.orange))
                holder.binding.stateView.background = pictureContx.getDrawable(R.drawable.bg_orange_border)
                holder.binding.progressBarWeiting.setColor(pictureContx.getColor(R.color.orange))
                holder.binding.pausePlay.setImageDrawable(pictureContx.getDrawable(R.drawable.ic_stop_action_square))
            }
        }
    }
    /**
     * Clears every holder's subscriptions. Holders stay in the map, so a later bind reuses their
     * now empty composites.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroyed() {
        Logger.e(this, "Lifecycle on destroy !!!")
        holderDisposables.values.forEach { it.clear() }
    }

    /**
     * Passes on the host's lifecycle, which drives both the liveData observer and each row
     * binding.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleOwner.lifecycle
    }

}
