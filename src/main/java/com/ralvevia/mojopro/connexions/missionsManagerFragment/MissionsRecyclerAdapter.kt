/*
 * Shows the missions in a RecyclerView, filled from the view model's live data, with the current
 * mission's row highlighted. The adapter is its own LifecycleOwner by returning the owner it was
 * given, so the observer registered in init follows that owner's lifecycle. Each emission replaces
 * the list, recomputes every item's selection flag against missionId, redraws all rows and posts
 * the new count back to the view model. Row clicks go through one shared listener to the optional
 * callback.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.MissionItemBinding
import com.ralvevia.mojosdk.utils.Logger
import io.reactivex.disposables.CompositeDisposable

class MissionsRecyclerAdapter(
    var missionContx: Context,
    private val lifecycleOwner: LifecycleOwner,
    val viewModel : MissionsFragmentViewModel
) : RecyclerView.Adapter<MissionItemViewHolder>(), LifecycleOwner {
    var missionItemList = mutableListOf<MissionItemViewModel>()
    lateinit var missionFragmentItemViewModel: MissionItemViewModel
    var missionId: String? = null
    var missionName: String? = null
    var callback: ItemMissionCallback? = null
    var selected = mutableListOf<String>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * One listener is shared by all rows and passes the clicked view on; while callback is null,
     * clicks do nothing.
     */
    private val itemClickListener = View.OnClickListener { view ->
        callback?.onItemClicked(view)
    }

    fun getItem(position: Int): MissionItemViewModel {
        return missionItemList[position]
    }

    private fun setList(list: MutableList<MissionItemViewModel>) {
        missionItemList = list
        // Selection is recomputed before notifyDataSetChanged so rebound rows already see the new
        // flags.
        updateSelectedMission()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<MissionItemBinding>(inflater, R.layout.item_mission_manager, parent, false)
        val holder = MissionItemViewHolder(binding)
        holder.binding.root.setOnClickListener(itemClickListener)
        return holder
    }

    override fun getItemCount(): Int {
        return missionItemList.size
    }

    /**
     * Sets the flag on every item: true only where the item's missionId equals missionId, so with
     * missionId null only items whose id is also null are marked.
     */
    fun updateSelectedMission() {
        missionItemList.forEach {
            if (missionId == it.missionId) {
                it.isSelected.set(true)
            } else {
                it.isSelected.set(false)
            }
        }
    }

    init {
        observeProperties()
    }

    private fun observeProperties() {
        viewModel.liveData.observe(this, Observer {
            Logger.e(this, "LiveData : " + it)
            it?.let {
                setList(it.toMutableList())
                // postValue hands the size to the main thread asynchronously, so readers may see
                // it after the list is set.
                viewModel.missionListSize.postValue(it.size)
            }
        })
    }

    override fun onBindViewHolder(holder: MissionItemViewHolder, position: Int) {
        val item = getItem(position)
        missionFragmentItemViewModel = item
        holder.setViewModel(missionFragmentItemViewModel)

        holder.binding.lifecycleOwner = this

        // Highlight the row of the current mission
        if ((missionFragmentItemViewModel.missionId == missionId) && (missionFragmentItemViewModel.title == missionName)) {
            // Reached only when both id and title match: an item with id "a" and title "X" stays
            // grey if missionName is null or "Y", even when missionId is "a".
            holder.binding.missionItemRecycle.setBackgroundColor(missionContx.getColor(R.color.orange))
            holder.binding.iconMissionSelect.setColorFilter(missionContx.getColor(R.color.white))

        } else {
            // Both colours are set in each branch because recycled holders keep the colours of the
            // row they showed before.
            holder.binding.missionItemRecycle.setBackgroundColor(missionContx.getColor(R.color.grey))
            holder.binding.iconMissionSelect.setColorFilter(missionContx.getColor(R.color.orange))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroyed() {
        Logger.e(this, "Lifecycle on destroy !!!")
        compositeDisposable.clear()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleOwner.lifecycle
    }
}
