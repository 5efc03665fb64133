/*
 * Shows the connection profiles as RecyclerView rows and colours each row by whether its id equals
 * profileId and whether isConnectedStatus is true. setList supplies the item view models, and
 * onBindViewHolder reads them by position. updateSelectedProfile forwards every item's clicks into
 * one shared stream and marks the item that matches the SDK's selected server profile. The adapter
 * acts as its own LifecycleOwner by passing through the owner it was given, so row bindings can
 * observe LiveData.
 */
package com.ralvevia.mojopro.connexions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.ListItemConnexionBinding
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.Profile

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class ConnexionRecyclerAdapter(private val lifecycleOwner: LifecycleOwner, private val context: Context) : RecyclerView.Adapter<ConnexionItemViewHolder>(), LifecycleOwner  {
    /**
     * Holds the item bound most recently and is overwritten on every onBindViewHolder call.
     */
    lateinit var viewModel: ConnexionItemViewModel

    /**
     * This one flag applies to every row and is read only when a row is bound.
     */
    var isConnectedStatus: Boolean = false

    private var profileItemViewModels: List<ConnexionItemViewModel> = mutableListOf()

    override fun getLifecycle(): Lifecycle = lifecycleOwner.lifecycle

    private val _profileItemClicks = PublishSubject.create<Profile>()
    /**
     * Exposes the subject as an Observable, so outside code can subscribe but cannot emit.
     */
    val profileItemClicks: Observable<Profile> by lazy { _profileItemClicks }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Compared with each item's id to pick the highlighted row, and null matches no row unless an
     * item id is also null.
     */
    var profileId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnexionItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<ListItemConnexionBinding>(LayoutInflater.from(parent.context), R.layout.connexion_items, parent, false)
        return ConnexionItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return profileItemViewModels.size
    }

    private fun getItem(position: Int): ConnexionItemViewModel = profileItemViewModels[position]

    override fun onBindViewHolder(holder: ConnexionItemViewHolder, position: Int) {
        val item = getItem(position)
        viewModel = item
        holder.setViewModel(item)
        // Lets the binding observe LiveData fields such as isConnected, tied to the lifecycle of
        // the owner passed in.
        holder.binding.setLifecycleOwner(this)
        viewModel.isConnected.value = isConnectedStatus
        // The matching row gets an orange background with a white icon when connected, or
        // grayPressed when not; any other row gets a grey background with an orange or grayPressed
        // icon.
        if(viewModel.id == profileId){
            holder.binding.let{
                it.itemRecycle.setBackgroundColor(context.getColor(R.color.orange))
                if(isConnectedStatus)
                    it.iconConnect.setColorFilter(ContextCompat.getColor(context,R.color.white))
                else
                    it.iconConnect.setColorFilter(ContextCompat.getColor(context,R.color.grayPressed))

            }
        }
        else{
            holder.binding.let{
                it.itemRecycle.setBackgroundColor(context.getColor(R.color.grey))
                if(isConnectedStatus)
                    it.iconConnect.setColorFilter(ContextCompat.getColor(context,R.color.orange))
                else
                    it.iconConnect.setColorFilter(ContextCompat.getColor(context,R.color.grayPressed))

            }
        }
    }

    /**
     * Only swaps the backing list; the item count and positions come from the new list on the next
     * layout or bind.
     */
    fun setList(list: List<ConnexionItemViewModel>) {
        this.profileItemViewModels = list
    }

    /**
     * Reads the selected profile from the SDK; if there is none, no isSelected flag is changed,
     * but click forwarding is still set up and kept in compositeDisposable.
     */
    fun updateSelectedProfile() {
        val selectedProfile = MoJoSDK.getInstance().configuration.selectedServerProfile
        profileItemViewModels.forEachIndexed { _, itemViewModel ->
            itemViewModel.profileItemClicks.bindTo(_profileItemClicks).addTo(compositeDisposable)
            selectedProfile?.let {
                // Only the item whose id equals the selected profile's id gets isSelected set to
                // true; all other items get false.
                when (it.id) {
                    itemViewModel.id -> itemViewModel.isSelected.set(true)
                    else -> itemViewModel.isSelected.set(false)
                }
            }
        }
    }
}
