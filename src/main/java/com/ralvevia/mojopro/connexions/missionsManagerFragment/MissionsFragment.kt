/*
 * Shows the SDK's missions in a vertical list and opens a bottom sheet for the tapped row, passing
 * the whole row serialized to JSON. A tap stores the mission's name and id on the adapter, updates
 * its selection and rebinds every row before the sheet is shown. Once the activity exists, the
 * fragment watches the connection state. Any state other than CONNECTED dismisses the detail and
 * bottom-sheet dialogs by tag and then removes this page from the activity's pager, which destroys
 * the fragment. The view model is scoped to this fragment and shared by the layout and the
 * adapter.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.missionsManagerFragment.bottomDialogMission.BottomDialogMissionFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragment
import com.ralvevia.mojopro.databinding.FragmentMissionsBinding
import com.ralvevia.mojopro.utils.GsonUtilis
import com.ralvevia.mojopro.utils.OnDialogClosed
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.enums.ConnectionState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlin.jvm.JvmStatic

class MissionsFragment : Fragment() {
    /**
     * Collects the connection-state subscription made in bindProperties.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    lateinit var binding: FragmentMissionsBinding
    /**
     * Created on first access in onCreateView; ViewModelProvider(this) ties it to this fragment,
     * so it outlives configuration changes of the view.
     */
    private val viewModel: MissionsFragmentViewModel by lazy {
        ViewModelProvider(this).get(MissionsFragmentViewModel::class.java)
    }
    lateinit var missionAdapter: MissionsRecyclerAdapter

    companion object {
        @JvmStatic
        fun newInstance() =
                MissionsFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching: the container only supplies layout params and the host
        // attaches the returned root.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_missions_manager,
                container,
                false
        )
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setUpRecycleView()
        return binding.root
    }

    private fun setUpRecycleView() {
        binding.missionsRecyclerView.hasFixedSize()
        binding.missionsRecyclerView.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.missionsRecyclerView.addItemDecoration(
                DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                )
        )

        // The adapter receives the same view model the layout uses, so both read one shared state.
        missionAdapter = MissionsRecyclerAdapter(requireContext(), this, viewModel)
        binding.missionsRecyclerView.adapter = missionAdapter
        missionAdapter.callback = object : ItemMissionCallback {
            override fun onItemClicked(view: View) {
                // Maps the tapped row view back to its adapter position to find its item.
                val position = binding.missionsRecyclerView.getChildAdapterPosition(view)
                val mission = missionAdapter.getItem(position)
                // Name and id must be set on the adapter before updateSelectedMission runs and
                // before the full rebind redraws the rows.
                missionAdapter.missionName = mission.title
                missionAdapter.missionId = mission.missionId
                missionAdapter.updateSelectedMission()
                missionAdapter.notifyDataSetChanged()
                showMissionBottomSheet(mission.missionId, mission.title, mission)
            }
        }
    }

    /**
     * Runs after onCreateView, so the binding and the activity are both available when the
     * subscription starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindProperties()
    }

    /**
     * Waits one second on the main thread, then scrolls the drawer to the position saved under
     * "lastPagePosition", or to 0 when none is saved.
     */
    fun goToLastPage() {
        Handler(Looper.getMainLooper()).postDelayed({
            val lastPagePosition = SharedPref.read("lastPagePosition", 0)

            (requireActivity() as MainActivity).findViewById<RecyclerView>(R.id.drawerRecyclerView)
                .smoothScrollToPosition(lastPagePosition)
        }, 1000)
    }

    private fun bindProperties() {
        // Switching to the main thread first means the UI work below runs there, and
        // distinctUntilChanged drops repeats of the same state.
        viewModel.onConnexionState
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({ connectionState: ConnectionState ->
                when (connectionState) {
                    ConnectionState.CONNECTED -> {
                    }
                    else -> {
                        // With exactly 7 pages and the drawer item at 4 or later, the drawer steps
                        // back one item; for example, itemPosition 5 scrolls to 4.
                        if ((requireActivity() as MainActivity).pagerAdapter.count == 7) {
                            if ((requireActivity() as MainActivity).itemPosition >= 4) {
                                (requireActivity() as MainActivity).findViewById<RecyclerView>(R.id.drawerRecyclerView)
                                    .smoothScrollToPosition((requireActivity() as MainActivity).itemPosition - 1)
                            }
                        }

                        // Each lookup yields null when that dialog is not showing, so dismiss is
                        // then skipped.
                        val detailFragments: DetailMissionFragment? = requireActivity().supportFragmentManager
                            ?.findFragmentByTag("DetailMissionFragment") as? DetailMissionFragment
                        detailFragments?.dismiss()

                        // The tag matches the one showMissionBottomSheet uses when it shows the
                        // sheet.
                        val missionBottomDialogFragment: BottomDialogMissionFragment? = requireActivity().supportFragmentManager
                            ?.findFragmentByTag("MissionBottomDialogFragment") as? BottomDialogMissionFragment
                        missionBottomDialogFragment?.dismiss()

                        // Last: removing the page destroys this fragment
                        (requireActivity() as MainActivity).pagerAdapter.deleteItem()
                    }
                }
            }, { e: Throwable -> Log.d("Error", e.message.toString()) }).addTo(compositeDisposable)
    }

    /**
     * If getGsonParser returns null, toJson is skipped and "mission" is stored as null. The sheet
     * is shown only while an activity is attached.
     */
    private fun showMissionBottomSheet(missionId: String, missionName: String, mission: MissionItemViewModel) {
        val adb = BottomDialogMissionFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("missionId", missionId)
        bundle.putString("missionName", missionName)
        bundle.putString("mission", GsonUtilis.getGsonParser()?.toJson(mission))
        adb.arguments = bundle
        activity?.supportFragmentManager?.let { adb.show(it, "MissionBottomDialogFragment") }
    }

    /**
     * This calls requireActivity after super, so it expects the fragment to still be attached
     * while it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (requireActivity() as OnDialogClosed).onMissionFragmentDeleted(true)
    }
}
