/*
 * Shows a bottom sheet of actions for one server profile (select, connect, disconnect, edit,
 * delete, cancel), with its buttons bound to ConnexionDialogFragmentViewModel through data
 * binding. onCreateView reads the profile id and connection status from the arguments and derives
 * isSelected and isConnected. onActivityCreated then calls bindProperties, which hands those
 * LiveData to the view model and subscribes to its click streams; each handler acts and then
 * dismisses the sheet. While the SDK reports an active forward, select, connect and disconnect
 * open StopForwardDialogFragment instead of acting directly. onDismiss disposes
 * compositeDisposable, which ends every click and live-state subscription at once.
 */
package com.ralvevia.mojopro.connexionDialogFragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.AddConnexionActivity
import com.ralvevia.mojopro.connexions.addConnexionFragment.AddConnexionFragment
import com.ralvevia.mojopro.databinding.ConnexionDialogFragmentBinding
import com.ralvevia.mojopro.deleteDialogFragment.DeleteBottomDialogFragment
import com.ralvevia.mojopro.enums.ProfileContext
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojopro.forward.stopForwardDialog.StopForwardDialogFragment
import com.ralvevia.mojopro.utils.AudioUtils
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojopro.utils.OnDialogClosed
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ForwardState
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.models.ForwardFile
import com.ralvevia.mojosdk.utils.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import android.util.Log
import java.util.concurrent.TimeUnit

class ConnexionBottomDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: ConnexionDialogFragmentBinding

    /**
     * Fed only by the bindTo call in bindProperties and not exposed outside the class.
     */
    private val _editProfileClicks = PublishSubject.create<Empty>()

    private val _deleteProfileClicks = PublishSubject.create<Empty>()
    /**
     * Re-emits the view model's delete clicks so that outside code can observe them.
     */
    val deleteProfileClicks: Observable<Empty> get() = _deleteProfileClicks

    private var _isSelected = MutableLiveData(false)
    /**
     * Set to true when this profile differs from the SDK's selected profile, and false when it is
     * that profile.
     */
    val isSelected: MutableLiveData<Boolean> get() = _isSelected

    private var _isConnected = MutableLiveData(false)
    val isConnected: MutableLiveData<Boolean> get() = _isConnected

    /**
     * Read from the arguments, then overwritten by saved state on restore; the select and connect
     * paths dereference it with !!.
     */
    var profileId: String? = null

    private val viewModel by lazy {
        ViewModelProvider(this).get(ConnexionDialogFragmentViewModel::class.java)
    }

    private val compositeDisposable = CompositeDisposable()
    private val forwardCompositeDisposable = CompositeDisposable()

    lateinit var dialogFragment: DeleteBottomDialogFragment

    /**
     * Holds the first file reported by onFileProgress; callers check isInitialized before they
     * read it.
     */
    private lateinit var currentForwardFile: ForwardFile

    /**
     * Set to true in onStart; nothing in this class sets it back.
     */
    var dialogState: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(): ConnexionBottomDialogFragment {
            return ConnexionBottomDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_dialog_connexion, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = activity
        // Requires an arguments bundle, because a null bundle throws here; a missing
        // "connectionStatus" key reads as false.
        profileId = this@ConnexionBottomDialogFragment.arguments!!.getString("profileId")
        val connectionStatus =
            this@ConnexionBottomDialogFragment.arguments!!.getBoolean("connectionStatus")
        val selectedServerProfile = MoJoSDK.getInstance().configuration.selectedServerProfile
        // Example: the selected id is "a". For profileId "b", isSelected becomes true and
        // isConnected stays false; for "a", isSelected becomes false and isConnected takes
        // connectionStatus. With no selected profile, both stay false.
        if (selectedServerProfile != null) {
            isSelected.value = selectedServerProfile.id != profileId
            if (selectedServerProfile.id == profileId) {
                isConnected.value = connectionStatus
            }
        }
        return binding.root
    }

    /**
     * Runs after onCreateView, so saved values replace the ones derived from the arguments.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { mInstanceState ->
            val selected = mInstanceState.getBoolean("isSelected")
            val connected = mInstanceState.getBoolean("isConnected")
            isSelected.value = selected
            isConnected.value = connected
            profileId = mInstanceState.getString("profileId")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null LiveData values are stored as false.
        outState.putBoolean("isSelected", isSelected.value ?: false)
        outState.putBoolean("isConnected", isConnected.value ?: false)
        outState.putString("profileId", profileId)
    }

    override fun onStart() {
        super.onStart()
        dialogState = true
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener removes itself on the first layout pass, so the sheet is forced open only
        // once. With peekHeight 0, a collapsed sheet shows none of its content.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog?
                val bottomSheetInternal: FrameLayout =
                    dialog!!.findViewById(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
            }
        })
    }

    /**
     * bindProperties runs here because it dereferences dialog with !!, and the dialog already
     * exists at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindProperties()
        assert(view != null)
        val parent = (view?.parent) as View
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        val display = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        // The sheet's parent sits in a CoordinatorLayout; its side margins are set to
        // icon_padding_toggle_mini.
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        val padding = resources.getDimensionPixelSize(R.dimen.icon_padding_toggle_mini)
        layoutParams.setMargins(padding, 0, padding, 0)
        parent.layoutParams = layoutParams

        dialog?.let {
            // The dialog window fills the screen, hides the status bar, uses DialogAnimation and
            // has its system bars hidden through ScreenUtils.
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            it.window?.attributes?.windowAnimations = R.style.DialogAnimation
            ScreenUtils.hideSytemBars(it)
        }
    }

    private fun bindProperties() {
        viewModel.isSelected = isSelected
        viewModel.isConnected = isConnected
        // throttleFirst keeps one success per second. Example: successes at 0 ms, 400 ms and 1200
        // ms reload the configuration at 0 ms and 1200 ms only.
        viewModel.onProfileSelectSuccess
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                MoJoSDK.getInstance().reloadConfiguration()
            }.addTo(compositeDisposable)

        viewModel.onProfileSelectError
            .subscribe { result -> Logger.e(this, result.name) }
            .addTo(compositeDisposable)

        viewModel.selectProfileClicks
            .subscribe {
                // The stop-forward dialog is used only when a forward is active and a file is
                // known. If a forward is active but no file has arrived yet, the profile is
                // selected directly. The sheet is dismissed on both paths.
                if (MoJoSDK.getInstance().stateManager.forwardState == ForwardState.ACTIVE && ::currentForwardFile.isInitialized) {
                    val stopForwardDialogFragment = StopForwardDialogFragment(
                        "changeConnection",
                        profileId!!,
                        currentForwardFile
                    )
                    activity?.let { activity ->
                        val fm = activity.supportFragmentManager
                        fm?.let { stopForwardDialogFragment.show(it, "stopForwardDialogFragment") }
                    }
                } else {
                    // The view model performs the selection, and its result comes back through
                    // onProfileSelectSuccess or onProfileSelectError above.
                    selectProfile(profileId!!)
                }
                dismiss()
            }
            .addTo(compositeDisposable)

        viewModel.editProfileClicks
            .subscribe {
                profileId?.let {
                    editProfile(it)
                }
                dismiss()
            }.addTo(compositeDisposable)

        // The sheet is dismissed before the delete sheet is shown for the same profile id.
        viewModel.deleteProfileClicks
            .subscribe {
                dismiss()
                profileId?.let {
                    showDeleteBottomSheet(it)
                }
            }.addTo(compositeDisposable)

        viewModel.cancelProfileClicks
            .subscribe {
                dismiss()
            }.addTo(compositeDisposable)

        viewModel.connectProfileClicks
            .subscribe {
                // Follows the same routing as selection, but the direct path calls the SDK's
                // connect, which takes no profile id.
                if (MoJoSDK.getInstance().stateManager.forwardState == ForwardState.ACTIVE && ::currentForwardFile.isInitialized) {
                    val stopForwardDialogFragment =
                        StopForwardDialogFragment("changeConnection", profileId!!, currentForwardFile)
                    activity?.let { activity ->
                        val fm = activity.supportFragmentManager
                        fm?.let { stopForwardDialogFragment.show(it, "stopForwardDialogFragment") }
                    }
                } else {
                    MoJoSDK.getInstance().connect()
                }
                dismiss()
            }.addTo(compositeDisposable)

        viewModel.disconnectProfileClicks
            .subscribe {
                // Disconnecting checks only the forward state, so the stop dialog gets an empty id
                // and no file.
                if (MoJoSDK.getInstance().stateManager.forwardState == ForwardState.ACTIVE) {
                    val stopForwardDialogFragment =
                        StopForwardDialogFragment("disconnect", "", null)
                    activity?.let { activity ->
                        val fm = activity.supportFragmentManager
                        fm?.let { stopForwardDialogFragment.show(it, "stopForwardDialogFragment") }
                    }
                } else {
                    MoJoSDK.getInstance().disconnect()
                }
                dismiss()
            }.addTo(compositeDisposable)
        viewModel.editProfileClicks.bindTo(_editProfileClicks).addTo(compositeDisposable)
        viewModel.deleteProfileClicks.bindTo(_deleteProfileClicks).addTo(compositeDisposable)
        // Only the first reported file is kept; the subscription is dropped afterwards.
        MoJoSDK.getInstance().forwardReactiveListener.onFileProgress().subscribe { file ->
            currentForwardFile = file
            forwardCompositeDisposable.clear()
        }.addTo(forwardCompositeDisposable)

        // Closes the sheet once a live session starts or begins its bandwidth test; errors are
        // only logged.
        MoJoSDK.getInstance().reactiveListener.onLiveStateChange().subscribe({ state ->
            when(state) {
                LiveState.STARTING -> dismiss()
                LiveState.TESTING_BANDWIDTH -> dismiss()
                else -> {}
            }
        }, { error ->
            Log.d("Error", error.message.toString())
        }).addTo(compositeDisposable)

        // Here keyEvent holds the key code and event holds the KeyEvent. Keys are handled only on
        // ACTION_DOWN and only when the host is MainActivity. Returning false leaves every key
        // unconsumed, so the dialog's own handling still sees it.
        dialog!!.setOnKeyListener { dialog, keyEvent, event ->
            if (requireActivity() is MainActivity && event.action == KeyEvent.ACTION_DOWN) {
                // The current volume is read from STREAM_VOICE_CALL and passed to AudioUtils
                // together with MainActivity's max and min bounds.
                val streamMusicVolume =
                    (requireActivity() as MainActivity).audioManger.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                when (keyEvent) {
                    KeyEvent.KEYCODE_VOLUME_UP -> AudioUtils.setVolumeUp(
                        (requireActivity() as MainActivity).audioManger,
                        (requireActivity() as MainActivity).maxVolume,
                        streamMusicVolume,
                        (requireActivity() as MainActivity).minVolume
                    )
                    KeyEvent.KEYCODE_VOLUME_DOWN -> AudioUtils.setVolumeDown(
                        (requireActivity() as MainActivity).audioManger,
                        (requireActivity() as MainActivity).maxVolume,
                        streamMusicVolume,
                        (requireActivity() as MainActivity).minVolume
                    )
                    KeyEvent.KEYCODE_BACK -> dialog.dismiss()
                }
            }
            false
        }
    }

    private fun selectProfile(profileId: String) {
        viewModel.selectProfile(profileId)
    }

    private fun editProfile(profileId: String) {
        editServerProfile(profileId)
    }

    /**
     * Opens the add-connexion screen in EXISTING mode for this profile id.
     */
    private fun editServerProfile(profileId: String) {
        val bundle = Bundle()
        bundle.putSerializable("PROFILE_CONTEXT", ProfileContext.EXISTING)
        bundle.putString("PROFILE_ID", profileId)
        gotToAddConnexion(bundle)
    }

    private fun gotToAddConnexion(bundle: Bundle) {
        // Only the stored value "Portrait" launches AddConnexionActivity as a new task. Any other
        // value, including the "Landscape" default, shows AddConnexionFragment as a dialog on the
        // activity's fragment manager.
        val orientation = SharedPref.read("orientation", "Landscape")
        if (orientation == "Portrait") {
            val intent = Intent(requireActivity(), AddConnexionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val fragment = AddConnexionFragment()
            fragment.arguments = bundle
            activity?.let { activity ->
                val fm = activity.supportFragmentManager
                fm?.let { fragment.show(it, "AddConnexionFragment") }
            }
        }
    }

    /**
     * Replaces any earlier dialogFragment; the id is passed as a Serializable under "profileId".
     */
    private fun showDeleteBottomSheet(profileId: String) {
        dialogFragment = DeleteBottomDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("profileId", profileId)
        dialogFragment.arguments = bundle
        activity?.let { activity ->
            val fm = activity.supportFragmentManager
            fm?.let { dialogFragment.show(it, "DeleteBottomDialogFragment") }
        }
    }

    /**
     * The host activity must implement OnDialogClosed, or this cast throws. The host is notified
     * before the subscriptions are disposed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (requireActivity() as OnDialogClosed).onDialogClosed(true)
        disposeObservers()
        super.onDismiss(dialog)
    }

    private fun disposeObservers() {
        // dispose, unlike clear, is final: any disposable added to this container later is
        // disposed at once.
        compositeDisposable.dispose()
    }
}
