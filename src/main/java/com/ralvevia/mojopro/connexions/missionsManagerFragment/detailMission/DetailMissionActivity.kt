/*
 * Shows one mission's details, decoded from the JSON "mission" extra, and lets the user edit its
 * comment, make it the current mission or leave. onCreate builds the view model and binds the
 * layout, then bindProperties subscribes to the view model's streams, collecting every
 * subscription in one container that onDestroy disposes. Choosing the mission sets it in the SDK
 * and returns RESULT_OK, cancelling just finishes, and any connection state other than CONNECTED
 * also closes the screen. System bars are hidden on start and whenever focus returns.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel
import com.ralvevia.mojopro.databinding.DetailMissionActivityBinding
import com.ralvevia.mojopro.splash.SplashActivity
import com.ralvevia.mojopro.utils.GsonUtilis
import com.ralvevia.mojopro.utils.PermissionCheck
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ConnectionState
import com.ralvevia.mojosdk.managers.OnPermissionGranted
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.system.exitProcess

class DetailMissionActivity : AppCompatActivity(), OnPermissionGranted {

    private val compositeDisposable = CompositeDisposable()
    var mission: MissionItemViewModel? = null
    lateinit var viewModel: DetailMissionFragmentViewModel
    /**
     * The lazy delegate calls setContentView on first access, so the layout is only set once
     * binding is touched after a view model exists.
     */
    val binding: DetailMissionActivityBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_detail_mission
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation from saved state, any missing permission initializes the SDK and restarts
        // through the splash screen; exitProcess ends the process, so nothing below runs in that
        // case.
        if (savedInstanceState != null && !checkAll()) {
            MoJoSDK.getInstance(this).initialize(applicationContext)
            restartApp()
        }

        // A missing extra gives Gson a null string, which yields a null mission and then finishes
        // the activity.
        mission = GsonUtilis.getGsonParser()
            ?.fromJson(intent?.getStringExtra("mission"), MissionItemViewModel::class.java)

        val model = mission?.let { DetailMissionFragmentViewModel.createMissionDetailViewModels(it) }

        if (model == null){
            finish()
            return
        }
        viewModel = model

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        bindProperties()
    }

    private fun bindProperties() {
        // The saved comment is set before the watcher is added, so filling the field is not sent
        // back to the view model.
        binding.commenterEditText.setText(mission?.missionComment)
        commentEditTextListener()

        viewModel.cancelDetailClicks.subscribe({
            finish()
        }, { Log.d("Error", it.message.toString()) }).addTo(compositeDisposable)

        viewModel.selectMissionClicks.subscribe({
            MoJoSDK.getInstance().setCurrentMission(mission?.missionId)

            val intent = Intent()
            setResult(Activity.RESULT_OK, intent )
            finish()
        }, { Log.d("Error", it.message.toString()) }).addTo(compositeDisposable)

        // distinctUntilChanged drops repeats: for CONNECTED, CONNECTED, then another state, the
        // first passes, the second is skipped and the third finishes the activity.
        viewModel.onConnexionState.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .subscribe({
                when (it) {
                    ConnectionState.CONNECTED -> {
                    }
                    else -> {
                        finish()
                    }
                }
            }, { Log.d("Error", it.message.toString()) }).addTo(compositeDisposable)
    }

    private fun commentEditTextListener() {
        binding.commenterEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Runs after every edit, so the view model always receives the full current text
                // rather than a change.
                viewModel!!.updateMissionComment(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeObservers()
    }

    override fun onStart() {
        super.onStart()
        ScreenUtils.hideSystemUI(this)
        ScreenUtils.systemUIListener(this, 500)
    }

    private fun disposeObservers() {
        compositeDisposable.dispose()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            ScreenUtils.hideSystemUI(this)
    }

    private fun restartApp() {
        this.finish()
        startActivity(Intent(this, SplashActivity::class.java))
        exitProcess(0)
    }

    private fun checkAll(): Boolean {
        // All three checks must pass; the nested ifs stop at the first failing one and return
        // false.
        if (PermissionCheck.checkCameraAndMicrophone(application))
            if (PermissionCheck.checkMediaAccess(application))
                if (PermissionCheck.checkPhoneState(application))
                    return true
        return false
    }

    override fun onPermissionGranted(granted: Boolean) {

    }
}
