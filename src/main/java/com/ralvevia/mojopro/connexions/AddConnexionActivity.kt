/*
 * Shows a form for creating or editing a server connection profile and hands the result to
 * AddConnexionViewModel. onCreate builds the view model from the intent extras, lays the form out
 * for the loaded server type, attaches per-field validators, and then subscribes to the view
 * model's result streams in observeProperties. Every check* method sets or clears the error on its
 * TextInputLayout and returns whether the field is acceptable. The save button chains these checks
 * before calling the view model's save, and the outcome comes back as added, saved, already-exists
 * or error events. A bottom-sheet spinner picks the server type or channel and rewrites both the
 * view model and the visible fields. All Rx subscriptions share one CompositeDisposable, which is
 * disposed in onDestroy.
 */
package com.ralvevia.mojopro.connexions

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.emptyConnexionsActivity.EmptyConnexionsActivity
import com.ralvevia.mojopro.databinding.AddConnexionBinding
import com.ralvevia.mojopro.enums.ProfileContext
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojopro.splash.SplashActivity
import com.ralvevia.mojopro.utils.AudioUtils
import com.ralvevia.mojopro.utils.PermissionCheck
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojopro.utils.StringValidation
import com.ralvevia.mojopro.views.customSpinner.SpinnerDialogFragment
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.managers.OnPermissionGranted
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import kotlin.math.abs
import kotlin.system.exitProcess

class AddConnexionActivity : AppCompatActivity(), OnPermissionGranted {

    /**
     * The first read of binding calls setContentView, so the layout is inflated at that moment. In
     * onCreate that happens at the lifecycleOwner assignment, after the permission and restart
     * check.
     */
    val binding: AddConnexionBinding by lazy {
        DataBindingUtil.setContentView<AddConnexionBinding>(this, R.layout.activity_add_connection)
    }

    /**
     * Threshold in pixels, since MotionEvent.y is in pixels, for the vertical drag on the scroll
     * view that hides the keyboard.
     */
    private val MIN_DISTANCE = 100

    /**
     * y1 is the touch-down position and y2 is the latest move position; the scroll listener in
     * observeProperties compares the two.
     */
    private var y1: Float = 0f
    private var y2: Float = 0f

    /**
     * The AES key as loaded when the form opened. checkAES treats a key equal to this snapshot as
     * already valid and skips its format checks.
     */
    private var aesTmp = ""

    /**
     * Always this activity; it is set in onCreate before any check* method can run.
     */
    private lateinit var context: Context
    /**
     * Assigned in onCreate from the intent bundle. If that fails, the activity finishes and
     * returns before anything reads it.
     */
    private lateinit var viewModel: AddConnexionViewModel

    /**
     * Holds every subscription made here, including one more each time a spinner is shown, so that
     * all of them end together in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    lateinit var audioManger: AudioManager
    /**
     * Bounds of STREAM_VOICE_CALL that are passed to AudioUtils with every volume key press.
     */
    var maxVolume: Int = 0
    /**
     * Below API 28 the platform has no getStreamMinVolume, so 1 is used as the floor.
     */
    var minVolume: Int = 0

    /**
     * dispatchKeyEvent reads audioManger for every key, so this has to run before key events
     * arrive. onCreate calls it right after the view model is set.
     */
    private fun initAudioManagerParameters() {
        audioManger = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManger.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        minVolume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            audioManger.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL)
        } else 1
    }

    /**
     * Volume keys drive the voice-call stream and are consumed (true is returned without calling
     * super) so the system volume handling does not also run. Only ACTION_DOWN changes the level,
     * so one press moves it one step.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode

        var ret = true

        // The current level is read on every key event, including non-volume keys, before the key
        // code is examined.
        val currentVolume = audioManger.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> if (action == KeyEvent.ACTION_DOWN) {
                AudioUtils.setVolumeUp(audioManger, maxVolume, currentVolume, minVolume)
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> if (action == KeyEvent.ACTION_DOWN) {
                AudioUtils.setVolumeDown(audioManger, maxVolume, currentVolume, minVolume)
            }
            else -> {
                // Keys other than volume go through normal dispatch, and that result is returned.
                // For volume keys ret stays true, so ACTION_UP is consumed as well.
                ret = super.dispatchKeyEvent(event)
            }
        }

        return ret
    }

    /**
     * The system bars are hidden again each time the activity becomes visible. The 500L value is
     * passed straight to ScreenUtils.systemUIListener.
     */
    override fun onStart() {
        super.onStart()
        ScreenUtils.hideSystemUI(this)
        ScreenUtils.systemUIListener(this, 500L)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only regaining focus re-hides the system UI; losing focus leaves it alone.
        if (hasFocus) {
            ScreenUtils.hideSystemUI(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the activity is recreated from saved state and the camera/microphone, media or
        // phone-state permission is missing, the SDK is initialised and the app restarts from the
        // splash screen. exitProcess inside restartApp stops the rest of onCreate from running.
        if (savedInstanceState != null && !checkAll()) {
            MoJoSDK.getInstance(this).initialize(applicationContext)
            restartApp()
        }

        this.context = this

        binding.lifecycleOwner = this

        // The screen stays on for as long as this form is in the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Extras are required. Without them onCreate throws and the activity cannot start.
        val bundle = intent.extras ?: throw NullPointerException()

        // A null result finishes the activity and returns at once. binding.viewModel, the
        // listeners and the subscriptions below are then never set.
        val add = AddConnexionViewModel.createFromBundle(context, bundle)
        add?.let {
            viewModel = it
        } ?: run {
            finish()
            return
        }

        binding.viewModel = viewModel

        initAudioManagerParameters()

        // The SDK preview is stopped while the form is open; nothing in this activity restarts it.
        MoJoSDK.getInstance().stopPreview()

        binding.toolbar.findViewById<TextView>(R.id.nameView).text = viewModel.getToolbarTitle(context, bundle)

        // Closing finishes this form. The "listServerProfile" preference flag is set only after a
        // first profile has been added (see observeProperties). While it is still false, the
        // empty-connections screen is opened in place of this one.
        binding.toolbar.findViewById<TextView>(R.id.closebtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                val sharedPref = getSharedPreferences("listServerProfile", Context.MODE_PRIVATE)
                val isListServerProfile = sharedPref.getBoolean("listServerProfile", false)
                if (!isListServerProfile)
                    startActivity(Intent(this@AddConnexionActivity, EmptyConnexionsActivity::class.java))
            }
        })

        // Validation and saving start only here. The text watchers show errors as the user types,
        // but they never save.
        binding.toolbar.findViewById<TextView>(R.id.savebtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // StreamHub and Manager need an address, port, username, password and AES check;
                // every other type, such as Ralvevia Hub, is checked by e-mail and password only.
                // Each check runs only when the ones before it passed, so only the first failing
                // field shows its error.
                if (viewModel.serverProfil.serverType.value != ServerProfile.ServerType.StreamHub && viewModel.serverProfil.serverType.value != ServerProfile.ServerType.Manager) {
                    if (checkName(binding.nameEditText.text.toString())) {
                        if (checkDeviceName(binding.deviceIdentifierEditText.text.toString())) {
                            if (checkEmailRalveviaHub(binding.usernameEditText.text.toString())) {
                                if (checkRalveviaHubPassword(binding.passwordEditText.text.toString())) {
                                    saveProfile()
                                }
                            }
                        }
                    }
                } else {
                    if (checkName(binding.nameEditText.text.toString())) {
                        if (checkDeviceName(binding.deviceIdentifierEditText.text.toString())) {
                            if (checkIPAddress(binding.ipAddressEditText.text.toString())) {
                                if (checkUsername(binding.usernameEditText.text.toString())) {
                                    if (checkPassword(binding.passwordEditText.text.toString())) {
                                        if (checkPort(binding.atpPortEditText.text.toString())) {
                                            if (checkAES(binding.aesKeyEditText.text.toString())) {
                                                saveProfile()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        // Sets the initial form layout for the loaded type. StreamHub leaves isManager as the view
        // model set it; Ralvevia Hub hides address and port and forces AES off and unclickable.
        when (viewModel.serverProfil.serverType.value) {
            ServerProfile.ServerType.StreamHub -> {
                binding.textViewServerType.text = "StreamHub"
            }
            ServerProfile.ServerType.Manager -> {
                binding.textViewServerType.text = "Manager"
                viewModel.isManager.value = true
            }
            ServerProfile.ServerType.RalveviaHub -> {
                binding.textViewServerType.text = "Ralvevia Hub"
                viewModel.isManager.value = false
                binding.ipLayout.visibility = View.GONE
                binding.atpPortLayout.visibility = View.GONE
                // The initial RalveviaHub layout still shows the channel rows, while the IP
                // address and port rows are hidden.
                binding.channelTextLayout.visibility = View.VISIBLE
                binding.channelLayout.visibility = View.VISIBLE
                binding.channelDividerLayout.visibility = View.VISIBLE
                binding.aesKeyEnabledSwitchCompat.isChecked = false
                binding.aesKeyEnabledSwitchCompat.isClickable = false
                binding.usernameTextInputLayout.hint = getString(R.string.lhcSignupEmail)
            }
        }

        // The spinner title doubles as a tag. The item handler in showSpinnerForActivity compares
        // it with R.string.serverType to decide which list the picked value came from.
        viewModel.showSpinnerServerTypeClicks
            .subscribe({
                showSpinnerForActivity(viewModel.getServerTypes().toMutableList(), getString(R.string.serverType))
            }, {
                Log.e("AddConnexionActivity", "${it.message}")
            })
            .addTo(compositeDisposable)

        // Titled with R.string.input, which the item handler matches to route the picked value
        // into channelProfileId.
        viewModel.showSpinnerChannelClicks
            .subscribe({
                showSpinnerForActivity(viewModel.getChannelProfileIds().toMutableList(), getString(R.string.input))
            }, {
                Log.e("AddConnexionActivity", "${it.message}")
            })
            .addTo(compositeDisposable)

        // The watchers are attached before the initial setText calls below. Filling each field
        // therefore fires its validator once, so a loaded profile with an empty or invalid value
        // shows its error as soon as the form opens.
        itemEditTextListener()
        itemEditTextFocusListener(binding.nameEditText, binding.nameTextInputLayout, viewModel.name.value)
        itemEditTextFocusListener(binding.deviceIdentifierEditText, binding.deviceIdentifierTextInputLayout, viewModel.deviceIdentifier.value)
        itemEditTextFocusListener(binding.ipAddressEditText, binding.ipAddressTextInputLayout, viewModel.ipAddress.value)
        itemEditTextFocusListener(binding.usernameEditText, binding.usernameTextInputLayout, viewModel.username.value)
        itemEditTextFocusListener(binding.passwordEditText, binding.passwordTextInputLayout, viewModel.password.value)
        itemEditTextFocusListener(binding.atpPortEditText, binding.atpPortTextInputLayout, viewModel.atpPort.value.toString())
        // The snapshot is taken before the AES field is filled. The checkAES call fired by that
        // setText then sees an unchanged key and accepts it. A null stored key throws here.
        aesTmp = viewModel.aesKey.value ?: throw NullPointerException()
        itemEditTextFocusListener(binding.aesKeyEditText, binding.aesKeyTextInputLayout, viewModel.aesKey.value)

        // The orientation stored under "orientation" locks the screen, with "Portrait" as the
        // default. The spinner container gets 250 dp in landscape and 380 dp in portrait,
        // converted to pixels.
        val isLandscape = SharedPref.read("orientation", "Portrait") == "Landscape"
        if (isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            findViewById<FragmentContainerView>(R.id.spinnerBottomSheetDialog).layoutParams.height = ScreenUtils.dpToPx(context, 250f)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            findViewById<FragmentContainerView>(R.id.spinnerBottomSheetDialog).layoutParams.height = ScreenUtils.dpToPx(context, 380f)
        }

        // Runs last, once viewModel is set and the layout exists. It subscribes to the save
        // outcomes and uses findViewById for the AES layout and scroll view.
        observeProperties()
    }

    /**
     * finish and startActivity are queued first; exitProcess(0) then ends the whole process, so
     * the splash screen starts in a fresh process.
     */
    private fun restartApp() {
        finish()
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)
        exitProcess(0)
    }

    /**
     * Returns true only when all three permission checks pass. The && chain stops at the first one
     * that fails.
     */
    private fun checkAll(): Boolean {
        if (PermissionCheck.checkCameraAndMicrophone(this.application)
            && PermissionCheck.checkMediaAccess(this.application)
            && PermissionCheck.checkPhoneState(this.application)
        ) {
            return true
        }
        return false
    }

    /**
     * An empty body, so a permission result has no effect on this screen.
     */
    override fun onPermissionGranted(granted: Boolean) {}

    /**
     * After the default back handling, the same flag check as the close button decides whether the
     * empty-connections screen is opened.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        finish()

        val sharedPref = getSharedPreferences("listServerProfile", Context.MODE_PRIVATE)
        val isListServerProfile = sharedPref.getBoolean("listServerProfile", false)
        if (!isListServerProfile)
            startActivity(Intent(this, EmptyConnexionsActivity::class.java))
    }

    /**
     * Replaces whatever spinner fragment is in the container, shows the container and subscribes
     * to the new fragment's item clicks. Earlier subscriptions stay in compositeDisposable until
     * onDestroy.
     */
    private fun showSpinnerForActivity(spinnerList: MutableList<String>, type: String) {
        ScreenUtils.hideKeyboard(this)

        val spinnerBottom = SpinnerDialogFragment.newInstance(spinnerList, type)
        supportFragmentManager?.let {
            val transaction: FragmentTransaction = it.beginTransaction()
            transaction?.let {
                val fragment = it.replace(R.id.spinnerBottomSheetDialog, spinnerBottom, "SpinnerBottomDialogFragment")
                fragment?.let {
                    fragment.commit()
                }
            }
        }
        binding.spinnerBottomSheetDialog?.visibility = View.VISIBLE

        // PROFILE_CONTEXT has to be in the extras, because the cast is to a non-null
        // ProfileContext. NEW and EXISTING choose how the credential fields are refilled below.
        val profileContext: ProfileContext? = intent?.extras?.getSerializable("PROFILE_CONTEXT") as ProfileContext

        spinnerBottom.onItemClicks
            .subscribe(Consumer {
                // Plain text in the "StreamHub", "Manager" and "Ralvevia Hub" cases must match the
                // labels returned by getServerTypes for a pick to change the type.
                if (type == getString(R.string.serverType)) {
                    binding.textViewServerType.text = it
                    when (it) {
                        "StreamHub" -> {
                            // Both serverType holders are updated before any field is refilled.
                            // The username and password watchers and the save button read
                            // serverProfil.serverType, so the refill is validated with the rules
                            // of the new type.
                            viewModel.serverType.value = ServerProfile.ServerType.StreamHub
                            viewModel.serverProfil.serverType.onNext(ServerProfile.ServerType.StreamHub)
                            viewModel.isManager.value = false
                            // Swap the Manager default port for the StreamHub one
                            if (viewModel.atpPort.value == 9000) {
                                viewModel.atpPort.onNext(7900)
                                binding.atpPortEditText.setText(viewModel.atpPort.value.toString())
                            }
                            binding.ipLayout.visibility = View.VISIBLE
                            binding.atpPortLayout.visibility = View.VISIBLE
                            binding.channelTextLayout.visibility = View.VISIBLE
                            binding.channelLayout.visibility = View.VISIBLE
                            binding.channelDividerLayout.visibility = View.VISIBLE
                            binding.aesKeyEnabledSwitchCompat.isClickable = true
                            binding.usernameTextInputLayout.hint = getString(R.string.username)
                            // NEW fills fixed default credentials, EXISTING restores the stored
                            // username and password, and any other context leaves the typed values
                            // alone. Each setText fires that field's watcher again.
                            when (profileContext) {
                                ProfileContext.NEW -> {
                                    binding.usernameEditText.setText("defaultuser")
                                    binding.passwordEditText.setText("YOUR_DEFAULT_PASSWORD")
                                }
                                ProfileContext.EXISTING -> {
                                    binding.usernameEditText.setText(viewModel.username.value)
                                    binding.passwordEditText.setText(viewModel.password.value)
                                }
                                else -> {
                                }
                            }
                        }
                        "Manager" -> {
                            viewModel.serverType.value = ServerProfile.ServerType.Manager
                            viewModel.serverProfil.serverType.onNext(ServerProfile.ServerType.Manager)
                            viewModel.isManager.value = true
                            // Swap the StreamHub default port for the Manager one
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
                            binding.usernameTextInputLayout.hint = getString(R.string.username)
                            when (profileContext) {
                                ProfileContext.NEW -> {
                                    binding.usernameEditText.setText("defaultuser")
                                    binding.passwordEditText.setText("YOUR_DEFAULT_PASSWORD")
                                }
                                ProfileContext.EXISTING -> {
                                    binding.usernameEditText.setText(viewModel.username.value)
                                    binding.passwordEditText.setText(viewModel.password.value)
                                }
                                else -> {
                                }
                            }
                        }
                        "Ralvevia Hub" -> {
                            // The type is pushed before the fields are cleared or refilled, so the
                            // watchers use the e-mail and RalveviaHub password rules. Clearing on
                            // NEW therefore shows the e-mail and password errors for empty text.
                            viewModel.serverType.value = ServerProfile.ServerType.RalveviaHub
                            viewModel.serverProfil.serverType.onNext(ServerProfile.ServerType.RalveviaHub)
                            viewModel.isManager.value = false
                            binding.ipLayout.visibility = View.GONE
                            binding.atpPortLayout.visibility = View.GONE
                            binding.aesKeyEnabledSwitchCompat.isChecked = false
                            binding.aesKeyEnabledSwitchCompat.isClickable = false
                            binding.usernameTextInputLayout.hint = getString(R.string.lhcSignupEmail)
                            when (profileContext) {
                                ProfileContext.NEW -> {
                                    binding.usernameEditText.setText("")
                                    binding.passwordEditText.setText("")
                                }
                                ProfileContext.EXISTING -> {
                                    // Ralvevia Hub uses the e-mail as its login, so the username
                                    // field is filled from the stored e-mail, not the username.
                                    binding.usernameEditText.setText(viewModel.email.value)
                                    binding.passwordEditText.setText(viewModel.password.value)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                } else if (type == getString(R.string.input)) {
                    // A channel pick only updates channelProfileId and its label; the server type
                    // and the other fields stay as they are.
                    viewModel.channelProfileId.onNext(it)
                    binding.textChannelProfileId.text = it
                }
            }, Consumer {
                Log.e("AddConnexionActivity", "${it.message}")
            })
            .addTo(compositeDisposable)
    }

    /**
     * Filling the field here fires the text watcher that itemEditTextListener attached, so the
     * value is validated as soon as it is loaded.
     */
    private fun itemEditTextFocusListener(editText: EditText, textInputLayout: TextInputLayout, value: String?) {
        editText.setText(value)
        // Offer the clear-text icon only while the field is focused
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            textInputLayout.endIconMode = if (hasFocus) TextInputLayout.END_ICON_CLEAR_TEXT else TextInputLayout.END_ICON_NONE
        }
    }

    /**
     * Each field is checked on every text change with the same check method that the save button
     * uses. Username and password choose their rule from the server type current at each change,
     * not the type the form opened with.
     */
    private fun itemEditTextListener() {
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkName(s)
            }
        })
        binding.deviceIdentifierEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkDeviceName(s)
            }
        })
        binding.ipAddressEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIPAddress(s)
            }
        })
        binding.usernameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (viewModel.serverProfil.serverType.value == ServerProfile.ServerType.RalveviaHub) {
                    checkEmailRalveviaHub(s)
                } else {
                    checkUsername(s)
                }
            }
        })
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (viewModel.serverProfil.serverType.value == ServerProfile.ServerType.RalveviaHub) {
                    checkRalveviaHubPassword(s)
                } else {
                    checkPassword(s)
                }
            }
        })
        binding.atpPortEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkPort(s)
            }
        })
        binding.aesKeyEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkAES(s)
            }
        })
    }

    private fun observeProperties() {
        // Events are handled on the main thread, and distinctUntilChanged drops a profile equal to
        // the previous one. Only the first profile ever added, while the flag is false, sets the
        // flag, opens MainActivity, selects the profile, reloads the configuration and connects if
        // auto-connect is on. Later additions do nothing here.
        viewModel.onServerProfileAdded
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(Consumer {
                val sharedPref = getSharedPreferences("listServerProfile", Context.MODE_PRIVATE)
                val isListServerProfile = sharedPref.getBoolean("listServerProfile", false)
                if (!isListServerProfile) {
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    with(sharedPref.edit()) {
                        putBoolean("listServerProfile", true)
                        apply()
                    }
                    startActivity(Intent(this, MainActivity::class.java))
                    MoJoSDK.getInstance().selectServerProfile(it.id)
                    MoJoSDK.getInstance().reloadConfiguration()
                    if (it.autoConnectEnabled) MoJoSDK.getInstance().connect()
                }
            }, Consumer {
                Log.e("AddConnexionActivity", "${it.message}")
            })
            .addTo(compositeDisposable)

        // The AES-enabled state is bound to the AES key layout through the bindTo extension. The
        // returned disposable is kept with the others.
        viewModel.aesKeyEnabled.bindTo(findViewById<TextInputLayout>(R.id.aesKeyTextInputLayout)).addTo(compositeDisposable)
        // A successful save only closes the form. Which screen the user lands on is decided by the
        // added-profile handler above and by the back stack.
        viewModel.onServerProfileSaveSuccess
            .subscribe(Consumer {
                finish()
            }, Consumer {
                Log.e("AddConnexionActivity", "${it.message}")
            })
            .addTo(compositeDisposable)
        // A duplicate name keeps the form open and shows a toast, so the user can rename and save
        // again.
        viewModel.onServerProfileExist
            .subscribe(Consumer {
                Toast.makeText(this, R.string.connectionNameAlreadyExists, Toast.LENGTH_LONG).show()
            }, Consumer {
                Log.e("AddConnexionActivity", "${it.message}")
            })
            .addTo(compositeDisposable)
        // The error value is shown as text through its string form.
        viewModel.onServerProfileSaveError
            .subscribe(Consumer {
                Toast.makeText(this, "$it", Toast.LENGTH_LONG).show()
            }, Consumer {
                Log.e("AddConnexionActivity", "${it.message}")
            })
            .addTo(compositeDisposable)

        // Hide the keyboard once the user scrolls far enough
        findViewById<ScrollView>(R.id.scrollView).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // For example, a touch down at y=300 followed by a move to y=420 gives 120 > 100,
                // so the keyboard hides; a move to y=380 gives 80 and it stays. Returning false
                // lets the ScrollView still handle the touch and scroll.
                y1 = event.y
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                y2 = event.y
                if (abs(y2 - y1) > MIN_DISTANCE) {
                    ScreenUtils.hideKeyboard(this)
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * StringValidation.checkEditText decides presence and length against NAME_MAX_CHARACTER. Only
     * then is the rename character rule applied. Unlike the other checks, every failure here also
     * removes the clear-text icon, which comes back on the next focus change.
     */
    private fun checkName(text: CharSequence): Boolean {
        val isPresent = StringValidation.checkEditText(context, binding.nameTextInputLayout, text,
            StringValidation.NAME_MAX_CHARACTER,
            R.string.nameShouldContainXCharacters)
        if (isPresent) {
            if (StringValidation.isValidForConnectionRename(text.toString())) {
                binding.nameTextInputLayout.isErrorEnabled = false
                return true
            }
            binding.nameTextInputLayout.error = getString(R.string.canNotContainSpecialCharacters)
        }
        binding.nameTextInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        return false
    }

    /**
     * Same flow as checkName, with DEVICE_IDENTIFIER_MAX_CHARACTER and a rule against spaces and
     * special characters. The error stays until a later check passes.
     */
    private fun checkDeviceName(text: CharSequence): Boolean {
        val isPresent = StringValidation.checkEditText(context, binding.deviceIdentifierTextInputLayout, text,
            StringValidation.DEVICE_IDENTIFIER_MAX_CHARACTER,
            R.string.deviceIdentifierShouldContainXCharacters)
        if (isPresent) {
            if (StringValidation.hasNoSpaceOrSpecialCharacters(text.toString())) {
                binding.deviceIdentifierTextInputLayout.isErrorEnabled = false
                return true
            }
            binding.deviceIdentifierTextInputLayout.error = getString(R.string.canNotContainSpaceOrSpecialCharacters)
        }
        return false
    }

    /**
     * After the length check, the text must pass StringValidation.isIpAddressValid. Only these two
     * steps decide the result.
     */
    private fun checkIPAddress(text: CharSequence): Boolean {
        val isPresent = StringValidation.checkEditText(context, binding.ipAddressTextInputLayout, text,
            StringValidation.IP_ADDRESS_MAX_CHARACTER,
            R.string.ipAdressShouldContainXCharacters)
        if (isPresent) {
            if (StringValidation.isIpAddressValid(text.toString())) {
                binding.ipAddressTextInputLayout.isErrorEnabled = false
                return true
            }
            binding.ipAddressTextInputLayout.error = getString(R.string.invalidIpAddress)
        }
        return false
    }

    /**
     * Uses the username-specific checkEditTextForUsername for the presence and length step, then
     * allows only letters, digits and underscores.
     */
    private fun checkUsername(text: CharSequence): Boolean {
        val isPresent = StringValidation.checkEditTextForUsername(context, binding.usernameTextInputLayout, text,
            StringValidation.USERNAME_MAX_CHARACTER,
            R.string.usernameShouldContainXCharacters)
        if (isPresent) {
            if (StringValidation.containsOnlyAlphanumericCharactersAndUnderscore(text.toString())) {
                binding.usernameTextInputLayout.isErrorEnabled = false
                return true
            }
            binding.usernameTextInputLayout.error = getString(R.string.restrictedToAlphanumericCharactersAndUnderscores)
        }
        return false
    }

    /**
     * Same character rule as the username, with PASSWORD_MAX_CHARACTER for the length step. The
     * save button uses this check only for StreamHub and Manager profiles.
     */
    private fun checkPassword(text: CharSequence): Boolean {
        val isPresent = StringValidation.checkEditText(context, binding.passwordTextInputLayout, text,
            StringValidation.PASSWORD_MAX_CHARACTER,
            R.string.passwordShouldContainXCharacters)
        if (isPresent) {
            if (StringValidation.containsOnlyAlphanumericCharactersAndUnderscore(text.toString())) {
                binding.passwordTextInputLayout.isErrorEnabled = false
                return true
            }
            binding.passwordTextInputLayout.error = getString(R.string.restrictedToAlphanumericCharactersAndUnderscores)
        }
        return false
    }

    /**
     * Spaces are rejected first. Otherwise the text is parsed to Int, and a value that cannot be
     * parsed, such as "80a" or a number too big for Int, keeps -1. The inclusive range
     * PORT_MIN_NUMBER..PORT_MAX_NUMBER then decides, so "8080" passes if it lies in that range.
     */
    private fun checkPort(text: CharSequence): Boolean {
        val isPresent = StringValidation.checkEditText(context, binding.atpPortTextInputLayout, text,
            StringValidation.PORT_MAX_CHARACTER,
            R.string.portShouldBeFrom0To65535)
        if (isPresent) {
            if (StringValidation.containsSpaceCharacters(text.toString())) {
                binding.atpPortTextInputLayout.error = getString(R.string.canNotContainSpaceCharacters)
            } else {
                var portInt = -1
                try {
                    portInt = text.toString().toInt()
                } catch (ex: NumberFormatException) {
                    ex.stackTrace
                }
                if (portInt in StringValidation.PORT_MIN_NUMBER..StringValidation.PORT_MAX_NUMBER) {
                    binding.atpPortTextInputLayout.isErrorEnabled = false
                    return true
                }
                binding.atpPortTextInputLayout.error = getString(R.string.portShouldBeFrom0To65535)
            }
        }
        return false
    }

    /**
     * Returns false if the enabled flag is null and true if AES is off, without looking at the
     * text. With AES on, a null key fails and a key equal to aesTmp passes. Any other key must
     * pass the presence check, be at least AES_KEY_MIN_CHARACTER long once trimmed, and contain
     * only alphanumeric characters. The unchanged-key test reads viewModel.aesKey, not the text
     * passed in.
     */
    private fun checkAES(text: CharSequence): Boolean {
        viewModel.aesKeyEnabled.value?.let {
            if (it) {
                if (viewModel.aesKey.value == null) return false
                // A stored key that was not changed needs no new validation
                if (viewModel.aesKey.value == aesTmp) return true
                val isPresent = StringValidation.checkEditText(context, binding.aesKeyTextInputLayout, text,
                    StringValidation.AES_KEY_MAX_CHARACTER,
                    R.string.aesKeyShouldContainXCharacters)
                if (isPresent) {
                    // Whitespace around the key does not count toward the minimum length. The
                    // alphanumeric test below runs on the untrimmed text, so spaces still fail
                    // there.
                    if (text.trim().length >= StringValidation.AES_KEY_MIN_CHARACTER) {
                        if (StringValidation.containsOnlyAlphanumericCharacters(text.toString())) {
                            binding.aesKeyTextInputLayout.isErrorEnabled = false
                        } else {
                            binding.aesKeyTextInputLayout.error = getString(R.string.restrictedToAlphanumericCharacters)
                            return false
                        }
                    } else {
                        binding.aesKeyTextInputLayout.error = getString(R.string.aesKeyShouldContainXCharacters)
                        return false
                    }
                } else {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Ralvevia Hub logins are e-mails with their own maximum length.
     */
    private fun checkEmailRalveviaHub(text: CharSequence): Boolean {
        // Length is limited by EMAIL_AVIWESTHUB_MAX_CHARACTER, and the format by
        // StringValidation.isEmailValid. The error is written to the username layout, which shows
        // the e-mail hint for this type.
        val isPresent = StringValidation.checkEditText(this, binding.usernameTextInputLayout, text,
            StringValidation.EMAIL_AVIWESTHUB_MAX_CHARACTER,
            R.string.emailShouldContainXCharacters)
        if (isPresent) {
            if (StringValidation.isEmailValid(text.toString())) {
                binding.usernameTextInputLayout.isErrorEnabled = false
                return true
            }
            binding.usernameTextInputLayout.error = getString(R.string.lhcSignupWrongEmail)
        }
        return false
    }

    /**
     * Same character rule as checkPassword, but with PASSWORD_AVIWESTHUB_MAX_CHARACTER for the
     * length step.
     */
    private fun checkRalveviaHubPassword(text: CharSequence): Boolean {
        val isPresent = StringValidation.checkEditText(this, binding.passwordTextInputLayout, text,
            StringValidation.PASSWORD_AVIWESTHUB_MAX_CHARACTER,
                R.string.passwordShouldContainXCharacters)
        if (isPresent) {
            if (StringValidation.containsOnlyAlphanumericCharactersAndUnderscore(text.toString())) {
                binding.passwordTextInputLayout.isErrorEnabled = false
                return true
            }
            binding.passwordTextInputLayout.error = getString(R.string.restrictedToAlphanumericCharactersAndUnderscores)
        }
        return false
    }

    /**
     * Only the save button calls this, after all checks for the current type have passed. The
     * result arrives through the streams subscribed in observeProperties.
     */
    private fun saveProfile() {
        viewModel.saveProfile()
    }

    /**
     * Disposing first stops the view model streams from calling into this activity while it is
     * being destroyed.
     */
    override fun onDestroy() {
        disposeObservers()
        super.onDestroy()
    }

    private fun disposeObservers() {
        // Ends every subscription at once. Anything added to a disposed CompositeDisposable later
        // is disposed immediately.
        compositeDisposable.dispose()
    }

}
