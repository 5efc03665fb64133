/*
 * Hosts the live screen: it inflates a data-binding layout, exposes the binding to callers and
 * only logs when its activity is created. The binding is tied to this fragment's lifecycle, so
 * bound LiveData updates only while the fragment is active.
 */
package com.ralvevia.mojopro.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.LiveFragmentBinding
import com.ralvevia.mojosdk.utils.Logger

class LiveFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : LiveFragmentBinding

    companion object {
        @JvmStatic
        fun newInstance() = LiveFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.d(this, "onActivityCreated")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }
}
