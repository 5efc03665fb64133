/*
 * Inflates the record screen's data-binding layout and exposes the binding. Bound LiveData follows
 * the host activity's lifecycle.
 */
package com.ralvevia.mojopro.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.RecordFragmentBinding

class RecordFragment : Fragment() {

    lateinit var binding : RecordFragmentBinding

    companion object {
        @JvmStatic
        fun newInstance() = RecordFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_record, container, false)
        // The owner is the host activity, not the fragment, so bound LiveData keeps updating for
        // as long as the activity is active.
        binding.lifecycleOwner = activity
        return binding.root
    }
}
