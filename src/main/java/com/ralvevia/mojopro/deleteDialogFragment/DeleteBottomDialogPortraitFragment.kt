/*
 * Shows a confirmation sheet for deleting one server profile, identified by the "profileId"
 * argument. In onViewCreated the fragment subscribes to four streams, collecting all of them in
 * one CompositeDisposable: the view model's cancel and delete click subjects, its delete result
 * streams, and the SDK's live state stream. A delete click asks the view model to remove the
 * profile. It then dismisses the sheet, hides the host container and sets desactiveClick on the
 * first ConnexionsFragment to true. onDestroyView disposes the subscriptions and repeats the
 * hide-and-re-enable step.
 */
package com.ralvevia.mojopro.deleteDialogFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.ConnexionsFragment
import com.ralvevia.mojopro.databinding.DialogDeleteFragmentBinding
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.utils.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class DeleteBottomDialogPortraitFragment : DialogFragment() {

    private lateinit var binding: DialogDeleteFragmentBinding
    var profileId: String? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this) and built on first access, which is
     * the binding assignment in onCreateView.
     */
    private val viewModel: DeleteDialogFragmentViewModel by lazy {
        ViewModelProvider(this).get(
            DeleteDialogFragmentViewModel::class.java
        )
    }

    private val _deleteProfileClicks: PublishSubject<Empty> = PublishSubject.create()
    val deleteProfileClicks: Observable<Empty> = _deleteProfileClicks
    /**
     * Holds the subscriptions made in bindProperties. It is disposed, not cleared, in
     * onDestroyView, and a disposed CompositeDisposable disposes anything added to it afterwards
     * at once.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    companion object {
        @JvmStatic
        fun newInstance() =
            DeleteBottomDialogPortraitFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_dialog_delete_por, container, false)
        binding.viewModel = viewModel
        // LiveData expressions in the layout follow the activity's lifecycle rather than the
        // lifecycle of this fragment's view.
        binding.lifecycleOwner = activity
        // An arguments bundle must be set before the view is created. If the bundle has no
        // "profileId" entry, profileId stays null and a delete click only closes the sheet.
        profileId = arguments!!.getString("profileId")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProperties()
    }

    private fun bindProperties() {
        // Both result streams only log. Their message text comes from string resources and is null
        // once the fragment has no context.
        viewModel.onProfileDeleteSuccess.subscribe(
                {
                    Logger.d("onProfileDeleteSuccess", context?.getString(R.string.connectionDeletedSuccessfully))
                }, { e -> Log.d("Error", e.message.toString()) }
        ).addTo(compositeDisposable)
        viewModel.onProfileDeleteError.subscribe(
                {result ->
                    Logger.d("onProfileDeleteError", context?.getString(R.string.unableToDeleteConnection))
                }
        ).addTo(compositeDisposable)

        viewModel.cancelProfileClicks.subscribe(
                {
                    // onDestroyView hides the sheet and re-enables clicks again, so this work runs
                    // twice. Both steps are null-safe and repeatable.
                    this.dismiss()
                    (requireActivity() as MainActivity).binding.deleteBottomSheetDialog?.visibility = View.GONE
                    (requireActivity() as MainActivity).supportFragmentManager.fragments.filterIsInstance<ConnexionsFragment>().firstOrNull()?.desactiveClick?.value = true
                }
        ).addTo(compositeDisposable)

        viewModel.deleteProfileClicks.subscribe(
            {
                // Delete runs before dismiss. removeServerProfile is synchronous, so the success
                // or error log fires before onDestroyView disposes the subscriptions.
                profileId?.let { deleteProfile(it) }
                // Dismiss runs even when profileId is null, so the sheet can close without any
                // delete.
                this.dismiss()
                (requireActivity() as MainActivity).binding.deleteBottomSheetDialog?.visibility = View.GONE
                (requireActivity() as MainActivity).supportFragmentManager.fragments.filterIsInstance<ConnexionsFragment>().firstOrNull()?.desactiveClick?.value = true
            }, { e -> Log.d("Error", e.message.toString()) }
        ).addTo(compositeDisposable)



        // The dialog closes when a live session starts or tests bandwidth. This SDK subscription
        // is also released only in onDestroyView.
        MoJoSDK.getInstance().reactiveListener.onLiveStateChange().subscribe(
            { liveState ->
                when (liveState) {
                    // Either of these states closes the sheet, and every other live state leaves
                    // it open.
                    LiveState.TESTING_BANDWIDTH -> dismiss()
                    LiveState.STARTING -> dismiss()
                    else -> {
                    }
                }
            }, { e -> Log.d("Error", e.message.toString()) }
        ).addTo(compositeDisposable)
    }

    /**
     * The outcome comes back only through the view model's success and error subjects subscribed
     * in bindProperties.
     */
    private fun deleteProfile(profileId: String) {
        viewModel.deleteProfile(profileId)
    }

    /**
     * Embedded, the sheet has no dialog: dismissal removes it, and its clean-up goes with its
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // This also ends the SDK live-state subscription, so a live state change after the view is
        // gone cannot call dismiss.
        disposeObservers()
        (requireActivity() as MainActivity).binding.deleteBottomSheetDialog?.visibility = View.GONE
        (requireActivity() as MainActivity).supportFragmentManager.fragments.filterIsInstance<ConnexionsFragment>().firstOrNull()?.desactiveClick?.value = true
    }

    private fun disposeObservers() {
        compositeDisposable.dispose()
    }
}
