/*
 * Shows missions in a full-screen dialog as a vertical RecyclerView, built from
 * MissionsRecyclerAdapter and a fragment-scoped MissionsFragmentViewModel. Tapping a row marks it
 * as selected in the adapter and opens BottomDialogMissionFragment, with the mission passed as
 * JSON. A connection-state subscription refetches missions. When the connection is lost, it also
 * hides MainActivity's mission view, clears its manager flag and dismisses this dialog along with
 * its detail and bottom-sheet dialogs. Mission count changes toggle the same activity view. On
 * destroy, while the manager flag is still true, the last tapped mission is reported to the
 * activity through OnDialogClosed.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.missionsManagerFragment.bottomDialogMission.BottomDialogMissionFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragment
import com.ralvevia.mojopro.databinding.FragmentDialogMissionsBinding
import com.ralvevia.mojopro.utils.GsonUtilis
import com.ralvevia.mojopro.utils.OnDialogClosed
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.enums.ConnectionState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.jvm.JvmStatic

class MissionDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, any access before then throws.
     */
    lateinit var binding: FragmentDialogMissionsBinding
    /**
     * Created in setUpRecycleView and read again in onDestroy to look up the tapped mission.
     */
    lateinit var missionAdapter: MissionsRecyclerAdapter
    /**
     * Holds the connection-state subscription from bindProperties until onDismiss clears it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Scoped to this fragment, and the same instance is handed to the adapter, so the list and the
     * layout share one state.
     */
    private val viewModel: MissionsFragmentViewModel by lazy {
        ViewModelProvider(this@MissionDialogFragment).get(MissionsFragmentViewModel::class.java)
    }

    /**
     * Stays -1 until a row is tapped; onDestroy reports a mission only when this is above -1.
     */
    var itemPosition :Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
savedInstanceState: Bundle?): View? {
         binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mission_dialog, container, false)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setUpRecycleView()
        bindProperties()
        // Only a stored value of exactly "Portrait" rotates the content by 90 degrees; a missing
        // key falls back to "Landscape".
        if(SharedPref.read("orientation", "Landscape") == "Portrait"){
            val rotateLayoutMission =  binding?.rotateLayoutMission
            rotateLayoutMission!!.setAngle(90)
        }
        return binding?.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): MissionDialogFragment {
            return MissionDialogFragment()
        }

    }


    private fun setUpRecycleView(){
        binding.missionsRecyclerView.hasFixedSize()
        binding.missionsRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.missionsRecyclerView.addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        )
        // The adapter receives this fragment and the shared view model; its click callback is
        // attached just below.
        missionAdapter = MissionsRecyclerAdapter(requireContext(), this, viewModel)
        binding.missionsRecyclerView.adapter = missionAdapter

        missionAdapter.callback = object: ItemMissionCallback {
            override fun onItemClicked(view: View) {
                // Converts the tapped row view into its adapter position, which is kept so
                // onDestroy can report the same mission.
                itemPosition = binding.missionsRecyclerView.getChildAdapterPosition(view)
                val mission = missionAdapter.getItem(itemPosition)
                // The adapter keeps the selected title and id itself; after updating them,
                // notifyDataSetChanged rebinds every row so each one reflects the new selection.
                missionAdapter.missionName = mission.title
                missionAdapter.missionId = mission.missionId
                missionAdapter.updateSelectedMission()
                missionAdapter.notifyDataSetChanged()

                showMissionBottomSheet(mission.missionId, mission.title, mission)
            }
        }

    }

    private fun bindProperties() {
        // Results are delivered on the main thread because the handlers touch views and dismiss
        // dialogs; distinctUntilChanged stops a repeated state from refetching or dismissing
        // again.
        viewModel.onConnexionState.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(
            {
                when (it) {
                    ConnectionState.CONNECTED -> {
                        // A connected state fetches only for a Manager server profile; for any
                        // other profile, nothing happens.
                        if (MoJoSDK.getInstance().configuration.selectedServerProfile.serverType == ServerProfile.ServerType.Manager) {
                            viewModel?.liveData?.fetchData()
                        }

                    }
                    else -> {
                        // Every state other than CONNECTED runs this path: it refetches, hides the
                        // activity view, sets the manager flag to false and closes the dialogs.
                        viewModel?.liveData?.fetchData()
                        (requireActivity() as MainActivity).binding.missionDialog.visibility = View.INVISIBLE
                        (requireActivity() as MainActivity).isManagerConnexion.value = false
                        dismiss()

          // Finds the dialogs by the tags they were shown with; the safe cast skips one that is
          // absent or of another type.
          var detailMissionDialog =  activity?.supportFragmentManager?.findFragmentByTag("DetailMissionFragment")
                        (detailMissionDialog as? DetailMissionFragment)?.dismiss()
                        var missionBottomDialogFragment =  activity?.supportFragmentManager?.findFragmentByTag("MissionBottomDialogFragment")
                        (missionBottomDialogFragment as? BottomDialogMissionFragment)?.dismiss()
                    }
                }
            },
            {
                // Errors are only logged, and after onError the subscription delivers no more
                // states.
                Log.d("Error",it.message.toString())
            }
        ).addTo(compositeDisposable)

        // Tied to the view lifecycle, so the observer is removed when this dialog's view is
        // destroyed.
        viewModel.missionListSize.observe(viewLifecycleOwner, Observer {
           // A count of 0 always hides the view; a nonzero count shows it only for a Manager
           // profile and otherwise leaves it as it is.
           if(it ==  0){
               (requireActivity() as MainActivity).binding.missionDialog.visibility = View.INVISIBLE
            }else{
               if (MoJoSDK.getInstance().configuration.selectedServerProfile.serverType == ServerProfile.ServerType.Manager) {
                   (requireActivity() as MainActivity).binding.missionDialog.visibility = View.VISIBLE
               }
            }
        })

    }




    private fun showMissionBottomSheet(id: String?, missionName: String?, mission: MissionItemViewModel) {
        val missionBottomSheetFragment = BottomDialogMissionFragment.newInstance()
        var bundle =  Bundle()
        bundle.putString("missionId",  id)
        bundle.putString("missionName",  missionName)
        // The whole item view model is serialized with Gson into the "mission" string; id and name
        // are also passed as separate keys.
        bundle.putString("mission",  GsonUtilis.getGsonParser()?.toJson(mission))
        missionBottomSheetFragment.arguments = bundle
        activity?.supportFragmentManager?.let {
            // The tag used here is the one bindProperties searches for on disconnect.
            missionBottomSheetFragment.show(it, "MissionBottomDialogFragment")
        }

    }


    override fun onStart() {
        super.onStart()

        // Hiding the status bar and applying the Full Screen feature on the Fragment
        activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                )

        val displaySize = activity?.windowManager?.defaultDisplay
        val point = Point()
        displaySize?.getSize(point)
        // Height of the default display in pixels, used below to size the window inset.
        val HtotalWindow = (point.y)

        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // The window fills the screen; the transparent inset drawable set below provides the
            // visible margin.
            dialog.window?.setLayout(width, height)
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            val margin = HtotalWindow
            if(SharedPref.read("orientation", "Landscape") == "Portrait"){
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationPortrait
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                // In portrait, a tenth of the height is inset on the left, matching the rotated
                // layout; for a height of 1080 px, that is 108 px.
                val insetDrawable = InsetDrawable(colorDrawable, margin / 10, 0, 0, 0)
                dialog.window?.setBackgroundDrawable(insetDrawable)
            }else {
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                // In landscape, the same tenth is inset at the top instead, for example 108 px for
                // a height of 1080 px.
                val insetDrawable = InsetDrawable(colorDrawable, 0, margin / 10, 0, 0)
                dialog.window?.setBackgroundDrawable(insetDrawable)
            }
        }
        // Runs after the window is configured, so the system bars stay hidden over the full-screen
        // dialog.
        ScreenUtils.hideSystemUI(requireActivity())


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                view.getWindowVisibleDisplayFrame(r)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnecting sets this flag to false, so no selection is reported after the connection
        // drops.
        if ((requireActivity() as MainActivity).isManagerConnexion.value == true) {
            if (itemPosition > -1) { // Default index
                val mission = missionAdapter.getItem(itemPosition)
                var listener: OnDialogClosed = requireActivity() as OnDialogClosed
                listener?.onMissionSelected(true,mission)

            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // clear disposes the subscription but leaves the container usable for a later
        // subscription.
        compositeDisposable.clear()
    }



}
