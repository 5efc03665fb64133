/*
 * Shows a bottom sheet that asks the user to confirm a forward action and then carries it out on
 * the MoJoSDK according to actionType. Cancel and confirm clicks arrive through subjects in
 * StopForwardViewModel. bindProperties subscribes to them and either pauses, disconnects, resumes
 * or reselects a profile, then dismisses the sheet. Two disposables give different lifetimes:
 * compositeDisposable holds the click subscriptions and is disposed on dismiss, while
 * forwardCompositeDisposable holds the resume check and the profile-selection handler so they can
 * still run after the sheet closes. The stored orientation preference rotates the content, shifts
 * the sheet and picks the window animation.
 */
package com.ralvevia.mojopro.forward.stopForwardDialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexionDialogFragment.ConnexionDialogFragmentViewModel
import com.ralvevia.mojopro.databinding.StopForwardDialogBinding
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.models.ForwardFile
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * actionType picks the confirm branch ("changeConnection", "resumeForward" or "disconnect"), and
 * any other value only dismisses. profileId is used only for the changeConnection reselect, and
 * forwardFile, which may be null, is passed to each resume.
 */
class StopForwardDialogFragment(
    var actionType: String,
    var profileId: String,
    var forwardFile: ForwardFile?
) : BottomSheetDialogFragment() {
    private lateinit var binding: StopForwardDialogBinding
    /**
     * Scoped to this fragment by ViewModelProvider(this), and first created when onCreateView
     * assigns it to the binding.
     */
    private val viewModel: StopForwardViewModel by lazy {
        ViewModelProvider(this).get(
            StopForwardViewModel::class.java
        )
    }
    /**
     * Also fragment-scoped, so onProfileSelectSuccess only reports selections made through this
     * instance's selectProfile.
     */
    internal val connexionViewModel: ConnexionDialogFragmentViewModel by lazy {
        ViewModelProvider(this).get(ConnexionDialogFragmentViewModel::class.java)
    }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Clearing this in the resume path also disposes the profile-selection subscription added in
     * bindProperties, because clear disposes everything it holds.
     */
    internal val forwardCompositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_stop_forward,
                container,
                false
            )
        binding.viewModel = viewModel
        // Bindings follow the activity's lifecycle rather than this fragment's view lifecycle.
        binding.lifecycleOwner = activity as LifecycleOwner?
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each call adds new subscriptions, so calling it more than once would handle every click
        // more than once.
        bindProperties()

        assert(view != null)
        // The parent is the bottom sheet container, whose CoordinatorLayout params carry the left
        // margin set below.
        val bs = view?.parent as View
        val params = bs.layoutParams as CoordinatorLayout.LayoutParams

        // In portrait the content is turned 90 degrees and pushed right by half the screen width
        // plus 100 dp. For example, with a width of 1080 px and 100 dp equal to 300 px, the margin
        // is 840 px.
        if (SharedPref.read("orientation", "Landscape") == "Portrait") {
            binding.rotateLayoutStopFDialog.setAngle(90)
            params.setMargins(
                (ScreenUtils.getScreenWidth(requireContext()) / 2) + ScreenUtils.dpToPx(
                    requireContext(),
                    100f
                ), 0, 0, 0
            )
        } else {
            // "Landscape" is the default for read, so an unset preference takes this branch.
            binding.rotateLayoutStopFDialog.setAngle(0)
            params.setMargins(
                resources.getDimensionPixelSize(R.dimen.icon_padding_toggle_mini), 0, 0, 0
            )
        }
        bs.layoutParams = params
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // The window fills the screen with fullscreen flags, and system bars are hidden after
            // that.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            if (SharedPref.read("orientation", "Landscape") == "Portrait") {
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationPortrait
            } else
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
            ScreenUtils.hideSytemBars(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom sheet frame exists only once the dialog is laid out. The listener removes
        // itself first, so this runs once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog?
                val bottomSheet =
                    dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behaviour = BottomSheetBehavior.from<FrameLayout?>(bottomSheet!!)
                // A peekHeight of 0 with the expanded state opens the sheet fully, with no
                // collapsed stop.
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.peekHeight = 0
            }
        })
        // The same layout serves the restart case, with the button and title text swapped.
        if (actionType == "resumeForward") {
            binding.negativeButton.text = requireContext().getText(R.string.restart)
            binding.title.text = requireContext().getText(R.string.restartForwardDialogMessage)
        }
    }

    private fun bindProperties() {
        viewModel.onStopForwardClick.subscribe(
            {
                when (actionType) {
                    "changeConnection" -> {
                        // The forward is paused here and resumed with the same forwardFile by the
                        // profile-selection handler after the reconnect.
                        MoJoSDK.getInstance().forwardManager.pause()
                        MoJoSDK.getInstance().disconnect()
                        // Reselect the profile once the disconnection has had time to complete
                        Handler().postDelayed({
                            connexionViewModel.selectProfile(profileId)
                        }, 1000)
                    }
                    "resumeForward" -> {
                        // false emissions are ignored, and the stream stops at the first true.
                        MoJoSDK.getInstance().stateManager.rxCanStartLive().takeUntil { it }
                            .subscribe(
                                { r ->
                                    if (r) {
                                        MoJoSDK.getInstance().forwardManager.resume(forwardFile)
                                        // The first true result ends the subscription, even when it
                                        // comes at once, so the forward is resumed only once.
                                        forwardCompositeDisposable.clear()
                                    }
                                },
                                { throwable ->
                                    Log.d("Error", throwable.message.toString())
                                }
                            ).addTo(forwardCompositeDisposable)
                    }
                    "disconnect" -> {
                        // There is no reselect here, so the forward stays paused after the
                        // disconnect.
                        MoJoSDK.getInstance().forwardManager.pause()
                        MoJoSDK.getInstance().disconnect()
                    }
                }
                // Dismisses as soon as the branch has started, before the delayed reselect or the
                // resume check completes.
                dismiss()
            },
            { throwable ->
                Log.d("Error", throwable.message.toString())
            }
        ).addTo(compositeDisposable)

        // throttleFirst drops repeat selection events within 250 ms, so one selection gives a
        // single reload and connect. Kept with the forward subscriptions, which outlive the sheet,
        // because the reselect comes a second after dismiss.
        connexionViewModel.onProfileSelectSuccess.throttleFirst(250, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    // Reloads the configuration, then connects. Only changeConnection resumes the
                    // paused forward here.
                    MoJoSDK.getInstance().reloadConfiguration()
                    MoJoSDK.getInstance().connect()
                    if (actionType == "changeConnection") MoJoSDK.getInstance().forwardManager.resume(
                        forwardFile
                    )
                },
                { throwable ->
                    Log.d("Error", throwable.message.toString())
                }
            )
            .addTo(forwardCompositeDisposable)

        // Cancel only dismisses, with no SDK calls.
        viewModel.onCancelClick.subscribe(
            {
                dismiss()
            },
            { throwable ->
                Log.d("Error", throwable.message.toString())
            }
        )
            .addTo(compositeDisposable)
    }

    private fun disposeObservers() {
        // dispose, not clear: a disposed CompositeDisposable also disposes anything added later,
        // so this instance cannot subscribe again.
        compositeDisposable.dispose()
    }

    /**
     * Disposing here drops the click subscriptions. The forwardCompositeDisposable is left alone,
     * so a pending resume check or reselect can still complete.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposeObservers()
    }
}
