/*
 * Shows a just-recorded mp4 from the SDK media directory and lets the user rename, preview, play,
 * delete or queue it for forwarding. onCreate builds the file path from the "filename" extra, then
 * bindProperties connects the view model's click streams to handlers, collecting every
 * subscription in compositeDisposable until onDestroy clears it. Saving validates the typed name,
 * renames the file on disk, adds a MediaStore row for the new path and removes the old one, then
 * optionally adds the file to the SDK forward manager according to a persisted switch. Volume keys
 * are taken over to adjust the voice-call stream.
 */
package com.ralvevia.mojopro.record

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.SaveRecordActivityBinding
import com.ralvevia.mojopro.splash.SplashActivity
import com.ralvevia.mojopro.utils.AudioUtils
import com.ralvevia.mojopro.utils.PermissionCheck
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojopro.utils.StringValidation
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.managers.OnPermissionGranted
import com.ralvevia.mojosdk.models.ForwardFile
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.io.File
import kotlin.system.exitProcess

class SaveRecordActivity : AppCompatActivity() , OnPermissionGranted {

    /**
     * Lazy, so the first access (at binding.lifecycleOwner in onCreate) is what inflates the
     * layout and sets it as the content view; any findViewById must come after that access.
     */
    val binding: SaveRecordActivityBinding by lazy { DataBindingUtil.setContentView<SaveRecordActivityBinding>(this, R.layout.activity_save_record) }
    private val viewModel: SaveRecordViewModel by lazy { ViewModelProvider(this).get(SaveRecordViewModel::class.java) }
    lateinit var audioManger : AudioManager
    var maxVolume = 0
    var minVolume = 0
    /**
     * Only assigned when the "filename" extra is present; without it the activity finishes and
     * bindProperties, the only code that reads this field, is never run.
     */
    lateinit var file: File
    /**
     * Counts taps on the filename field so that only the first tap schedules the select-all.
     */
    internal var isFirstClic = 0

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restarts the app when it is restored without the required permissions
        if (savedInstanceState != null) {
            // The SDK is initialized before restartApp, which finishes, launches the splash screen
            // and then ends the process.
            if (!checkAll()) {
                MoJoSDK.getInstance(this).initialize(this.applicationContext)
                restartApp()
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel



        initAudioManagerParameters()

        // The extra holds the base name without extension, so "clip1" resolves to
        // <mediaDir>/clip1.mp4.
        if (intent.hasExtra("filename")) {
            val mediaPath = MoJoSDK.getInstance().mediaPath
            file = File(mediaPath.getMediaDirPath() + File.separator + intent.getStringExtra("filename") + ".mp4" )
            bindProperties()
        } else {
            finish()
        }

        // The stored value defaults to "Landscape"; only an exact "Portrait" changes the requested
        // orientation.
        if (SharedPref.read("orientation", "Landscape") == "Portrait") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }


    }

    override fun onStart() {
        super.onStart()
        ScreenUtils.hideSystemUI(this)
        ScreenUtils.systemUIListener(this, 500L)
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again whenever focus returns, for example after a dialog closes.
        if (hasFocus) {
            ScreenUtils.hideSystemUI(this)
            ScreenUtils.systemUIListener(this, 500L)
        }
    }


    private fun restartApp() {
        finish()
        startActivity(Intent(this, SplashActivity::class.java))
        exitProcess(0)
    }

    private fun initAudioManagerParameters() {
        audioManger = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManger.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        // getStreamMinVolume exists only from API 28 (P); on older devices 1 is used as the lower
        // bound.
        minVolume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            audioManger.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL)
        } else {
            1
        }
    }

    /**
     * Both volume keys are consumed for every action, so the system never applies its own volume
     * change; only ACTION_DOWN adjusts the voice-call stream, using the volume read just before.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        val currentVolume =
            audioManger.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    AudioUtils.setVolumeUp(
                        audioManger,
                        maxVolume,
                        currentVolume,
                        minVolume
                    )
                }
                true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    AudioUtils.setVolumeDown(
                        audioManger,
                        maxVolume,
                        currentVolume,
                        minVolume
                    )
                }
                true
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    // Checks the camera, microphone, media access and phone state permissions
    private fun checkAll(): Boolean {
        // Short-circuits: each later check runs only if the earlier one passed, and the result is
        // true only when all three pass.
        return if (PermissionCheck.checkCameraAndMicrophone(application)) {
             if (PermissionCheck.checkMediaAccess(application)) {
                 PermissionCheck.checkPhoneState(application)
             }
            else {
                 false
             }
        }
        else {
            false
        }
    }


    fun bindProperties() {

        // Deleting is not immediate; the file is removed only if the user confirms in the dialog.
        viewModel.deleteClicks.subscribe {

            deleteConfirmPopup()

        }.addTo(compositeDisposable)


        viewModel.saveClicks.subscribe {
            // The length check runs first; if it fails, nothing else happens on this click.
            if (StringValidation.checkEditText(
                    applicationContext,
                    binding.filenameTextInputLayout,
                    binding.filenameEditText.text.toString(),
                    StringValidation.TITLE_MAX_CHARACTER,

                    R.string.nameShouldContainXCharacters
                ) ) {

                if(StringValidation.isValidForConnectionRename(binding.filenameEditText.text.toString()) ){

                    val mediaPath = MoJoSDK.getInstance().mediaPath
                    val folderPath = mediaPath.mediaDirPath
                    val newFileName = binding.filenameEditText.text.toString() + ".mp4"
                    val path = folderPath + File.separator + newFileName
                    val newFile = File(path)
                    // When the name is unchanged, newFile is the same path as file, so no rename
                    // or MediaStore update happens and forwarding still uses the existing file.
                    if ( binding.filenameEditText.text.toString() != intent.getStringExtra("filename")) {
                        val values = ContentValues()
                        // Because of short-circuiting, renameTo is not attempted when the target
                        // already exists; on either failure the activity stays open with the error
                        // shown.
                        if (newFile.exists() || !file.renameTo(newFile)) {
                            binding.filenameTextInputLayout.error = "This name cannot be used for the recording"
                            return@subscribe
                        }
                        binding.filenameTextInputLayout.isErrorEnabled = false

                        // The new row is inserted before the old one is deleted, and the old row
                        // is matched by the file's previous absolute path.
                        values.put(MediaStore.Video.Media.DATA, path)
                        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folderPath)
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, newFileName)

                        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                        contentResolver.delete(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.DATA + "=?",
                            arrayOf(file.absolutePath)
                        )
                    }

                    // The value was loaded from SharedPref during setup, before any click can
                    // arrive.
                    if (viewModel.autosaveForwardValue.value!!) {
                        val mojoSDK = MoJoSDK.getInstance()
                        val recordItemMoJoSDK = ForwardFile(newFile, 0)
                        mojoSDK.forwardManager.add(recordItemMoJoSDK)
                    }

                    // Reached after a successful save, whether or not the name changed.
                    finish()
                }
                else    binding.filenameTextInputLayout.error = getString(R.string.canNotContainSpecialCharacters)

            }


        }.addTo(compositeDisposable)
        // Pre-filled before the TextWatcher is attached, so the initial text is not validated.
        binding.filenameEditText.setText(intent.getStringExtra("filename"))

        binding.filenameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                if (StringValidation.checkEditText(
                        applicationContext,
                        binding.filenameTextInputLayout,
                        charSequence,
                        StringValidation.TITLE_MAX_CHARACTER,

                        R.string.nameShouldContainXCharacters
                    ) ) {
                    if(StringValidation.isValidForConnectionRename(charSequence.toString()) )    binding.filenameTextInputLayout.isErrorEnabled = false
                    else binding.filenameTextInputLayout.error = getString(R.string.canNotContainSpecialCharacters)

                }
                // Set on every change, whatever the validation result.
                binding.filenameTextInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM

            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        // The 500 ms delay lets the tap's own cursor placement happen first, so the selection is
        // not immediately replaced.
        viewModel.filenameEditTextClicks.subscribe {

                if (isFirstClic < 1) {
                    isFirstClic++
                    binding.filenameEditText.postDelayed(Runnable {
                        binding.filenameEditText.selectAll() }, 500)
                }

        }.addTo(compositeDisposable)

        findViewById<TextInputEditText>(R.id.filenameEditText).requestFocus()

        // Restores the stored auto-forward choice into the view model.
        viewModel.autosaveForwardValue.value = SharedPref.read("saveRecordAutoForward", false)

        // Writes the new state to SharedPref, then reads it back so the view model mirrors what is
        // stored.
        binding.autoSaveForwardEnabledSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            SharedPref.write("saveRecordAutoForward", isChecked)
            viewModel.autosaveForwardValue.value = SharedPref.read("saveRecordAutoForward", false)
        }

        // Glide decodes a frame of the video as a bitmap for the preview, first showing a version
        // at 0.6 of the size.
        Glide.with(this)
            .asBitmap()
            .thumbnail(0.6f)
            .dontAnimate()
            .load(file)
            .into(binding.previewImageView)


        viewModel.playRecordClicks.subscribe {

            try {
                // The file is shared through the app's file provider; if no viewer accepts it, the
                // exception is only logged.
                val mPath = FileProvider.getUriForFile(this, "$packageName.provider", file)
                val intent = Intent(Intent.ACTION_VIEW, mPath)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Sets the MIME type so only video viewers are offered; the read-permission flag
                // lets the chosen app open the provider URI.
                intent.setDataAndType(mPath, "video/mp4")
                startActivity(intent)
            } catch (e: Exception) {
                Log.d("Error", "Error when play media")
            }
        }.addTo(compositeDisposable)

    }

    /**
     * Reuses the forward dialog layout with delete texts, showing a centre-cropped frame of the
     * video.
     */
    private fun deleteConfirmPopup() {

        val confirmDialog = AlertDialog.Builder(this, R.style.AboutAlertDialog)
        val dialogView = layoutInflater.inflate(R.layout.fragment_forward_alertdiag, null)

        val textTitle = dialogView.findViewById<TextView>(R.id.titleDelete)
        textTitle.text = getString(R.string.deleteVideoPopupTitle)

        val dialogText = dialogView.findViewById<TextView>(R.id.textDelete)
        dialogText.text = getString(R.string.deleteVideoPopupText)


        Glide.with(this)
            .asBitmap()
            .thumbnail(0.6f)
            .dontAnimate()
            .load(file)
            .centerCrop()
            .into(dialogView.findViewById<ImageView>(R.id.imageViewForward))

        confirmDialog.setView(dialogView)
        val confirmDialogAlert = confirmDialog.create()
        confirmDialogAlert.show()
        // Called after show(), when the dialog has a window whose bars can be hidden.
        ScreenUtils.hideSytemBars(confirmDialogAlert)

        dialogView.findViewById<TextView>(R.id.negativeButton).setOnClickListener {
            confirmDialogAlert.dismiss()
        }

        dialogView.findViewById<TextView>(R.id.positiveButton).setOnClickListener {
            // Removes the MediaStore row matching the file's path, then the file itself, then
            // closes both the dialog and the activity.
            contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?",
                arrayOf(file.absolutePath)
            )
            file.delete()
            confirmDialogAlert.dismiss()
            finish()
        }

    }

    /**
     * Required by OnPermissionGranted; the result is ignored here.
     */
    override fun onPermissionGranted(isGranted: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every click subscription so none of them still refers to the destroyed
        // activity.
        compositeDisposable.clear()
    }


}
