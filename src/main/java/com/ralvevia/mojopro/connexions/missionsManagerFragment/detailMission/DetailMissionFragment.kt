/*
 * Shows the details of one mission in a full-screen dialog, decoded from a JSON "mission" argument
 * into a MissionItemViewModel and wrapped in a DetailMissionFragmentViewModel. onCreateView builds
 * the view model and binding, then bindProperties wires the comment field, the cancel and select
 * click subjects and the key handler; with no mission the dialog dismisses itself and returns no
 * view. Editing the comment or selecting the mission updates the SDK, then refreshes the list
 * adapters of the MissionDialogFragment found by tag and of the MissionsFragment at pager position
 * 3. Click subscriptions share one CompositeDisposable that onDestroy disposes.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionDialogFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionsFragment
import com.ralvevia.mojopro.databinding.DetailMissionBinding
import com.ralvevia.mojopro.utils.AudioUtils
import com.ralvevia.mojopro.utils.GsonUtilis
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojosdk.MoJoSDK

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class DetailMissionFragment : DialogFragment() {

    lateinit var binding: DetailMissionBinding
    lateinit var viewModel: DetailMissionFragmentViewModel
    /**
     * Collects the cancel and select subscriptions from bindProperties so onDestroy can end them
     * together.
     */
    private val compositeDisposable = CompositeDisposable();

    /**
     * Stays null when the argument is absent or Gson yields no object, which leads onCreateView to
     * dismiss.
     */
    var mission: MissionItemViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var missionElt: String? = arguments?.getString("mission")

        // If getGsonParser returns null, the safe call skips parsing and mission becomes null.
        this.mission = GsonUtilis.getGsonParser()?.fromJson(
            missionElt,
            MissionItemViewModel::class.java
        )

        val model = this.mission?.let { DetailMissionFragmentViewModel.createMissionDetailViewModels(it) }

        // Without a mission the dialog dismisses itself and binds nothing.
        model?.let {
            this.viewModel = it
        } ?: run {
            dismiss()
            return null
        }

        // attachToRoot is false because the returned root is attached by the DialogFragment, not
        // by this call.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail_mission, container, false)

        binding.viewModel = viewModel
        // The activity, not this fragment, owns the binding, so bound observers follow the
        // activity lifecycle.
        binding.lifecycleOwner  = this.activity

        // Must run after binding and viewModel are assigned, as bindProperties reads both.
        bindProperties()

        return binding.root
    }


    override fun onStart() {
        super.onStart()
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // Screen height in pixels from the default display; e.g. 1920 gives a transparent top
        // inset of 1920 / 15 = 128 (integer division), leaving that gap above the dialog content.
        val display = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size);
        val height = size.y

        val dialog: Dialog? = dialog
        dialog?.let {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )


            it.window?.attributes?.windowAnimations = R.style.DialogAnimation

            val back = ColorDrawable(Color.TRANSPARENT)
            val inset = InsetDrawable(back, 0, height / 15, 0, 0)
            it.window?.setBackgroundDrawable(inset)

            ScreenUtils.hideSytemBars(it)


        }


    }

    /**
     * Runs after every edit, so each keystroke saves the comment through the view model and
     * reloads both mission lists.
     */
    private fun commentEditTextListener() {
        binding.commenterEditText.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                print("xxxx")
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateMissionComment(s.toString())

                // The as? cast gives null when no fragment has this tag, and every later call on
                // it is then skipped.
                val dialogFragment = activity?.supportFragmentManager?.findFragmentByTag("MissionDialogFragment") as? MissionDialogFragment
                dialogFragment?.missionAdapter?.viewModel?.liveData?.fetchData()
                dialogFragment?.missionAdapter?.updateSelectedMission()
                dialogFragment?.missionAdapter?.notifyDataSetChanged()

                // Requires the host activity to be MainActivity; the cast throws otherwise.
                val pagerAdapter =  (requireActivity() as MainActivity).pagerAdapter
                // Takes the pager item at position 3 of viewPageLand and keeps it only if it is a
                // MissionsFragment.
                val fragmentFlight =
                    pagerAdapter.instantiateItem((requireActivity() as MainActivity).viewPageLand, 3)
                    as? MissionsFragment
                fragmentFlight?.missionAdapter?.viewModel?.liveData?.fetchData()
                fragmentFlight?.missionAdapter?.updateSelectedMission()
                fragmentFlight?.missionAdapter?.notifyDataSetChanged()

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

    }


    fun bindProperties() {

        commentEditTextListener()

        // Cancel just closes the dialog; stream errors are only logged.
        viewModel.cancelDetailClicks
            .subscribe(
                {
                    dismiss()
                },
                {
                        error -> Log.d("Error", error.message.toString())
                }
            ).addTo(compositeDisposable)

        viewModel.selectMissionClicks
            .subscribe(
                {

                    // Stores this mission's id as the SDK's current mission before either list is
                    // refreshed.
                    MoJoSDK.getInstance().setCurrentMission(mission?.missionId)

                    val dialogFragment = activity?.supportFragmentManager?.findFragmentByTag("MissionDialogFragment") as? MissionDialogFragment
                    // Clears missionName, then updateSelectedMission and notifyDataSetChanged
                    // redraw the list.
                    dialogFragment?.missionAdapter?.missionName = ""
                    dialogFragment?.missionAdapter?.updateSelectedMission()
                    dialogFragment?.missionAdapter?.notifyDataSetChanged()

                    dismiss()

                    val pagerAdapter =  (requireActivity() as MainActivity).pagerAdapter
                    val fragmentFlight =
                        pagerAdapter.instantiateItem((requireActivity() as MainActivity).viewPageLand, 3)
                            as? MissionsFragment
                    fragmentFlight?.missionAdapter?.missionName = ""
                    fragmentFlight?.missionAdapter?.updateSelectedMission()
                    fragmentFlight?.missionAdapter?.notifyDataSetChanged()


                    // The list dialog captured above is closed 2000 ms later on the main thread;
                    // dismissAllowingStateLoss lets it close even after its state has been saved.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        dialogFragment?.dismissAllowingStateLoss()
                    }, 2000)

                },
                {
                        error -> Log.d("Error", error.message.toString())
                }
            ).addTo(compositeDisposable)


        // dialog!! throws if no dialog exists; DialogFragment creates it before onCreateView when
        // shown as a dialog.
        this.dialog!!.setOnKeyListener { dialog, keyCode, event ->

            if (requireActivity() is MainActivity && event.action == KeyEvent.ACTION_DOWN) {

                // The voice-call stream volume is read once per key-down and handed to AudioUtils
                // with the activity's min and max volume.
                val streamVolume = (requireActivity() as MainActivity).audioManger.getStreamVolume(AudioManager.STREAM_VOICE_CALL)

                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        dialog.dismiss()
                    }
                    KeyEvent.KEYCODE_VOLUME_UP ->
                        AudioUtils.setVolumeUp(
                            (requireActivity() as MainActivity).audioManger,
                            (requireActivity() as MainActivity).maxVolume,
                            streamVolume,
                            (requireActivity() as MainActivity).minVolume
                        )
                    KeyEvent.KEYCODE_VOLUME_DOWN ->
                        AudioUtils.setVolumeDown(
                            (requireActivity() as MainActivity).audioManger,
                            (requireActivity() as MainActivity).maxVolume,
                            streamVolume,
                            (requireActivity() as MainActivity).minVolume
                        )
                }
            }

            // Returning false leaves every key unconsumed, so the system's default handling also
            // runs.
            return@setOnKeyListener false
        }
    }

    override public fun onDestroy() {
        // Ends both click subscriptions; a disposed CompositeDisposable also disposes anything
        // added to it later.
        disposeObservers()
        super.onDestroy()
    }

    private fun disposeObservers() {
        compositeDisposable.dispose()
    }

}
