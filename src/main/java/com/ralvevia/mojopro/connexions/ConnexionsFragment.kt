/*
 * Shows the saved connection profiles as a list sorted by name, and reflects the SDK's connection
 * state both in that list and in the host MainActivity's adapter and view model. Profile list
 * updates arrive through LiveData, while clicks, connection state, configuration state and live
 * state arrive as Rx streams subscribed in onViewCreated and held in one CompositeDisposable. A
 * click opens a profile sheet, and the "add" action opens the add-connection screen, each in a
 * portrait or landscape form chosen by the stored "orientation" preference. The desactiveClick
 * flag gates both actions: it is cleared after a portrait sheet opens and set again when a live
 * starts or tests bandwidth. rvAdapter must exist before onViewCreated runs, because
 * bindProperties subscribes to its click stream.
 */
package com.ralvevia.mojopro.connexions

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexionDialogFragment.ConnexionBottomDialogFragment
import com.ralvevia.mojopro.connexionDialogFragment.ConnexionBottomDialogPortraitFragment
import com.ralvevia.mojopro.connexions.addConnexionFragment.AddConnexionFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionDialogFragment
import com.ralvevia.mojopro.databinding.ConnectionsFragmentBinding
import com.ralvevia.mojopro.enums.ProfileContext
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.Profile
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.enums.ConfigState
import com.ralvevia.mojosdk.enums.ConnectionState
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ConnexionsFragment : Fragment() {
    lateinit var binding: ConnectionsFragmentBinding
    /**
     * Mirrors the last handled connection state and is passed to each bottom sheet as its
     * "connectionStatus" argument.
     */
    private var connectedStatus = false
    private var bottomShowed = false
    private lateinit var connexionBottomDialog: ConnexionBottomDialogFragment
    lateinit var rvAdapter: ConnexionRecyclerAdapter
    /**
     * Set together with rvAdapter.profileId on every click that passes the desactiveClick gate.
     */
    var selectedProfileId: String? = null
    /**
     * The first instance only serves the isAdded check; gotToAddConnexion swaps in a fresh
     * instance for each dialog it shows.
     */
    private var dialogFragment: AddConnexionFragment = AddConnexionFragment()
    private var connexionBottomDialogPortraitFragment = ConnexionBottomDialogPortraitFragment.newInstance()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_connexions, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Built here, not in onViewCreated, because bindProperties subscribes to
        // rvAdapter.profileItemClicks right after this method returns.
        rvAdapter = ConnexionRecyclerAdapter(this, requireContext())
        setupRecyclerView()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All subscriptions start only after the adapter, binding and view model are in place.
        bindProperties()
        observeSDKConnexion()
        observeUpdateSelectedProfile()
    }


    /**
     * Subscriptions are cleared in onDestroyView, so they end with the view that created them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the subscriptions but leaves the composite usable, so a later view can
        // add new ones to it.
        compositeDisposable.clear()
    }


    private fun setupRecyclerView() {
        binding.connexionRecyclerView.adapter = rvAdapter
        binding.connexionRecyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.connexionRecyclerView.addItemDecoration(
            DividerItemDecoration(context, LinearLayout.VERTICAL)
        )
        // Observed with viewLifecycleOwner, so the observer goes away with the view rather than
        // with the fragment.
        viewModel.profileViewModelsLiveData().observe(viewLifecycleOwner, Observer {
            // sortedBy on names is case-sensitive, so a profile named "Zeta" is placed before one
            // named "alpha".
            val profileConfigurations = it.sortedBy { v -> v.name }
            rvAdapter.setList(profileConfigurations)
            // Re-applied after each new list and before the full redraw, so the selection is shown
            // against the fresh rows.
            rvAdapter.updateSelectedProfile()
            rvAdapter.notifyDataSetChanged()
        })
    }


    /**
     * Scoped to this fragment; the first access is the binding assignment in onCreateView.
     */
    private val viewModel: ConnexionsViewModel by lazy {
        ViewModelProvider(
            this
        ).get(ConnexionsViewModel::class.java)
    }
    private val compositeDisposable = CompositeDisposable()
    /**
     * true means profile clicks and the add action are accepted; only the portrait sheet path sets
     * it to false.
     */
    var desactiveClick: MutableLiveData<Boolean> = MutableLiveData(true)

    companion object {
        @JvmStatic
        fun newInstance() =
            ConnexionsFragment().apply {}
    }


    /**
     * The arguments capture connectedStatus at click time, so later state changes are not passed
     * to a sheet that is already open.
     */
    private fun showConnexionBottomSheet(profile: Profile) {
        connexionBottomDialog = ConnexionBottomDialogFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("profileId", profile.id)
        bundle.putBoolean("connectionStatus", connectedStatus)
        connexionBottomDialog.arguments = bundle
        activity?.supportFragmentManager?.let { connexionBottomDialog.show(it, "ConnexionBottomDialogFragment") }
    }

    /**
     * Placed into the activity's bottomShertDialog container with a replace, under the same tag
     * the landscape dialog uses.
     */
    private fun showConnexionBottomSheetPortrait(profile: Profile) {
        connexionBottomDialogPortraitFragment = ConnexionBottomDialogPortraitFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("profileId", profile.id)
        bundle.putBoolean("connectionStatus", connectedStatus)
        connexionBottomDialogPortraitFragment.arguments = bundle
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.bottomShertDialog, connexionBottomDialogPortraitFragment, "ConnexionBottomDialogFragment")
            ?.commit()
        bottomShowed = true
    }

    private fun observeUpdateSelectedProfile() {
        // distinctUntilChanged drops repeated states, so two NEED_RELOAD events in a row trigger
        // only one reload.
        val disposable = viewModel.onConfigurationStateChange
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({
                println(it)
                when (it) {
                    // NEED_RELOAD is the only state acted on; every other state is ignored.
                    ConfigState.NEED_RELOAD -> {
                        MoJoSDK.getInstance().reloadConfiguration()
                    }
                    else -> {

                    }
                }
            }, {
                Log.d("Error", it.message.toString())
            }
            )
        disposable.addTo(compositeDisposable)
    }

    private fun observeSDKConnexion() {
        val disposable = viewModel.onSDKConnexionState
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({
                // Every event first resets MainActivity to not connected with the animation
                // stopped, and the branch below then sets what that state needs.
                Logger.d(
                    this@ConnexionsFragment,
                    "Connection state changed: $it"
                )
                (requireActivity() as MainActivity).viewModel.isConnected.value = false
                (requireActivity() as MainActivity).adapter.isStartAnimation = false
                (requireActivity() as MainActivity).adapter.notifyDataSetChanged()
                when (it) {
                    // Only CONNECTING restarts the activity adapter's animation; it also posts
                    // missionState false.
                    ConnectionState.CONNECTING -> {
                        (requireActivity() as MainActivity).adapter.isStartAnimation = true
                        (requireActivity() as MainActivity).adapter.notifyDataSetChanged()
                        (requireActivity() as MainActivity).viewModel.isConnected.value = false
                        rvAdapter.isConnectedStatus = false
                        rvAdapter.notifyDataSetChanged()
                        (requireActivity() as MainActivity).adapter.setVisibilityCheck(View.INVISIBLE)
                        connectedStatus = false
                        (requireActivity() as MainActivity).viewModel.missionState.postValue(false)
                    }
                    // CONNECTED is the only branch that sets isConnected true and makes the
                    // activity's check visible.
                    ConnectionState.CONNECTED -> {
                        rvAdapter.isConnectedStatus = true
                        rvAdapter.notifyDataSetChanged()
                        (requireActivity() as MainActivity).viewModel.isConnected.value = true
                        (requireActivity() as MainActivity).adapter.setVisibilityCheck(View.VISIBLE)
                        connectedStatus = true
                        val sdk = MoJoSDK.getInstance()
                        // For a Manager server, isManagerConnexion is left as it is and the
                        // mission dialog stays open.
                        if (sdk.configuration.selectedServerProfile.serverType != ServerProfile.ServerType.Manager) {
                            (requireActivity() as MainActivity).isManagerConnexion.postValue(false)
                            closeMissionFragment()
                        }
                    }
                    ConnectionState.NOT_CONNECTED -> {
                        (requireActivity() as MainActivity).viewModel.isConnected.value = false
                        (requireActivity() as MainActivity).adapter.setVisibilityCheck(View.INVISIBLE)
                        rvAdapter.isConnectedStatus = false
                        connectedStatus = false
                        rvAdapter.notifyDataSetChanged()
                        (requireActivity() as MainActivity).viewModel.missionState.postValue(false)
                    }
                    else -> {
                        (requireActivity() as MainActivity).viewModel.isConnected.value = false
                        rvAdapter.isConnectedStatus = false
                        rvAdapter.notifyDataSetChanged()
                        (requireActivity() as MainActivity).adapter.setVisibilityCheck(View.INVISIBLE)
                        connectedStatus = false
                    }
                }
            }, {
                Log.d("Error", it.message.toString())
            })
        disposable.addTo(compositeDisposable)
    }

    private fun closeMissionFragment() {
        val activity = requireActivity() as MainActivity
        // Looked up by tag; the safe cast yields null when no fragment is found or it is another
        // type, and dismiss is then skipped.
        val tag = activity.supportFragmentManager.findFragmentByTag("MissionDialogFragment")
        val missionDialogFragment = tag as? MissionDialogFragment
        missionDialogFragment?.dismiss()

    }

    private fun bindProperties() {
        val disposable = rvAdapter.profileItemClicks.subscribe({
            if (desactiveClick.value == true) {
                // The default is "Landscape", so any stored value other than "Portrait" takes the
                // landscape dialog path.
                val value = SharedPref.read("orientation", "Landscape")
                if (value == "Portrait") {
                    selectedProfileId = it.id
                    rvAdapter.profileId = it.id
                    rvAdapter.notifyDataSetChanged()
                    showConnexionBottomSheetPortrait(it)
                    (requireActivity() as MainActivity).binding.bottomShertDialog?.visibility = View.VISIBLE
                    desactiveClick.value = false
                } else {
                    selectedProfileId = it.id
                    rvAdapter.profileId = it.id
                    rvAdapter.notifyDataSetChanged()
                    showConnexionBottomSheet(it)
                }
            }
        }, {
            Log.d("Error", it.message.toString())
        })
        disposable.addTo(compositeDisposable)

        val addConnectionDisposable = viewModel.onAddConnectionClick.subscribe({
            createNewConnexion()
        }, {
            Log.d("Error", it.message.toString())
        })
        addConnectionDisposable.addTo(compositeDisposable)

        val editDisposable = viewModel.onEditClick.subscribe({
        })
        editDisposable.addTo(compositeDisposable)


        val connectDisposable = viewModel.onConnectClick.subscribe({
        })
        connectDisposable.addTo(compositeDisposable)

        // Clicks are enabled again once a live is starting or testing bandwidth
        val liveStateDisposable = MoJoSDK.getInstance().reactiveListener.onLiveStateChange().subscribe({
            when (it) {
                LiveState.STARTING, LiveState.TESTING_BANDWIDTH -> {
                    // postValue is used because this stream, unlike the others here, is not moved
                    // to the main thread.
                    desactiveClick.postValue(true)
                }
                else -> {}
            }
        }, {
            Log.d("Error", it.message.toString())
        })
        liveStateDisposable.addTo(compositeDisposable)
    }

    private fun createNewConnexion() {
        val bundle = Bundle()
        // Marks the add screen as creating a new profile, with no profile data in the bundle.
        bundle.putSerializable("PROFILE_CONTEXT", ProfileContext.NEW)
        gotToAddConnexion(bundle)
    }

    private fun gotToAddConnexion(bundle: Bundle) {
        // The same gate as profile clicks, so the add action is also ignored while a portrait
        // sheet has disabled clicks.
        if (desactiveClick.value == true) {
            val value = SharedPref.read("orientation", "Landscape")
            if (value == "Portrait") {
                val intent = Intent(requireActivity(), AddConnexionActivity::class.java)
                // The extras carry the PROFILE_CONTEXT set by the caller.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                // Stops a second tap from showing another dialog while one is already attached.
                if (dialogFragment.isAdded) {
                    return
                }
                // A new instance is made for each showing, so every dialog gets its own arguments
                // bundle.
                dialogFragment = AddConnexionFragment()
                dialogFragment.arguments = bundle
                activity?.supportFragmentManager?.let { dialogFragment.show(it, "AddConnexionFragment") }
            }
        }
    }

}
