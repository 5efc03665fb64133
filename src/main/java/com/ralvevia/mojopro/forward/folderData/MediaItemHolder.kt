/*
 * Wraps one MediaItemBinding and caches its child views, so the adapter can set the image, texts
 * and icon directly.
 */
package com.ralvevia.mojopro.forward.folderData

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.databinding.MediaItemBinding

/**
 * The views are fetched once in init, so binding only assigns values and does not look views up
 * again.
 */
class MediaItemHolder (private val _binding : MediaItemBinding) : RecyclerView.ViewHolder(_binding.root){

    val binding : MediaItemBinding
        get() = _binding

    var imageItem: ImageView

    var nameItem: TextView

    var createdAtItem: TextView

    var sizeText: TextView

    var durationText: TextView

    var forwardedIcon: ImageView

    init {
        imageItem = _binding.mediaImage
        nameItem = _binding.mediaName
        createdAtItem = _binding.createdAtText
        sizeText = _binding.sizeText
        durationText = _binding.durationText
        forwardedIcon = _binding.forwardFinishIcon
    }



    /**
     * executePendingBindings applies the view model's layout expressions at once instead of on the
     * next frame, so a rebound row never shows the old values.
     */
    fun setViewModel(viewModel: MediaItemViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

}
