/*
 * Shows the images and videos of one MediaStore bucket in a three-column grid and acts on the
 * selected items. onCreateView queries both media tables for the bucket id passed as "path", hands
 * the list to MediaAdapter, and wires the view model's click streams in bindProperties. Each
 * selection change ends in updateSelection, which shows the forward and delete buttons only while
 * something is selected and switches the select-all label. Forwarding queues each selected file's
 * real path on the SDK's forward manager. The queue dialog and the ForwardFragment page are
 * reached through MainActivity, so the fragment must be hosted there.
 */
package com.ralvevia.mojopro.forward.folderData

import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.FolderDataFragmentBinding
import com.ralvevia.mojopro.forward.ForwardFragment
import com.ralvevia.mojopro.forward.folder.MarginDecoration
import com.ralvevia.mojopro.forward.queueFragment.QueueFragment
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.models.ForwardFile
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File

/**
 * The media of one album (images and videos of a MediaStore bucket); the chosen ones are
 * forwarded, deleted or all selected from the toolbar.
 */
class FolderDataFragment : Fragment(), ItemForwardCallback {

    lateinit var binding: FolderDataFragmentBinding
    private val viewModel by lazy { ViewModelProvider(this).get(FolderDataFragmentViewModel::class.java) }
    private val compositeDisposable = CompositeDisposable()
    private lateinit var mediaAdapter: MediaAdapter
    /**
     * Replaced by the instance passed to newInstance. It is not stored in the arguments, so an
     * instance the system recreates holds this empty default.
     */
    private var queueDialog = QueueFragment.newInstance(arrayListOf())
    /**
     * Number of queued forwards, taken from the view model's list; null or 0 hides the badge.
     */
    val forwardSize = MutableLiveData<Int?>(0)

    companion object {
        @JvmStatic
        fun newInstance(path: String, folderName: String, isAllAlbums: Boolean, queueDialog: QueueFragment) =
            FolderDataFragment().apply {
                arguments = Bundle().apply {
                    putString("path", path)
                    putString("folderName", folderName)
                    putBoolean("isAllAlbums", isAllAlbums)
                }
                this.queueDialog = queueDialog
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.folder_detail_forward, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.nameTextView.text = requireArguments().getString("folderName")
        // "path" must be present (`!!` throws otherwise). The media is queried synchronously while
        // the view is created.
        mediaAdapter = MediaAdapter(loadMedia(requireArguments().getString("path")!!), requireContext())
        mediaAdapter.callback = this
        binding.folderDetailRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.folderDetailRecyclerView.addItemDecoration(MarginDecoration(requireContext()))
        binding.folderDetailRecyclerView.adapter = mediaAdapter
        binding.emptyView.visibility = if (mediaAdapter.itemCount == 0) View.VISIBLE else View.GONE
        viewModel.liveData.observe(viewLifecycleOwner) { forwardSize.value = it.size }
        forwardSize.observe(viewLifecycleOwner) {
            // The badge is hidden for both null and 0 and shown for any other count.
            binding.forwardSizeView.visibility = if (it == null || it == 0) View.GONE else View.VISIBLE
            binding.forwardNumbersTextView.text = it.toString()
        }
        bindProperties()
        return binding.root
    }

    private fun bindProperties() {
        // Back to the albums the folder was opened from, with their new counts
        viewModel.onClickClose.subscribe {
            val activity = requireActivity() as MainActivity
            // Page index 2 must be the ForwardFragment; any other fragment makes this cast throw.
            val forward = activity.pagerAdapter.instantiateItem(activity.viewPageLand, 2) as ForwardFragment
            // Opened from the all-albums list, the fragment reloads that list and pops itself off
            // the back stack. Otherwise it only reloads the folder list.
            if (requireArguments().getBoolean("isAllAlbums")) {
                forward.reloadAllAlbumsRecycler()
                activity.supportFragmentManager.popBackStack()
            } else forward.reloadFolderRecycler()
        }
            .addTo(compositeDisposable)
        viewModel.onClickSelect.subscribe {
            // Toggles the selection: 5 of 5 selected clears it, while 3 of 5 selects everything.
            // An empty grid counts as all selected and just clears.
            if (mediaAdapter.selected.size == mediaAdapter.itemCount) mediaAdapter.clearAll() else mediaAdapter.selecteAll()
            updateSelection()
        }.addTo(compositeDisposable)
        viewModel.onClickDelete.subscribe {
            // Each selected item is removed from the content provider by its content URI (`!!`
            // throws if one has none) before the adapter drops it.
            mediaAdapter.selected.forEach { requireContext().contentResolver.delete(it.mediaId!!, null, null) }
            mediaAdapter.deleteItems()
            // Deleted items are also removed from the selection, so the toolbar hides again.
            mediaAdapter.clearAll()
            updateSelection()
        }.addTo(compositeDisposable)
        viewModel.onClickQueue.subscribe {
            val activity = requireActivity() as MainActivity
            // The tag check keeps the queue fragment from being added twice; its container is made
            // visible on every tap.
            if (activity.supportFragmentManager.findFragmentByTag("queueFragment") == null) {
                activity.supportFragmentManager.beginTransaction().replace(R.id.queueDialog, queueDialog, "queueFragment").commit()
            }
            activity.binding.queueDialog.visibility = View.VISIBLE
        }.addTo(compositeDisposable)
        viewModel.onClickForward.subscribe {
            mediaAdapter.selected.forEach {
                // Only files the forward manager accepts with SUCCESS are marked as forwarded; the
                // rest stay unmarked but are still deselected below.
                if (MoJoSDK.getInstance().forwardManager.add(ForwardFile(File(it.realPath!!), 0)) == SDKResult.SUCCESS) {
                    mediaAdapter.addToForwardedFile(it)
                }
            }
            mediaAdapter.clearAll()
            updateSelection()
        }.addTo(compositeDisposable)
    }

    override fun onItemClicked(view: View) {
        // Maps the tapped cell to its item by adapter position; tapping again deselects it.
        val item = mediaAdapter.pictureList[binding.folderDetailRecyclerView.getChildAdapterPosition(view)]
        if (mediaAdapter.selected.contains(item)) mediaAdapter.clearItem(item) else mediaAdapter.selecteItem(item)
        updateSelection()
    }

    private fun updateSelection() {
        val visibility = if (mediaAdapter.selected.isEmpty()) View.GONE else View.VISIBLE
        binding.forwardView.visibility = visibility
        binding.deleteView.visibility = visibility
        binding.selectAllTextView.setText(
            if (mediaAdapter.itemCount > 0 && mediaAdapter.selected.size == mediaAdapter.itemCount) R.string.unselectAll else R.string.selectAll
        )
    }

    /**
     * Runs two queries, images then videos, each newest first, and appends them without merging.
     * For example, 2 images and 1 video give [newer image, older image, video]. A null projection
     * fetches all columns.
     */
    private fun loadMedia(bucketId: String): MutableList<MediaFacer> {
        val media = mutableListOf<MediaFacer>()
        for (uri in listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            val isVideo = uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            requireContext().contentResolver.query(
                uri, null, MediaStore.Images.ImageColumns.BUCKET_ID + " = ?", arrayOf(bucketId),
                MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use {
                // A null cursor skips that table; use closes the cursor after the rows are read.
                while (it.moveToNext()) {
                    media.add(MediaFacer().apply {
                        // Appends the row's _ID to the table URI, e.g. id 42 gives the images URI
                        // ending in /42. This URI is also kept as the picture path string.
                        mediaId = ContentUris.withAppendedId(uri, it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)))
                        picturePath = mediaId.toString()
                        picturName = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                        // The DATA column's file path; forwarding builds its File from this.
                        realPath = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                        pictureSize = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                        createdAt = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED))
                        // Only the video table provides a duration; image items leave it unset.
                        if (isVideo) duration = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION))
                        mediaType = if (isVideo) "video" else "image"
                    })
                }
            }
        }
        return media
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions end in onDestroy, not onDestroyView, so they outlive a destroyed view
        // while the fragment remains.
        compositeDisposable.clear()
    }
}
