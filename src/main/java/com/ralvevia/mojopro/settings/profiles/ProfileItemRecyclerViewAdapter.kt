/*
 * Shows one row per ProfileItemViewModel and marks the row whose id matches the SDK's currently
 * selected profile for that list's type. Each bound row's click stream is forwarded into one
 * shared subject, so a screen observes profileItemClicks on the adapter instead of on each row.
 * The adapter also acts as the lifecycle owner for row bindings by handing back the owner it was
 * given. setList replaces the data, recomputes selection, then triggers a full rebind.
 */
package com.ralvevia.mojopro.settings.profiles

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.ListItemProfileBinding
import com.ralvevia.mojopro.enums.ProfileType
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.Profile

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class ProfileItemRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner
) :
    RecyclerView.Adapter<ProfileItemViewHolder>(), LifecycleOwner {

    /**
     * Read-only view of the shared click subject, so outside code can observe clicks but cannot
     * emit them.
     */
    val profileItemClicks: Observable<Profile> by lazy { _profileItemClicks }
    private val _profileItemClicks: PublishSubject<Profile> = PublishSubject.create<Profile>()

    private var profileItemViewModels: List<ProfileItemViewModel> = ArrayList()
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileItemViewHolder {
        val binding: ListItemProfileBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.list_item_profile, parent, false
        )
        return ProfileItemViewHolder(binding)
    }

    override fun getItemCount() = profileItemViewModels.size

    private fun getItem(position: Int) = profileItemViewModels[position]

    override fun onBindViewHolder(holder: ProfileItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.setViewModel(item)
        holder.binding.lifecycleOwner = this
        // Each bind adds a new subscription from the row's clicks to the shared subject; a row
        // view model bound twice forwards each click once per subscription.
        item.profileItemClicks.bindTo(_profileItemClicks).addTo(compositeDisposable)
    }

    /**
     * Selection is set before notifyDataSetChanged so the rebinding rows already carry their new
     * isSelected state.
     */
    fun setList(list: List<ProfileItemViewModel>) {
        profileItemViewModels = list
        updateSelectedProfile()
        notifyDataSetChanged()
    }

    /**
     * Uses the first item's type for the whole list and returns early on an empty list. Example:
     * items a, b, c with selected id b leave only b true.
     */
    private fun updateSelectedProfile() {
        val selectedProfile = when(profileItemViewModels.firstOrNull()?.type ?: return) {
            ProfileType.LIVE -> MoJoSDK.getInstance().configuration.selectedLiveProfile
            ProfileType.SERVER -> MoJoSDK.getInstance().configuration.selectedServerProfile
            ProfileType.STORE -> MoJoSDK.getInstance().configuration.selectedStoreProfile
        }
        profileItemViewModels.forEach {
            if (selectedProfile.id == it.id) it.isSelected.set(true)
            else it.isSelected.set(false)
        }
    }

    /**
     * Delegates to the constructor's owner, so row bindings stop observing when that owner is
     * destroyed.
     */
    override fun getLifecycle(): Lifecycle = lifecycleOwner.lifecycle

}
