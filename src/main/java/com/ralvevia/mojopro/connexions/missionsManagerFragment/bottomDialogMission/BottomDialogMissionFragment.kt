/*
 * Shows a bottom sheet for one mission that offers three actions: select it, cancel, or open its
 * details. onCreateView inflates the binding and reads the mission JSON, id and name from the
 * arguments. onViewCreated subscribes to the view model's three click streams and adds a key
 * listener, and onActivityCreated lays the sheet out for the "orientation" value in SharedPref,
 * which defaults to "Landscape". Selecting a mission passes missionId to MoJoSDK. onDismiss resets
 * the mission adapters in the fragment tagged "MissionDialogFragment" and in the pager's
 * MissionsFragment, then disposes the subscriptions.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment.bottomDialogMission

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionDialogFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionsFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionActivity
import com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragment
import com.ralvevia.mojopro.databinding.MissionSelectionBinding
import com.ralvevia.mojopro.utils.AudioUtils
import com.ralvevia.mojopro.utils.GsonUtilis
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class BottomDialogMissionFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read again in onActivityCreated, so those callbacks must keep their
     * usual order.
     */
    private lateinit var binding: MissionSelectionBinding

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so its click streams belong
     * to this sheet only.
     */
    private val viewModel: BottomDialogMissionFragmentViewModel by lazy {
        ViewModelProvider(this).get(BottomDialogMissionFragmentViewModel::class.java)
    }
    /**
     * Holds the three click subscriptions made in bindProperties. It is disposed in onDismiss, and
     * after that RxJava disposes anything added to it straight away.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Read from the "missionId" argument and passed to MoJoSDK.setCurrentMission on select; it
     * stays null if the argument is missing.
     */
    var missionId: String? = null
    var missionName: String? = null

    /**
     * Parsed from the "mission" argument and turned back into JSON by gotToDetailMission. It stays
     * null if there is no argument or no parser.
     */
    var mission: MissionItemViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mission_selection,
            container,
            false
        )
        // The cast succeeds only if fragment_mission_selection generates MissionSelectionBinding;
        // any other binding throws ClassCastException here.
        this.binding = binding as MissionSelectionBinding
        this.binding.viewModel = viewModel
        // The activity, not this fragment, is the lifecycle owner, so bound LiveData is observed
        // for as long as the activity lives.
        this.binding.lifecycleOwner = activity
        val jsonMission = arguments?.getString("mission")
        mission = GsonUtilis.getGsonParser()?.fromJson(jsonMission, MissionItemViewModel::class.java)
        missionId = arguments?.getString("missionId")
        missionName = arguments?.getString("missionName")


        return this.binding.root

    }

    /**
     * Called from onViewCreated. By then the DialogFragment has already built its dialog, which
     * the dialog!! below needs.
     */
    private fun bindProperties() {
        viewModel.selectMissionClicks
            .subscribe(
                {
                    // On select, the steps run in this order: set the SDK mission, reset the open
                    // mission dialog's adapter, dismiss this sheet, reset the pager's
                    // MissionsFragment, move it to its last page, and close the mission dialog two
                    // seconds later.
                    MoJoSDK.getInstance().setCurrentMission(missionId)
                    var missionDialogFragment: MissionDialogFragment? =
                        activity?.supportFragmentManager?.findFragmentByTag("MissionDialogFragment") as? MissionDialogFragment

                    if (missionDialogFragment !=null)
                    {
                        // Clears missionName before updateSelectedMission and
                        // notifyDataSetChanged, so the list redraws without a name-based
                        // selection.
                        missionDialogFragment!!.missionAdapter!!.missionName = ""
                        missionDialogFragment!!.missionAdapter!!.updateSelectedMission()
                        missionDialogFragment!!.missionAdapter!!.notifyDataSetChanged()
                    }


                    //Dismiss the bottom sheet
                    dismiss()
                    // Gets the fragment at pager position 3 through instantiateItem, using
                    // viewPageLand as the container. The as? cast gives null if that page is not a
                    // MissionsFragment, but the host must be a MainActivity or the cast throws.
                    val fragment: MissionsFragment? =
                        (requireActivity() as MainActivity).pagerAdapter
                            .instantiateItem(
                                (requireActivity() as MainActivity).viewPageLand as ViewGroup,
                                3
                            ) as? MissionsFragment


                    if(fragment?.missionAdapter !=null)
                    {
                        fragment!!.missionAdapter!!.missionName = ""
                        fragment!!.missionAdapter!!.updateSelectedMission()
                        fragment!!.missionAdapter!!.notifyDataSetChanged()
                    }
                    // Does nothing when the page at position 3 is not a MissionsFragment.
                    fragment?.goToLastPage()


                    // Close the mission dialog once the selection has been applied
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Uses the reference captured before the delay. dismissAllowingStateLoss
                        // avoids an exception if the activity has saved its state during the two
                        // seconds.
                        if(missionDialogFragment !=null)
                        {
                            missionDialogFragment?.dismissAllowingStateLoss()
                        }

                    },2000)


                },
                { e ->
                    Log.d("Error", e.message.toString())
                })
            .addTo(compositeDisposable)

        // Cancel only dismisses the sheet; the adapter reset and disposal happen in onDismiss.
        viewModel.cancelClicks
            .subscribe(
                {
                    dismiss()
                },
                { e ->
                    Log.d("Error", e.message.toString())
                })
            .addTo(compositeDisposable)

        viewModel.detailMissionClicks
            .subscribe(
                {
                    // Dismissing first does not clear mission, so gotToDetailMission can still
                    // serialise it afterwards.
                    dismiss()
                    gotToDetailMission()


                },
                { e ->
                    Log.d("Error", e.message.toString())
                })
            .addTo(compositeDisposable)

        // Only ACTION_DOWN is handled, so each press changes the volume once. The level is read
        // from STREAM_VOICE_CALL. Returning false leaves every key unconsumed, so the dialog's own
        // handling still runs after this.
        dialog!!.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent? ->
            if (requireActivity() is MainActivity && event?.action == KeyEvent.ACTION_DOWN) {
                val mainActivity: MainActivity = (requireActivity() as MainActivity)
                val currentVolume: Int = mainActivity.audioManger.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                when (keyCode) {
                    KeyEvent.KEYCODE_VOLUME_DOWN -> AudioUtils.setVolumeDown(
                        mainActivity.audioManger, mainActivity.maxVolume, currentVolume,
                        mainActivity.minVolume
                    )
                    KeyEvent.KEYCODE_VOLUME_UP -> AudioUtils.setVolumeUp(
                        mainActivity.audioManger,
                        mainActivity.maxVolume, currentVolume, mainActivity.minVolume
                    )
                    KeyEvent.KEYCODE_BACK -> dialog.dismiss()
                }
            }
            false
        }
    }

    /**
     * In portrait the details open as DetailMissionActivity, started from the activity with
     * request code 88, so the result goes to the activity and not to this fragment. Otherwise they
     * open as a DetailMissionFragment dialog tagged "DetailMissionFragment".
     */
    private fun gotToDetailMission() {
        val extras = Bundle()
        extras.putString("mission", GsonUtilis.getGsonParser()?.toJson(mission))
        if (SharedPref.read("orientation", "Landscape") == "Portrait") {
            val intent = Intent(requireActivity() as MainActivity, DetailMissionActivity::class.java)
            intent.putExtras(extras)
            activity?.startActivityForResult(intent, 88)
        } else {
            val dialogFragment = DetailMissionFragment()
            dialogFragment.arguments = extras
            activity?.supportFragmentManager?.let { dialogFragment.show(it, "DetailMissionFragment") }
        }
    }

    /**
     * Subscriptions are made here, after the view exists, so a click can never arrive before the
     * binding is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProperties()

        if (SharedPref.read("orientation", "Landscape") == "Portrait") {
            // In portrait the listener waits for the first layout pass, when the
            // design_bottom_sheet frame exists, and removes itself so it runs only once.
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val dialog = dialog as BottomSheetDialog?
                    val frameLayout =
                        dialog!!.findViewById<FrameLayout?>(R.id.design_bottom_sheet)

                    val behavior: BottomSheetBehavior<FrameLayout?> = BottomSheetBehavior.from(frameLayout!!)
                    // Expanding the sheet and setting peek height to 0 shows it fully, with no
                    // half-open state.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = 0
                }
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        assert(view != null)

        // The parent of this fragment's view is the sheet container. Its layout params are cast to
        // CoordinatorLayout.LayoutParams, so any other parent type throws here.
        val looperBehavior: View = view?.parent as View
        activity?.window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
        val display: Display? = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        val params = looperBehavior.layoutParams as CoordinatorLayout.LayoutParams

        // Portrait rotates the content 90 degrees, shows the portrait button row, and sets a left
        // margin of half the screen width plus 150dp. For example, at 1080px wide with 150dp equal
        // to 300px, the margin is 540 + 300 = 840px.
        if (SharedPref.read("orientation", "Landscape") == "Portrait") {
            (binding.rotateLayoutMissionDialog as RotateLayout).angle = 90
            binding.bottomLinearLayoutPortrait.visibility = View.VISIBLE
            binding.bottomLinearLayout.visibility = View.INVISIBLE
            params.setMargins((ScreenUtils.getScreenWidth(requireContext()) / 2) + ScreenUtils.dpToPx(
                requireContext(),
                150f
            ), 0, 0, 0)
        } else {
            binding.bottomLinearLayoutPortrait.visibility = View.INVISIBLE
            binding.bottomLinearLayout.visibility = View.VISIBLE
        }
        // The params are assigned back so the new margin is applied.
        looperBehavior.layoutParams = params

        //Remove Space For Navigation Bar
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Filling the window and setting FLAG_FULLSCREEN lets the sheet use the whole screen,
            // including the area kept for system bars.
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog.window
                ?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            if (SharedPref.read("orientation", "Landscape") == "Portrait") {
                // The enter and exit animation style follows the same orientation check as the
                // layout.
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationPortrait
            } else {
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
            }
            ScreenUtils.hideSytemBars(dialog)


        }

    }

    private fun disposeObservers() {
        compositeDisposable.dispose()
    }

    /**
     * Runs on every way the sheet closes: select, cancel, details, the back key, or an outside
     * touch. The adapter reset here therefore also happens after select, which already reset the
     * adapters once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        var missionDialogFragment: MissionDialogFragment? =
            activity?.supportFragmentManager?.findFragmentByTag("MissionDialogFragment") as? MissionDialogFragment
        if (missionDialogFragment !=null)
        {
            missionDialogFragment!!.missionAdapter!!.missionName = ""
            missionDialogFragment!!.missionAdapter!!.updateSelectedMission()
            missionDialogFragment!!.missionAdapter!!.notifyDataSetChanged()
        }

        val fragment: MissionsFragment? =
            (requireActivity() as MainActivity).pagerAdapter
                .instantiateItem(
                    (requireActivity() as MainActivity).viewPageLand as ViewGroup,
                    3
                ) as? MissionsFragment


        if(fragment?.missionAdapter !=null)
        {
            fragment!!.missionAdapter!!.missionName = ""
            fragment!!.missionAdapter!!.updateSelectedMission()
            fragment!!.missionAdapter!!.notifyDataSetChanged()
        }

        // Disposing last stops the click streams only after the adapters have been reset.
        disposeObservers()
    }

    companion object {
        /**
         * No arguments are set here, so mission, missionId and missionName stay null unless the
         * caller sets "mission", "missionId" and "missionName" arguments before showing the sheet.
         */
        @JvmStatic
        fun newInstance() = BottomDialogMissionFragment()
    }
}
