/*
 * Displays a list of strings as RecyclerView rows and forwards row taps to the settable callback.
 * setList replaces the backing list, and onBindViewHolder writes the string at each position into
 * the holder's text view. Every row created shares one click listener, which passes the tapped row
 * view itself, not its position, to the callback.
 */
package com.ralvevia.mojopro.views.customSpinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.drawer.Callback

import io.reactivex.disposables.CompositeDisposable

class SpinnerAdapter(private val context: Context) :
    RecyclerView.Adapter<SpinnerItemViewHolder>() {
    /**
     * While this is null, taps are ignored; the dialog sets it after its view has been created.
     */
    var callback: Callback? = null
    private val compositeDisposable = CompositeDisposable()
    private var spinnerItemViewModels: List<String> =ArrayList()

    lateinit var viewModel: String
    private lateinit var itemView: View

    private val clickListener = View.OnClickListener { view ->
        view?.let {
            callback?.onItemClicked(it)
        }
    }

    override fun getItemCount(): Int {
        return spinnerItemViewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    private fun getItem(position: Int): String {
        return spinnerItemViewModels[position]
    }

    fun setList(list: List<String>) {
        spinnerItemViewModels = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinnerItemViewHolder {
        itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_spinner, parent, false)
        itemView.setOnClickListener(clickListener)
        return SpinnerItemViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: SpinnerItemViewHolder,
        position: Int
    ) {
        // Holds only the string bound most recently, not a selected item.
        viewModel = getItem(position)
        holder.textItem.text = viewModel
    }
}
