/*
 * Shows a full-screen dialog for creating or editing a server connection profile. onCreateView
 * builds the view model from the fragment arguments, fills the fields and shows or hides them for
 * the stored server type. It also wires the save button to a chain of field checks that ends in
 * viewModel.saveProfile. Text watchers rerun the same check methods on every edit, so error
 * messages follow the typing. A bottom-sheet picker, opened from view model click streams,
 * switches the server type or channel and rewrites visibility, port and credentials to match.
 * observeProperties reacts to save results and SDK live-state changes, and every Rx subscription
 * shares compositeDisposable, which is disposed in onDestroy.
 */
package com.ralvevia.mojopro.connexions.addConnexionFragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.media.AudioManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Display
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.AddConnexionFragmentBinding
import com.ralvevia.mojopro.enums.ProfileContext
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojopro.utils.AudioUtils
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.StringValidation
import com.ralvevia.mojopro.views.customSpinner.SpinnerDialogFragment
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.ServerProfile.ServerType.RalveviaHub
import com.ralvevia.mojosdk.configuration.ServerProfile.ServerType.Manager
import com.ralvevia.mojosdk.configuration.ServerProfile.ServerType.StreamHub
import com.ralvevia.mojosdk.enums.LiveState.STARTING
import com.ralvevia.mojosdk.enums.LiveState.TESTING_BANDWIDTH
import com.ralvevia.mojosdk.enums.SDKResult
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.math.abs

/**
 * Needs fragment arguments, because onCreateView reads them with !! and showSpinnerForFragment
 * reads PROFILE_CONTEXT from them. The banner handlers in observeProperties cast the host to
 * MainActivity, so they throw under any other activity.
 */
class AddConnexionFragment : DialogFragment() {
    /**
     * Set in onCreateView. Every check method and listener reads it, so none of them may run
     * before the view is inflated.
     */
    lateinit var binding: AddConnexionFragmentBinding
    /**
     * Assigned only when createFromBundle returns a model. All later code reads it without a null
     * check.
     */
    private lateinit var viewModel: AddConnexionFragmentViewModel
    /**
     * The dialog captured in onStart. The global layout listener in onViewCreated uses it to hide
     * the system bars again, and does nothing while it is still null.
     */
    var dial: Dialog? = null

    // Values for tracking the swipe.
    private var y1 = 0f
    /**
     * y1 holds the Y of the last ACTION_DOWN and y2 the Y of the latest ACTION_MOVE on the scroll
     * view. Both are in pixels relative to the view.
     */
    private var y2 = 0f
    /**
     * Vertical travel, in pixels, that counts as a swipe. A touch down at y=300 that moves to
     * y=420 travels 120, which is more than 100, so the keyboard is hidden.
     */
    private val MIN_DISTANCE = 100
    /**
     * Snapshot of the view model's AES key taken before the field is filled. checkAES skips all
     * format checks while the view model key still equals it, so a stored key is accepted as is.
     */
    private var aesTmp = ""

    /**
     * Collects every Rx subscription of this fragment. It is disposed once in onDestroy, and per
     * RxJava, anything added to it after that is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    private val TAG = "MojoPro"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root view and the dialog attaches
        // it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_add_connection, container,
            false
        )
        // Lets the layout's data bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        // Throws when the fragment was created without arguments.
        val bundle = this.arguments!!
        // Returns null when the bundle cannot produce a model. The dialog is then dismissed, and
        // viewModel is assigned only in the non-null case.
        val model = AddConnexionFragmentViewModel.createFromBundle(requireContext(), bundle)
        if (model == null)
            dismiss()
        if (model != null)
            viewModel = model
        binding.viewModel = viewModel

        // Toolbar.
        binding.toolbar.findViewById<TextView>(R.id.nameView).text =
            viewModel.getToolbarTitle(
                requireContext(),
                bundle
            )
        // Close only dismisses. Nothing typed is saved.
        binding.toolbar.findViewById<TextView>(R.id.closebtn)
            .setOnClickListener { dismiss() }
        binding.toolbar.findViewById<TextView>(R.id.savebtn)
            .setOnClickListener {
                // Each check runs only if the previous one passed. Validation stops at the first
                // bad field, so later fields keep their old error state until edited. Ralvevia Hub
                // skips the IP, port and AES checks because those fields are hidden for that type.
                if (viewModel.serverProfil.serverType.value == StreamHub || viewModel.serverProfil.serverType.value == Manager) {
//        StreamHub or Manager server.
                    if (checkName(binding.nameEditText.text.toString()))
                        // All conditions are nested, so saveProfile runs only when every check in
                        // the chain returns true.
                        if (checkDeviceName(binding.deviceIdentifierEditText.text.toString()))
                            if (checkIPAddress(binding.ipAddressEditText.text.toString()))
                                if (checkUsername(binding.usernameEditText.text.toString()))
                                    if (checkPassword(binding.passwordEditText.text.toString()))
                                        if (checkPort(binding.atpPortEditText.text.toString()))
                                            if (checkAES(binding.aesKeyEditText.text.toString()))
                                                saveProfile()
                } else {
//        RalveviaHub Server.
                    if (checkName(binding.nameEditText.text.toString()))
                        if (checkDeviceName(binding.deviceIdentifierEditText.text.toString()))
                            if (checkEmailRalveviaHub(binding.usernameEditText.text.toString()))
                                if (checkRalveviaHubPassword(binding.passwordEditText.text.toString()))
                                    saveProfile()
                }
            }

        // Adjusts the layout once for the stored type. StreamHub and Manager keep the layout's
        // default visibility. Only RalveviaHub hides IP and port and locks the AES switch off. A
        // null type changes nothing.
        when (viewModel.serverProfil.serverType.value) {
            StreamHub -> binding.textViewServerType.text = "StreamHub"
            RalveviaHub -> {
                binding.textViewServerType.text = "Ralvevia Hub"
                viewModel.isManager.value = false
                binding.ipLayout.visibility = View.GONE
                binding.atpPortLayout.visibility = View.GONE
                binding.channelTextLayout.visibility = View.VISIBLE
                binding.channelLayout.visibility = View.VISIBLE
                binding.channelDividerLayout.visibility = View.VISIBLE
                binding.aesKeyEnabledSwitchCompat.isChecked = false
                binding.aesKeyEnabledSwitchCompat.isClickable = false
                // For this type the username field carries the account email, so its hint switches
                // to the email label. The watchers then validate it with checkEmailRalveviaHub.
                binding.usernameTextInputLayout.hint = requireContext().getString(R.string.lhcSignupEmail).toString()
            }
            Manager -> {
                binding.textViewServerType.text = "Manager"
                viewModel.isManager.value = true
            }
            else -> {}
        }

        // Each click opens the picker with the server type list. The title string passed here is
        // also the key that routes the picked item to the server-type branch in
        // showSpinnerForFragment.
        viewModel.showSpinnerServerTypeClicks.subscribe {
            showSpinnerForFragment(viewModel.getServerTypes(), getString(R.string.serverType))
        }.addTo(compositeDisposable)
        // The R.string.input title routes the picked value to the channel branch of the item
        // handler.
        viewModel.showSpinnerChannelClicks.subscribe {
            showSpinnerForFragment(viewModel.getChannelProfileIds(), getString(R.string.input))
        }.addTo(compositeDisposable)

        //region *** Edit text listeners.***
        itemEditTextListener()
        // itemEditTextListener has already registered the watchers, so each setText below fires
        // that field's check once. Errors for the loaded values therefore show as soon as the
        // dialog opens.
        itemEditTextFocusListener(
            binding.nameEditText, binding.nameTextInputLayout,
            viewModel.name.value
        )
        itemEditTextFocusListener(
            binding.deviceIdentifierEditText, binding.deviceIdentifierTextInputLayout,
            viewModel.deviceIdentifier.value
        )
        itemEditTextFocusListener(
            binding.ipAddressEditText, binding.ipAddressTextInputLayout,
            viewModel.ipAddress.value
        )
        itemEditTextFocusListener(
            binding.usernameEditText, binding.usernameTextInputLayout,
            viewModel.username.value
        )
        itemEditTextFocusListener(
            binding.passwordEditText, binding.passwordTextInputLayout,
            viewModel.password.value
        )
        // The port is numeric in the view model and is turned into text for the field.
        itemEditTextFocusListener(
            binding.atpPortEditText, binding.atpPortTextInputLayout,
            viewModel.atpPort.value.toString()
        )
        // Taken before the AES field is filled, so the setText on the next call makes checkAES see
        // an unchanged key. The !! throws if the view model has no key.
        aesTmp = viewModel.aesKey.value!!
        itemEditTextFocusListener(
            binding.aesKeyEditText, binding.aesKeyTextInputLayout,
            viewModel.aesKey.value
        )
        //endregion

        dialog!!.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent? ->
            if (requireActivity() is MainActivity && event?.action == KeyEvent.ACTION_DOWN) {
                // Only key-down events from a MainActivity host are handled, so each press acts
                // once and not again on key-up.
                val mainActivity = requireActivity() as MainActivity
                // Read before the change so AudioUtils can step the voice-call volume from its
                // current level within the activity's min and max.
                val currentVolume =
                    mainActivity.audioManger.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                when (keyCode) {
                    KeyEvent.KEYCODE_VOLUME_UP -> AudioUtils.setVolumeUp(
                        mainActivity.audioManger,
                        mainActivity.maxVolume,
                        currentVolume,
                        mainActivity.minVolume
                    )
                    KeyEvent.KEYCODE_VOLUME_DOWN -> AudioUtils.setVolumeDown(
                        mainActivity.audioManger,
                        mainActivity.maxVolume,
                        currentVolume,
                        mainActivity.minVolume
                    )
                    // Back dismisses the dialog directly.
                    KeyEvent.KEYCODE_BACK -> dialog.dismiss()
                }
            }
            // Returning false leaves the event unconsumed, so the dialog's default key handling
            // still runs after the volume or dismiss action.
            false
        }

        return binding.root
    }

    /**
     * Fills one field and shows its end icon only while it has focus. Calling setText here after
     * the watchers exist triggers their validation.
     */
    private fun itemEditTextFocusListener(
        editText: EditText,
        inputLayout: TextInputLayout,
        value: String?
    ) {
        editText.setText(value)
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // Show the end icon only while the field has the focus.
            inputLayout.isEndIconVisible = hasFocus
        }
    }

    /**
     * Makes the dialog full screen every time the fragment starts, and captures the dialog in dial
     * for the layout listener.
     */
    override fun onStart() {
        super.onStart()

        val activity: Activity? = activity
        // Hides the host activity's status bar as well, so the area around the dialog matches.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // Get screen size.
        val display: Display? = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        // Screen height in pixels, used only for the top inset. A 1920 px tall screen gives 1920 /
        // 15 = 128 px of transparent strip above the dialog content.
        val height = size.y
        val dialog = dialog
        dial = dialog
        if (dialog != null) {
            // The window covers the whole screen. The inset background then leaves the top strip
            // transparent.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // Applies the enter and exit animations from R.style.DialogAnimation.
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
            dialog.window?.setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(Color.TRANSPARENT),
                    0,
                    height / 15,
                    0,
                    0
                )
            )
            ScreenUtils.hideSytemBars(dialog)
        }
    }

    /**
     * Sets up the keyboard state, system-bar hiding on layout changes and swipe-to-hide-keyboard
     * on the scroll view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the restored state has isFocused set to true, the soft keyboard starts hidden after
        // recreation.
        if (savedInstanceState?.getBoolean("isFocused") == true)
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Runs on every layout pass. keypadHeight is the root height minus the visible frame
        // height: a root of 1920 with a visible frame from 0 to 1100 gives 820. The test holds for
        // any frame no taller than the root, so the system bars are hidden again after most
        // layouts, keyboard or not.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - (r.bottom - r.top)
            if (keypadHeight >= 0) {
                dial?.let { ScreenUtils.hideSytemBars(it) }
            }
        }
        // Tracks vertical drags on the scroll view to close the keyboard during a scroll.
        view.findViewById<ScrollView>(R.id.scrollView)
            .setOnTouchListener { v, event ->
                when (event.action) {
                    // Each new touch resets the starting point, so distance is measured per
                    // gesture.
                    MotionEvent.ACTION_DOWN -> y1 = event.y
                    MotionEvent.ACTION_MOVE -> {
                        y2 = event.y
                        // abs makes upward and downward drags both count.
                        if (abs(y2 - y1) > MIN_DISTANCE)
                            ScreenUtils.hideKeyboard(this@AddConnexionFragment)
                    }
                }
                // Returning false lets the ScrollView still handle the touch and scroll.
                false
            }
    }

    /**
     * Opens the bottom-sheet picker for either the server type list or the channel list. The type
     * title decides how a picked item is applied. Each call adds one more item subscription, and
     * it stays in compositeDisposable until onDestroy.
     */
    private fun showSpinnerForFragment(spinnerList: List<String>, type: String) {
        // The keyboard is closed before the sheet is shown.
        ScreenUtils.hideKeyboard(this@AddConnexionFragment)
        val spinnerFragment = SpinnerDialogFragment.newInstance(spinnerList, type)
        // replace keeps a single picker fragment in the container. commit is asynchronous, so the
        // fragment attaches after this method returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.spinnerBottomSheetDialogConnexion, spinnerFragment).commit()
        // Resets any rotation left on the container before it is shown.
        binding.spinnerBottomSheetDialogConnexion?.rotation = 0f
        binding.spinnerBottomSheetDialogConnexion?.visibility = View.VISIBLE
        // The host swaps its own sheet containers: the one named spinnerBottomSheetDialog is
        // hidden and the Land one is shown.
        if (requireActivity() is MainActivity) {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.binding.spinnerBottomSheetDialog?.visibility = View.GONE
            mainActivity.binding.spinnerBottomSheetDialogLand?.visibility = View.VISIBLE
        }

        // The cast throws when PROFILE_CONTEXT is missing, since the result is cast to a non-null
        // type.
        val profileContext = arguments?.getSerializable("PROFILE_CONTEXT") as ProfileContext
        // Each picked value is applied to the form according to the picker title it was opened
        // with.
        spinnerFragment.onItemClicks.subscribe { value ->
            when (type) {
                // Matches the same string passed at the server-type click subscription, so both
                // must stay the same resource.
                getString(R.string.serverType) -> {
                    // The display strings matched below are the same labels written in
                    // onCreateView for each type.
                    binding.textViewServerType.text = value
                    when (value) {
                        "StreamHub" -> {
                            // Both the view model's serverType and serverProfil.serverType are
                            // set. The save button and the username and password watchers read
                            // serverProfil.serverType.
                            viewModel.serverType.value = StreamHub
                            // Set before the credential fields are rewritten below. The watchers
                            // fired by those setText calls then validate with the StreamHub rules,
                            // not the old type's.
                            viewModel.serverProfil.serverType
                                .onNext(StreamHub)
                            viewModel.isManager.value = false
                            // Only the other type's default port is swapped. A Manager default of
                            // 9000 becomes 7900, while a custom port such as 8000 is kept.
                            if (viewModel.atpPort.value == 9000) {
                                viewModel.atpPort.onNext(7900)
                                // Keeps the field in step with the new port. The setText also
                                // reruns checkPort.
                                binding.atpPortEditText.setText(viewModel.atpPort.value.toString())
                            }
                            binding.ipLayout.visibility = View.VISIBLE
                            binding.atpPortLayout.visibility = View.VISIBLE
                            binding.channelTextLayout.visibility = View.VISIBLE
                            binding.channelLayout.visibility = View.VISIBLE
                            binding.channelDividerLayout.visibility = View.VISIBLE
                            binding.aesKeyEnabledSwitchCompat.isClickable = true
                            // Restores the username hint, which the RalveviaHub branch replaced
                            // with the email label.
                            binding.usernameTextInputLayout.hint = requireContext().getString(R.string.username).toString()
                            // A new profile gets the preset StreamHub/Manager credentials. An
                            // existing one gets its stored username, not the Ralvevia Hub email, so
                            // switching types back and forth restores the matching login.
                            when (profileContext) {
                                ProfileContext.NEW -> {
                                    // A new profile gets the preset credentials for this server
                                    // type.
                                    binding.usernameEditText.setText("ralvevia")
                                    binding.passwordEditText.setText("safestreams")
                                }
                                ProfileContext.EXISTING -> {
                                    binding.usernameEditText.setText(viewModel.username.value)
                                    binding.passwordEditText.setText(viewModel.password.value)
                                }
                                else -> {}
                            }
                        }
                        "Ralvevia Hub" -> {
                            // Set before the fields are rewritten, so the watchers apply the email
                            // and RalveviaHub password checks to the new text.
                            viewModel.serverType.value = RalveviaHub
                            viewModel.serverProfil.serverType
                                .onNext(RalveviaHub)
                            viewModel.isManager.value = false
                            binding.ipLayout.visibility = View.GONE
                            binding.atpPortLayout.visibility = View.GONE
                            // Ralvevia Hub profiles cannot use an AES key. The switch is forced off
                            // and locked, which also makes checkAES return true.
                            binding.aesKeyEnabledSwitchCompat.isChecked = false
                            binding.aesKeyEnabledSwitchCompat.isClickable = false
                            binding.usernameTextInputLayout.hint = requireContext().getString(R.string.lhcSignupEmail).toString()
                            when (profileContext) {
                                ProfileContext.NEW -> {
                                    // A new profile starts with blank email and password for this
                                    // type. Clearing them also reruns their checks.
                                    binding.usernameEditText.setText("")
                                    binding.passwordEditText.setText("")
                                }
                                // For an existing profile, Ralvevia Hub logs in with the stored
                                // email, not the username, so the username field is filled from
                                // email here.
                                ProfileContext.EXISTING -> {
                                    binding.usernameEditText.setText(viewModel.email.value)
                                    binding.passwordEditText.setText(viewModel.password.value)
                                }
                                else -> {}
                            }
                        }
                        "Manager" -> {
                            // Same order as the StreamHub branch: type first, then fields, so the
                            // watchers use the username and password rules.
                            viewModel.serverType.value = Manager
                            viewModel.serverProfil.serverType
                                .onNext(Manager)
                            // isManager is true only for this type, both here and in onCreateView.
                            viewModel.isManager.value = true
                            // The reverse of the StreamHub swap: 7900 becomes 9000 and any other
                            // port is kept.
                            if (viewModel.atpPort.value == 7900) {
                                viewModel.atpPort.onNext(9000)
                                binding.atpPortEditText.setText(viewModel.atpPort.value.toString())
                            }
                            binding.ipLayout.visibility = View.VISIBLE
                            binding.atpPortLayout.visibility = View.VISIBLE
                            binding.channelTextLayout.visibility = View.VISIBLE
                            binding.channelLayout.visibility = View.VISIBLE
                            binding.channelDividerLayout.visibility = View.VISIBLE
                            binding.aesKeyEnabledSwitchCompat.isClickable = true
                            binding.usernameTextInputLayout.hint = requireContext().getString(R.string.username).toString()
                            when (profileContext) {
                                ProfileContext.NEW -> {
                                    // A new profile gets the same preset credentials as StreamHub.
                                    binding.usernameEditText.setText("ralvevia")
                                    binding.passwordEditText.setText("safestreams")
                                }
                                ProfileContext.EXISTING -> {
                                    binding.usernameEditText.setText(viewModel.username.value)
                                    binding.passwordEditText.setText(viewModel.password.value)
                                }
                                else -> {}
                            }
                        }
                    }
                }
                getString(R.string.input) -> {
                    // The picked channel id goes to the view model and to the label. No validation
                    // is done on it.
                    viewModel.channelProfileId.onNext(value)
                    binding.textChannelProfileId.text = value
                }
            }
        }.addTo(compositeDisposable)
    }

    //region *** Check value.***
    private fun itemEditTextListener() {
        // Each watcher reruns its field's check on every change and ignores the Boolean result.
        // Only the error shown on the layout changes.
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkName(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.deviceIdentifierEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkDeviceName(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.ipAddressEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIPAddress(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.usernameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The server type is read on every keystroke, so after a type switch, later edits
                // follow the new type's rules.
                if (viewModel.serverProfil.serverType.value == RalveviaHub)
                    checkEmailRalveviaHub(s)
                else
                    checkUsername(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (viewModel.serverProfil.serverType.value == RalveviaHub)
                    checkRalveviaHubPassword(s)
                else
                    checkPassword(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.atpPortEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Validated on each change, so partial input such as an empty field shows the port
                // error until a number in range is typed.
                checkPort(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.aesKeyEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // checkAES reads the view model's key and switch as well as this text.
                checkAES(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }
    //endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs after onViewCreated, so requireView inside observeProperties has a view to search.
        super.onActivityCreated(savedInstanceState)
        observeProperties()
    }

    //region *** Observe Properties from viewModel.***
    private fun observeProperties() {
        // distinctUntilChanged drops a repeated equal profile. The shared preference flag lets the
        // block run only while it is false, so only the first profile added under this app's
        // storage is selected, reloaded, optionally connected and followed by a new MainActivity.
        // Later additions do nothing here.
        viewModel.onServerProfileAdded
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(
                { serverP ->
                    val sharedPreferences = requireActivity().getSharedPreferences("listServerProfile", Context.MODE_PRIVATE)
                    // The flag is read and written in the preferences file of the same name,
                    // private to the app.
                    if (!sharedPreferences.getBoolean("listServerProfile", false)){
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("listServerProfile", true)
                        // apply writes asynchronously. The flag is already set in memory for any
                        // later read.
                        editor.apply()
                        // Selects the new profile by id, then reloads configuration. connect is
                        // called only when the profile has auto-connect enabled.
                        MoJoSDK.getInstance().selectServerProfile(serverP.id)
                        MoJoSDK.getInstance().reloadConfiguration()
                        if (serverP.autoConnectEnabled)
                            MoJoSDK.getInstance().connect()
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        startActivity(intent)
                    }
                }, { Log.e("AddConnexionFragment", "Error: ${it.message}") }
            )
            .addTo(compositeDisposable)
        // Ties the AES switch state to the AES key input layout. The returned disposable is kept
        // with the others.
        viewModel.aesKeyEnabled.bindTo(requireView().findViewById(R.id.aesKeyTextInputLayout))
            .addTo(compositeDisposable)
        // A successful save closes the dialog. The profile list itself is not touched here.
        viewModel.onServerProfileSaveSuccess
            .subscribe {
                dismiss()
            }
            .addTo(compositeDisposable)

        // A duplicate connection name shows a banner and leaves the dialog open so the name can be
        // changed.
        viewModel.onServerProfileExist
            .subscribe {
                (requireActivity() as MainActivity)
                        .displayBanner(
                            requireContext().resources.getString(R.string.connectionNameAlreadyExists),
                            isRed = false, isCross = false,
                            isSuccess = false,
                            actionName = "",
                            duration = 3000,
                            isForLive = false
                        )
            }
            .addTo(compositeDisposable)
        // Any save error shows the same generic banner. The SDKResult value is not shown to the
        // user.
        viewModel.onServerProfileSaveError
            .subscribe { result: SDKResult ->
                (requireActivity() as MainActivity)
                        .displayBanner(
                            requireContext().resources.getString(R.string.anErrorOccurred),
                            isRed = false, isCross = false,
                            isSuccess = false,
                            actionName = "",
                            duration = 3000,
                            isForLive = false
                        )
            }
            .addTo(compositeDisposable)
        // Closes the dialog when the SDK live state becomes TESTING_BANDWIDTH or STARTING. Every
        // other state leaves it open.
        MoJoSDK.getInstance().reactiveListener.onLiveStateChange()
            .subscribe(
                {
                    when (it) {
                        TESTING_BANDWIDTH -> dismiss()
                        STARTING -> dismiss()
                        else -> { }
                    }
                }, { Log.e("AddConnexionFragment", "Error: ${it.message}") }
            )
            .addTo(compositeDisposable)
    }
    //endregion

    //region *** Check data validation.***
    private fun checkName(charSequence: CharSequence): Boolean {
        // Two stages. StringValidation.checkEditText tests the text against the layout,
        // NAME_MAX_CHARACTER and the given message, then the character rule is applied. Only when
        // both pass is the error cleared and true returned.
        if (StringValidation.checkEditText(
                requireContext(),
                binding.nameTextInputLayout,
                charSequence,
                StringValidation.NAME_MAX_CHARACTER,
                R.string.nameShouldContainXCharacters
            )
        ) {
            if (StringValidation.isValidForConnectionRename(charSequence.toString())) {
                binding.nameTextInputLayout.isErrorEnabled = false
                return true
            } else {
                binding.nameTextInputLayout.error = getString(R.string.canNotContainSpecialCharacters)
            }
        }
        // Reached by every failing path. Only this check switches the end icon to custom mode.
        binding.nameTextInputLayout.endIconMode =
            TextInputLayout.END_ICON_CUSTOM
        return false
    }
    /**
     * The device identifier must pass the length check and then contain no spaces or special
     * characters.
     */
    private fun checkDeviceName(charSequence: CharSequence): Boolean {
        if (StringValidation.checkEditText(
                requireContext(),
                binding.deviceIdentifierTextInputLayout,
                charSequence,
                StringValidation.DEVICE_IDENTIFIER_MAX_CHARACTER,
                R.string.deviceIdentifierShouldContainXCharacters
            )
        ) {
            if (StringValidation.hasNoSpaceOrSpecialCharacters(charSequence.toString())) {
                binding.deviceIdentifierTextInputLayout.isErrorEnabled = false
                return true
            } else {
                binding.deviceIdentifierTextInputLayout.error =
                    getString(R.string.canNotContainSpaceOrSpecialCharacters)
            }
        }
        return false
    }
    /**
     * The IP field must pass the length check and then StringValidation.isIpAddressValid.
     */
    private fun checkIPAddress(charSequence: CharSequence): Boolean {
        if (StringValidation.checkEditText(
                requireContext(),
                binding.ipAddressTextInputLayout,
                charSequence,
                StringValidation.IP_ADDRESS_MAX_CHARACTER,
                R.string.ipAdressShouldContainXCharacters
            )
        ) {
            if (StringValidation.isIpAddressValid(charSequence.toString())) {
                binding.ipAddressTextInputLayout.isErrorEnabled = false
                return true
            } else {
                binding.ipAddressTextInputLayout.error = getString(R.string.invalidIpAddress)
            }
        }
        return false
    }
    /**
     * Uses the username-specific checkEditTextForUsername for the first stage. The characters must
     * then be alphanumeric or underscore.
     */
    private fun checkUsername(charSequence: CharSequence): Boolean {
        if (StringValidation.checkEditTextForUsername(
                requireContext(),
                binding.usernameTextInputLayout,
                charSequence,
                StringValidation.USERNAME_MAX_CHARACTER,
                R.string.usernameShouldContainXCharacters
            )
        ) {
            if (StringValidation.containsOnlyAlphanumericCharactersAndUnderscore(
                    charSequence.toString()
                )
            ) {
                binding.usernameTextInputLayout.isErrorEnabled = false
                return true
            } else {
                binding.usernameTextInputLayout.error =
                    getString(R.string.restrictedToAlphanumericCharactersAndUnderscores)
            }
        }
        return false
    }
    /**
     * Used for StreamHub and Manager passwords, with PASSWORD_MAX_CHARACTER as the limit.
     */
    private fun checkPassword(charSequence: CharSequence): Boolean {
        if (StringValidation.checkEditText(
                requireContext(),
                binding.passwordTextInputLayout,
                charSequence,
                StringValidation.PASSWORD_MAX_CHARACTER,
                R.string.passwordShouldContainXCharacters
            )
        ) {
            if (StringValidation.containsOnlyAlphanumericCharactersAndUnderscore(
                    charSequence.toString()
                )
            ) {
                binding.passwordTextInputLayout.isErrorEnabled = false
                return true
            } else {
                binding.passwordTextInputLayout.error =
                    getString(R.string.restrictedToAlphanumericCharactersAndUnderscores)
            }
        }
        return false
    }
    /**
     * Used when the type is RalveviaHub. Errors go to the username layout because that field holds
     * the email for this type.
     */
    private fun checkEmailRalveviaHub(charSequence: CharSequence): Boolean {
        if (StringValidation.checkEditText(
                requireContext(),
                binding.usernameTextInputLayout,
                charSequence,
                StringValidation.EMAIL_AVIWESTHUB_MAX_CHARACTER,
                R.string.emailShouldContainXCharacters
            )
        ) {
            if (StringValidation.isEmailValid(charSequence.toString())) {
                binding.usernameTextInputLayout.isErrorEnabled = false
                return true
            } else {
                binding.usernameTextInputLayout.error = getString(R.string.lhcSignupWrongEmail)
            }
        }
        return false
    }
    /**
     * Same character rule as checkPassword, but with the RalveviaHub password limit.
     */
    private fun checkRalveviaHubPassword(charSequence: CharSequence): Boolean {
        if (StringValidation.checkEditText(
                requireContext(),
                binding.passwordTextInputLayout,
                charSequence,
                StringValidation.PASSWORD_AVIWESTHUB_MAX_CHARACTER,
                R.string.passwordShouldContainXCharacters
            )
        ) {
            if (StringValidation.containsOnlyAlphanumericCharactersAndUnderscore(
                    charSequence.toString()
                )
            ) {
                binding.passwordTextInputLayout.isErrorEnabled = false
                return true
            } else {
                binding.passwordTextInputLayout.error =
                    getString(R.string.restrictedToAlphanumericCharactersAndUnderscores)
            }
        }
        return false
    }
    /**
     * Three stages: the length check, then a space check, then parse and range. A space gets its
     * own message before any parsing is tried.
     */
    private fun checkPort(charSequence: CharSequence): Boolean {
        if (StringValidation.checkEditText(
                requireContext(),
                binding.atpPortTextInputLayout,
                charSequence,
                StringValidation.PORT_MAX_CHARACTER,
                R.string.portShouldBeFrom0To65535
            )
        ) {
            if (StringValidation.containsSpaceCharacters(charSequence.toString())) {
                binding.atpPortTextInputLayout.error =
                    getString(R.string.canNotContainSpaceCharacters)
            } else {
                // Stays -1 when the text is not an Int, such as letters or a value too big for
                // Int. It is then tested against the same range as a parsed number.
                var port = -1
                try {
                    port = charSequence.toString().toInt()

                } catch (e: NumberFormatException) {
                    e.stackTrace
                }
                // The range is inclusive at both ends, so PORT_MIN_NUMBER and PORT_MAX_NUMBER
                // themselves pass.
                if ((port in StringValidation.PORT_MIN_NUMBER..StringValidation.PORT_MAX_NUMBER)) {
                    binding.atpPortTextInputLayout.isErrorEnabled = false
                    return true
                } else {
                    binding.atpPortTextInputLayout.error =
                        getString(R.string.portShouldBeFrom0To65535)
                }
            }
        }
        return false
    }
    /**
     * Decides by the switch and the view model key. A null switch gives false, and a switch that
     * is off gives true. When the switch is on, a null key gives false, and a key still equal to
     * aesTmp gives true without looking at the text. Otherwise the text must pass the length
     * check, a minimum trimmed length and an alphanumeric rule.
     */
    private fun checkAES(charSequence: CharSequence): Boolean {
        if (viewModel.aesKeyEnabled.value != null) {
            if (viewModel.aesKeyEnabled.value == true) {
                if (viewModel.aesKey.value == null)
                    return false
                // The comparison uses the view model's key and the load-time snapshot, not the
                // text passed in.
                if (!viewModel.aesKey.value.equals(aesTmp)) {
                    if (StringValidation.checkEditText(
                            requireContext(),
                            binding.aesKeyTextInputLayout,
                            charSequence,
                            StringValidation.AES_KEY_MAX_CHARACTER,
                            R.string.aesKeyShouldContainXCharacters
                        )
                    ) {
                        // Leading and trailing spaces are trimmed only for this minimum count. The
                        // alphanumeric rule below sees the untrimmed text.
                        if (charSequence.trim().length < StringValidation.AES_KEY_MIN_CHARACTER) {
                            binding.aesKeyTextInputLayout.error =
                                getString(R.string.aesKeyShouldContainXCharacters)
                            return false
                        } else {
                            if (StringValidation.containsOnlyAlphanumericCharacters(
                                    charSequence.toString()
                                )
                            ) {
                                binding.aesKeyTextInputLayout.isErrorEnabled = false
                                return true
                            } else {
                                binding.aesKeyTextInputLayout.error =
                                    getString(R.string.restrictedToAlphanumericCharacters)
                                return false
                            }
                        }
                    } else
                        return false
                }
            }
            // Reached when the switch is off, or when it is on and the key is unchanged since
            // load.
            return true
        }
        return false
    }
    //endregion

    private fun saveProfile() {
        // Results come back asynchronously through the save success, duplicate and error streams
        // observed in observeProperties.
        viewModel.saveProfile()
    }

    override fun onDestroy() {
        // Dispose runs before super so no Rx callback reaches the fragment after it is destroyed.
        disposeObservers()
        super.onDestroy()
    }

    //region *** compositeDisposable.***
    private fun disposeObservers() {
        // After dispose, the composite cannot hold new subscriptions, so anything added later is
        // disposed at once.
        compositeDisposable.dispose()
    }
    //endregion
}
