/*
 * Shows the forward queue as a full-screen dialog whose RecyclerView rows come from the list given
 * at construction, and lets the user select rows and then pause, resume or delete them. Row clicks
 * reach the fragment through the adapter's callback. Toolbar buttons reach it through view-model
 * streams subscribed in bindProperties. Both paths share the adapter's selection set and the
 * isSelectAll flag, which together decide which action buttons show and what the select-all label
 * says. Subscriptions are collected in one CompositeDisposable that is cleared in onDestroy, and
 * window sizing and the entry animation depend on the stored orientation and are applied in
 * onStart.
 */
package com.ralvevia.mojopro.forward.queueFragment

import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.FragmentQueueBinding
import com.ralvevia.mojopro.forward.folderData.MediaFacer
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.models.ForwardFile
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Dialog fragment listing forward-queue items; the constructor list is used as the adapter's data
 * once the view is built. A fragment recreated by the system starts with an empty list, as every
 * caller passes.
 */
class QueueFragment(var mediaList: ArrayList<MediaFacer> = arrayListOf()) : DialogFragment() {
    /**
     * Resolved lazily through a provider scoped to this fragment, so the data binding and every
     * subscription below share one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(QueueFragmentViewModel::class.java)
    }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Left null until setUpRecycleView runs, after which it refers to the list handed to the
     * adapter.
     */
    var queueList: ArrayList<MediaFacer>? = null
    /**
     * True while every row is selected; decides whether the select-all button selects or clears,
     * and is kept in step by both row clicks and that button.
     */
    var isSelectAll = false
    /**
     * Adapter position of the last clicked row, or -1 before any click.
     */
    var itemPosition = -1

    lateinit var queueAdapter: QueueAdapter
    lateinit var binding: FragmentQueueBinding
    /**
     * Last clicked item; its forward state alone decides whether resume, pause or both buttons
     * show.
     */
    lateinit var selectedPic: QueueItemViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_queue_forward, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The adapter must exist before bindProperties, because its subscribers read and change
        // queueAdapter.selected.
        setUpRecycleView()
        bindProperties()
        // "Landscape" is the default when nothing is stored, so only an explicit "Portrait"
        // rotates the content by 90 degrees.
        val orientation = SharedPref.read("orientation", "Landscape")
        if (orientation == "Portrait") {
            binding.rotateLayoutForwardQueue.setAngle(90)
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(mediaList: ArrayList<MediaFacer>): QueueFragment {
            return QueueFragment(mediaList)
        }
    }

    private fun setUpRecycleView() {
        queueList = arrayListOf()
        binding.folderQueueDetailRecyclerView.hasFixedSize()
        binding.folderQueueDetailRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        if (queueList.isNullOrEmpty())
            // queueList becomes the same list object as mediaList, so the fragment and the
            // adapter's constructor see one list.
            queueList = mediaList
        queueAdapter = QueueAdapter(queueList!!, requireContext(), this@QueueFragment, viewModel)
        binding.folderQueueDetailRecyclerView.adapter = queueAdapter

        queueAdapter.callback = object : QueueItemForwardCallback {
            override fun onItemClicked(view: View) {

                // The clicked view is mapped back to its adapter position so the matching entry in
                // fileForwarded can be looked up.
                itemPosition = binding.folderQueueDetailRecyclerView.getChildAdapterPosition(view)

                // Failures during lookup or toggling, such as an out-of-range position, are caught
                // and logged, and the button update below still runs.
                try {
                    selectedPic = queueAdapter.fileForwarded[itemPosition]

                    // Selection is tracked by item name, so a click toggles that name in or out of
                    // the adapter's set.
                    if (queueAdapter.selected.contains(selectedPic.name)) {
                        queueAdapter.clearItem(selectedPic)
                    } else {
                        queueAdapter.selecteItem(selectedPic)
                    }
                } catch (e: Exception) {
                    Log.d("Error","Error when select file from queue")
                }


                // Once the selection is empty, all three action buttons are removed from the
                // layout.
                if (queueAdapter.selected.size == 0) {
                    binding.deleteView.visibility = View.GONE
                    binding.resumeView.visibility = View.GONE
                    binding.pauseView.visibility = View.GONE
                } else {
                    // A paused item offers only resume, a waiting item offers only pause, and any
                    // other state offers both. INVISIBLE is used so the hidden button keeps its
                    // space.
                    when (selectedPic.forwardFile.state) {
                        ForwardFile.ForwardFileState.PAUSED -> {
                            binding.resumeView.visibility = View.VISIBLE
                            binding.pauseView.visibility = View.INVISIBLE
                        }
                        ForwardFile.ForwardFileState.WAITING -> {
                            binding.resumeView.visibility = View.INVISIBLE
                            binding.pauseView.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.resumeView.visibility = View.VISIBLE
                            binding.pauseView.visibility = View.VISIBLE

                        }
                    }

                    binding.deleteView.visibility = View.VISIBLE
                }
                Log.d("size", "this is size1 " + queueAdapter.selected.size)
                // The label follows the selection count. For example, with 4 rows and 4 selected
                // it reads "unselect all", and one more click that drops to 3 turns it back to
                // "select all".
                if (queueAdapter.selected.size == queueAdapter.fileForwarded.size) {
                    isSelectAll = true
                    binding.selectAllTextView.text = requireContext().getString(R.string.unselectAll)
                } else {
                    isSelectAll = false
                    binding.selectAllTextView.text = requireContext().getString(R.string.selectAll)
                }

            }
        }

    }

    private fun bindProperties() {

        // A null size is treated like a non-empty queue, and the activity's adapter then receives
        // 0.
        viewModel.queueSize.observe(viewLifecycleOwner, Observer { queueSize ->

            if (queueSize == null || queueSize != 0) {
                binding.emptyQueue.visibility = View.GONE
                binding.selectAllView.visibility = View.VISIBLE
                viewModel._actionImageBitrateVisibility.postValue(View.VISIBLE)
                (requireActivity() as MainActivity).adapter.setForwardQueueSize(queueSize ?: 0)
            } else {
                // An empty queue resets the select-all label and hides every action, so no stale
                // selection state remains visible.
                binding.emptyQueue.visibility = View.VISIBLE
                binding.selectAllTextView.text = requireContext().getString(R.string.selectAll)
                binding.selectAllView.visibility = View.GONE
                binding.deleteView.visibility = View.GONE
                binding.resumeView.visibility = View.GONE
                binding.pauseView.visibility = View.GONE


                viewModel._actionImageBitrateVisibility.postValue(View.GONE)
                // Clears the stored resume marker for forwarding once the queue is empty.
                SharedPref.write("resumeFileForward", "")
            }
        })


        val moJoSDK = MoJoSDK.getInstance()

        moJoSDK
                .forwardReactiveListener
                .onFileSuccess()
                .subscribe({
                    // When the finished file was the only selection, the action buttons are hidden
                    // before its name is dropped from the selection.
                    if (queueAdapter.selected.size == 1 && queueAdapter.selected.contains(it.file.name)) {
                        binding.deleteView.visibility = View.GONE
                        binding.resumeView.visibility = View.GONE
                        binding.pauseView.visibility = View.GONE
                    }
                    queueAdapter.selected.remove(it.file.name)

                }, {

                    Log.d("Error", it.message.toString())
                }).addTo(compositeDisposable)

        viewModel.bottomActionText.observe(viewLifecycleOwner, Observer { actionText ->
            if (actionText == requireContext().resources.getString(R.string.forwardResume)) {
                binding.resumeView.visibility = View.VISIBLE
                binding.pauseView.visibility = View.INVISIBLE

            } else {
                binding.resumeView.visibility = View.INVISIBLE
                binding.pauseView.visibility = View.VISIBLE
            }
        })

        viewModel.onClickResume
                .subscribe({
                    // Resume swaps the visible button to pause before the adapter resumes the
                    // selected items.
                    binding.resumeView.visibility = View.INVISIBLE
                    binding.pauseView.visibility = View.VISIBLE
                    queueAdapter.resumeSelectionItems()

                }, {

                    Log.d("Error", it.message.toString())
                }).addTo(compositeDisposable)

        viewModel.onClickPause
                .subscribe({
                    // Pause swaps the visible button to resume before the adapter pauses the
                    // selected items.
                    binding.resumeView.visibility = View.VISIBLE
                    binding.pauseView.visibility = View.INVISIBLE
                    queueAdapter.pauseSelectionItems()

                }, {

                    Log.d("Error", it.message.toString())
                }).addTo(compositeDisposable)

        viewModel.onClickSelect
                .subscribe({
                    // Acts as a toggle driven by isSelectAll. Selecting everything shows all three
                    // actions, and clearing hides them.
                    if (!isSelectAll) {
                        isSelectAll = true

                        queueAdapter.selecteAll()

                        binding.selectAllTextView.text = requireContext().getString(R.string.unselectAll)
                        binding.deleteView.visibility = View.VISIBLE
                        binding.resumeView.visibility = View.VISIBLE
                        binding.pauseView.visibility = View.VISIBLE
                    } else {
                        isSelectAll = false
                        queueAdapter.clearAll()

                        binding.selectAllTextView.text = requireContext().getString(R.string.selectAll)
                        binding.deleteView.visibility = View.GONE
                        binding.resumeView.visibility = View.GONE
                        binding.pauseView.visibility = View.GONE

                    }
                }, {

                    Log.d("Error", it.message.toString())
                }).addTo(compositeDisposable)

        viewModel.onClickDelete
                .subscribe({
                    // clearAll runs after deleteItems, so the selection is emptied only after the
                    // adapter has been asked to delete, and then the buttons are hidden.
                    queueAdapter.deleteItems()
                    queueAdapter.clearAll()
                    binding.deleteView.visibility = View.GONE
                    binding.resumeView.visibility = View.GONE
                    binding.pauseView.visibility = View.GONE

                }, {

                    Log.d("Error", it.message.toString())
                }).addTo(compositeDisposable)
        viewModel.onClickDone
                .subscribe({

                    (requireActivity() as MainActivity).binding.queueDialog.visibility = View.GONE

                }, {

                    Log.d("Error", it.message.toString())
                }).addTo(compositeDisposable)
    }


    override fun onStart() {
        super.onStart()

        // Full-screen mode is requested on the activity window here, and ScreenUtils.hideSystemUI
        // is called again at the end of onStart.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        val display = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        // The display height is used for both orientations. A tenth of it becomes the inset, for
        // example 1080 px gives 108 px.
        val y = size.y

        val dialog = dialog
        if (dialog != null) {

            // The dialog window fills the screen, and the transparent inset set below is what
            // leaves an uncovered margin.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setFlags(1024, 1024)


            val orientation = SharedPref.read("orientation", "Landscape")

            // In portrait the margin goes on the left edge, matching the 90-degree rotation of the
            // content; otherwise it goes on the top edge. Each orientation also has its own
            // animation style.
            if (orientation == "Portrait") {
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationPortrait
                val drawable = ColorDrawable(Color.TRANSPARENT)
                val inset = InsetDrawable(drawable, y / 10, 0, 0, 0)
                dialog.window?.setBackgroundDrawable(inset)
            } else {
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
                val drawable = ColorDrawable(Color.TRANSPARENT)
                val inset = InsetDrawable(drawable, 0, y / 10, 0, 0)
                dialog.window?.setBackgroundDrawable(inset)
            }
        }
        ScreenUtils.hideSystemUI(requireActivity())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver
                .addOnGlobalLayoutListener {
                    val r = Rect()
                    view.getWindowVisibleDisplayFrame(r)
                }

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription made in bindProperties but leaves the composite
        // usable, so a later onCreateView could add to it again.
        compositeDisposable.clear()
    }
}
