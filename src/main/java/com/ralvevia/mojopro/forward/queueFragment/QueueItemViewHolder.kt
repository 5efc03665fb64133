/*
 * Holds the generated binding for one queue row. setViewModel attaches a QueueItemViewModel and
 * flushes the bindings at once, so a reused row shows the new item's values before it is drawn.
 */
package com.ralvevia.mojopro.forward.queueFragment

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.databinding.QueueItemBinding

class QueueItemViewHolder(
    val binding: QueueItemBinding
) : RecyclerView.ViewHolder(binding.root) {

        var imageItem: ImageView = binding.queueMediaImage
        var nameItem: TextView = binding.queueMediaName
        var createdAtItem: TextView = binding.queueCreatedAtText
        var sizeText = binding.queueSizeText
        var durationText = binding.queueDurationText

    fun setViewModel(viewModel: QueueItemViewModel) {
        binding.viewModel = viewModel
        // Without this flush, the binding would apply on the next frame, and a recycled row could
        // briefly show the previous item.
        binding.executePendingBindings()
    }

}
