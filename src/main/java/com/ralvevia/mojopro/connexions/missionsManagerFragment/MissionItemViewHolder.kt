/*
 * Holds one mission row's binding, and setViewModel attaches that row's view model to it.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment

import androidx.recyclerview.widget.RecyclerView
import com.ralvevia.mojopro.databinding.MissionItemBinding

class MissionItemViewHolder(b: MissionItemBinding) : RecyclerView.ViewHolder(b.root) {

    var binding: MissionItemBinding = b
        private set

    fun setViewModel(viewModel: MissionItemViewModel) {
        binding.viewModel = viewModel
        // Applies the binding immediately, so the row shows the new data right away.
        binding.executePendingBindings()
    }
}
