/*
 * Shows a bottom sheet that asks the user to confirm deleting the profile whose id comes from the
 * fragment arguments. It links the view model's click and result streams to actions. Once the
 * activity is created, bindProperties subscribes to the view model streams and to the SDK's
 * live-state stream, keeping every subscription in one CompositeDisposable that onDismiss
 * disposes. The dialog window is stretched to full screen with the system bars hidden, and after
 * the first layout pass the sheet is forced open. A confirm click requests the deletion and closes
 * the sheet, and the SDK entering a bandwidth test or starting also closes it.
 */
package com.ralvevia.mojopro.deleteDialogFragment

import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.DeleteDialogFragmentBinding
import com.ralvevia.mojopro.utils.AudioUtils
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.utils.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class DeleteBottomDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DeleteDialogFragmentBinding
    /**
     * Set from the "profileId" argument in onCreateView. If the argument is missing it stays null,
     * and a confirm click then only closes the sheet.
     */
    var profileId: String? = null
    private val viewModel by lazy {
        ViewModelProvider(this).get(DeleteDialogFragmentViewModel::class.java)
    }

    private val _deleteProfileClicks = PublishSubject.create<Empty>()
    val deleteProfileClicks: Observable<Empty>
        get() = _deleteProfileClicks

    /**
     * Holds every subscription made in bindProperties so that one dispose call in onDismiss ends
     * them all.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned root to the
        // dialog itself.
        binding = DataBindingUtil.inflate<DeleteDialogFragmentBinding>(
            inflater,
            R.layout.fragment_dialog_delete, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = activity
        // The !! throws if the fragment was shown without an arguments bundle.
        profileId = arguments!!.getString("profileId")
        return binding.root
    }


    /**
     * Runs after onCreateView and onViewCreated, so both the view and the dialog exist here.
     * bindProperties relies on the dialog being present for its key listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindProperties()
        assert(view != null)
        // The content view's parent is the sheet container inside a CoordinatorLayout, so the cast
        // to CoordinatorLayout.LayoutParams depends on that layout. Equal left and right margins
        // inset the sheet from the screen edges.
        val vto = view?.parent as View
        val layoutParams = vto.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(
            resources.getDimensionPixelSize(R.dimen.icon_padding_toggle_mini),
            0,
            resources.getDimensionPixelSize(R.dimen.icon_padding_toggle_mini),
            0
        )
        vto.layoutParams = layoutParams
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
            ScreenUtils.hideSytemBars(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener removes itself on its first call, so it runs only once, after the sheet
        // view has been laid out.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                // Together with a peek height of 0, the sheet opens fully rather than stopping at
                // a partial collapsed height.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.peekHeight = 0
            }
        })
    }

    private fun bindProperties() {
        // The success and error results are only logged and change nothing in the UI.
        viewModel.onProfileDeleteSuccess
            .subscribe({
                Logger.d("onProfileDeleteSuccess", getContext()?.getString(R.string.connectionDeletedSuccessfully))

            })
            .addTo(compositeDisposable)

        viewModel.onProfileDeleteError
            .subscribe({
                Logger.d("onProfileDeleteError",getContext()?.getString(R.string.unableToDeleteConnection))

            })
            .addTo(compositeDisposable)

        viewModel.cancelProfileClicks
            .subscribe({
                dismiss()
            })
            .addTo(compositeDisposable)

        // The deletion is requested before dismiss because dismissing leads to onDismiss disposing
        // these subscriptions. The sheet closes whether or not profileId was null.
        viewModel.deleteProfileClicks
            .subscribe({
                profileId?.let { deleteProfile(it) }
                dismiss()
            }, {
                Log.d("Error", it.message.toString())
            })
            .addTo(compositeDisposable)

        // Closes the sheet when the SDK reports TESTING_BANDWIDTH or STARTING. Any other state,
        // for example a stop, leaves it open.
        MoJoSDK.getInstance().reactiveListener.onLiveStateChange().subscribe({
            when (it) {
                LiveState.TESTING_BANDWIDTH, LiveState.STARTING -> {
                    dismiss()
                }
                else -> {
                }
            }
        }, {
            Log.d("Error", it.message.toString())

        }).addTo(compositeDisposable)

        // Returning false even after handling a key lets the dialog's default handling still run.
        // Volume keys go to the voice-call stream so they keep working while this sheet holds
        // focus; only key down acts, so one press is one step.
        dialog!!.setOnKeyListener { p0, p1, event ->
            if (requireActivity() is MainActivity && event.action == KeyEvent.ACTION_DOWN) {
                // The current voice-call volume is read on each key down and passed, with the
                // activity's max and min, to AudioUtils to step one level.
                val streamVolume = (requireActivity() as MainActivity).audioManger.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                when (p1) {
                    // The back key dismisses through the DialogInterface passed to the listener,
                    // which also reaches onDismiss.
                    KeyEvent.KEYCODE_BACK -> p0.dismiss()
                    KeyEvent.KEYCODE_VOLUME_UP -> AudioUtils.setVolumeUp(
                        (requireActivity() as MainActivity).audioManger,
                        (requireActivity() as MainActivity).maxVolume, streamVolume, (requireActivity() as MainActivity).minVolume
                    )
                    KeyEvent.KEYCODE_VOLUME_DOWN -> AudioUtils.setVolumeDown(
                        (requireActivity() as MainActivity).audioManger,
                        (requireActivity() as MainActivity).maxVolume, streamVolume, (requireActivity() as MainActivity).minVolume
                    )
                }
            }
            false
        }
    }

    private fun deleteProfile(profileId: String) {
        viewModel.deleteProfile(profileId)
    }


    /**
     * Every way of closing the sheet (cancel, confirm, back key, swipe or live-state change) ends
     * here, so all subscriptions stop when the sheet goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposeObservers()
    }

    private fun disposeObservers() {
        compositeDisposable.dispose()
    }

}
