/*
 * Shows a titled dialog that lists strings and reports the one the user taps. onCreateView
 * inflates the bound layout, sets the title and builds the adapter with the list. onViewCreated
 * then subscribes to the view model's cancel stream and installs the adapter callback, so it
 * relies on the adapter already made in onCreateView. A tapped row's text is read back from its
 * view, pushed to onItemClicks, and the dialog is dismissed. Subscriptions are collected in one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.ralvevia.mojopro.views.customSpinner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.DialogFragmentSpinnerBinding

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

/**
 * Constructor arguments are not saved in a Bundle, so the list and title come only from this
 * constructor call; one the system makes again starts empty.
 */
class SpinnerDialogFragment(spinnerList: List<String> = listOf(), title: String = "") : DialogFragment() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    private val viewModel: SpinnerDialogFragmentViewModel by lazy {
        ViewModelProvider(this)[SpinnerDialogFragmentViewModel::class.java]
    }

    /**
     * Read only when setupRecyclerView runs, so changing it after the view exists does not change
     * the rows.
     */
    var spinnerList = spinnerList
    var title = title
    var callback : com.ralvevia.mojopro.drawer.Callback? = null
    var profileId :String? = null

    lateinit var binding: DialogFragmentSpinnerBinding
    lateinit var adapter: SpinnerAdapter
    private val compositeDisposable = CompositeDisposable()
    /**
     * Emits the text of the tapped row; as a PublishSubject, it reaches only observers subscribed
     * at the moment of the tap.
     */
    val onItemClicks = PublishSubject.create<String>()

     companion object {
         @JvmStatic()
         fun newInstance( list: List<String>, title: String): SpinnerDialogFragment {
            return SpinnerDialogFragment(list, title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_spinner, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = activity
        adapter = SpinnerAdapter(requireContext())
        binding.nameView.text =title

        setupRecyclerView()

        return binding.root
    }

    private fun setupRecyclerView() {
        binding.spinnerRecyclerView.adapter = adapter
        binding.spinnerRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        val divider =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.spinnerRecyclerView.addItemDecoration(divider)

        adapter.setList(spinnerList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProperties()
    }

    private fun bindProperties() {
        viewModel.onCancelClick.subscribe {
            dismiss()
        }.addTo(compositeDisposable)

        binding.spinnerRecyclerView.adapter = adapter.apply {
            callback = object : com.ralvevia.mojopro.drawer.Callback {
                override fun onItemClicked(view: View?) {
                    view?.let {
                        // The adapter passes the row view rather than a position, so the holder is
                        // found through the RecyclerView and the text is re-read from
                        // R.id.textTextView, the same view that SpinnerItemViewHolder fills.
                        val holder = binding.spinnerRecyclerView.getChildViewHolder(it)
                        val itemView = holder.itemView.findViewById<TextView>(R.id.textTextView)
                        val text = itemView.text
                        onItemClicks.onNext(text.toString())
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeObservers()
    }

    private fun disposeObservers() {
        compositeDisposable.dispose()
    }


}
