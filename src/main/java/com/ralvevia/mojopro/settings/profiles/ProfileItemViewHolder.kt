/*
 * Holds one inflated profile row binding and attaches a ProfileItemViewModel to it when the row is
 * bound.
 */
package com.ralvevia.mojopro.settings.profiles

import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.databinding.ListItemProfileBinding

class ProfileItemViewHolder(
    val binding: ListItemProfileBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setViewModel(viewModel: ProfileItemViewModel) {
        binding.viewModel = viewModel
        // Applies the binding now rather than on the next frame, so a recycled row never shows the
        // previous item's data.
        binding.executePendingBindings()
    }

}
