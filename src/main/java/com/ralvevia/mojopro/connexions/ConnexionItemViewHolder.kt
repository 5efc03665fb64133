/*
 * Binds a connexion list row to its item view model, flushing bindings at once so a recycled row
 * shows the new item immediately.
 */
package com.ralvevia.mojopro.connexions

import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.databinding.ListItemConnexionBinding

class ConnexionItemViewHolder(val binding: ListItemConnexionBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setViewModel(viewModel : ConnexionItemViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
