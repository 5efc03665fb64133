/*
 * Shows the action sheet for one server connection profile and turns its button clicks into SDK
 * calls, screens or follow-up sheets. onCreateView reads the profile id and connection flag from
 * the arguments and sets the selected and connected flags by comparing the id with the SDK's
 * selected profile. Saved state can replace those flags afterwards. onViewCreated then shares the
 * flags with the view model and subscribes to its click streams, to the SDK's forward progress and
 * to its live state. While a forward is active, select, connect and disconnect open a stop-forward
 * dialog in place of the SDK call, and the click handlers end by dismissing the sheet.
 */
package com.ralvevia.mojopro.connexionDialogFragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.AddConnexionActivity
import com.ralvevia.mojopro.connexions.ConnexionsFragment
import com.ralvevia.mojopro.databinding.DialogFragmentBinding
import com.ralvevia.mojopro.deleteDialogFragment.DeleteBottomDialogPortraitFragment
import com.ralvevia.mojopro.enums.ProfileContext
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojopro.forward.stopForwardDialog.StopForwardDialogFragment
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojopro.utils.OnDialogClosed
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.enums.ForwardState
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.models.ForwardFile
import com.ralvevia.mojosdk.utils.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ConnexionBottomDialogPortraitFragment : DialogFragment() {
    private lateinit var binding: DialogFragmentBinding
    private lateinit var deleteBottomDialogPortraitFragment: DeleteBottomDialogPortraitFragment
    /**
     * Set in bindProperties and read again in onDestroyView, so teardown relies on the view having
     * been bound.
     */
    private lateinit var connexionFragment :ConnexionsFragment

    // Last file reported by the forward progress listener, if any
    private var currentForwardFile :ForwardFile? = null

    /**
     * newInstance sets no arguments, yet onCreateView reads them with !!, so the caller must
     * attach a bundle holding "profileId" and "connectionStatus" before the sheet is shown.
     */
    companion object {

        @JvmStatic
        fun newInstance() =
            ConnexionBottomDialogPortraitFragment()
    }

    /**
     * Fed from the view model's edit clicks in bindProperties.
     */
    private val _editProfileClicks = PublishSubject.create<Empty>()

    private val _deleteProfileClicks = PublishSubject.create<Empty>()
    // Action
    val deleteProfileClicks: Observable<Empty>
        get() = _deleteProfileClicks

    /**
     * Set in onCreateView, replaced from saved state, and handed to the view model as the same
     * object in bindProperties.
     */
    private var _isSelected = MutableLiveData<Boolean>(false)

    val isSelected: MutableLiveData<Boolean>
        get() = _isSelected


    private var _isConnected = MutableLiveData<Boolean>(false)

    val isConnected: MutableLiveData<Boolean>
        get() = _isConnected


    /**
     * Created lazily and scoped to this fragment, so it lives as long as the fragment and not the
     * activity.
     */
    private val viewModel : ConnexionDialogFragmentViewModel by lazy {
        ViewModelProvider(this).
        get(ConnexionDialogFragmentViewModel::class.java)
    }


    // CompositeDisposables to make unsubscription easier
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the forward-progress subscription, which clears itself after its first emission.
     */
    private val forwardCompositeDisposable = CompositeDisposable()
    /**
     * Comes from the arguments first; onViewStateRestored overwrites it with the saved value.
     */
    var profileId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_bottom,
            container,
            false
        )

        binding.viewModel = viewModel
        // The activity is the lifecycle owner, so bound LiveData keep updating for as long as the
        // activity is started.
        binding.lifecycleOwner = activity;
        profileId = arguments!!.getString("profileId")
        var isConnect =  arguments!!.getBoolean("connectionStatus")


        var moJoSDK = MoJoSDK.getInstance()
        // May be null when no profile is selected; both flags then keep their default of false.
        val currentProfile: ServerProfile? =
            moJoSDK.configuration.selectedServerProfile

            if(currentProfile !=null){
                // True when this sheet's profile is not the one currently selected. For example,
                // with selected id "A" and profileId "B" the result is true, while isConnected
                // stays false.
                isSelected.value = currentProfile.id != profileId
                if (currentProfile.id == profileId) {
                   // The passed connection status only counts for the selected profile. With
                   // selected id "A", profileId "A" and connectionStatus true, the result is
                   // isSelected false and isConnected true.
                   isConnected.value = isConnect
                }
            }

            return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restored values override those derived in onCreateView. With no saved state, the derived
        // values stay.
        if (savedInstanceState != null) {
            val isSelect = savedInstanceState.getBoolean(
                "isSelected"
            )

            val isConnect = savedInstanceState.getBoolean(
                "isConnected"
            )

            isSelected.value = isSelect
            isConnected.value = isConnect
            profileId =  savedInstanceState.getString(
                "profileId"
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null LiveData value is saved as false.
        outState.putBoolean("isSelected", isSelected.value ?: false)
        outState.putBoolean("isConnected", isConnected.value ?: false)
        outState.putString("profileId", profileId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProperties()
    }

    private fun bindProperties() {
        // Hands over the same LiveData objects, so later changes on either side are seen by both.
        viewModel.isSelected = _isSelected
        viewModel.isConnected = _isConnected
        val adapter = (requireActivity() as MainActivity).pagerAdapter
        // Gets the page currently shown in the activity's pager. The cast below throws if that
        // page is not a ConnexionsFragment.
        val fragment = adapter.instantiateItem((requireActivity() as MainActivity).viewPageLand, (requireActivity() as MainActivity).viewPageLand.currentItem)
        connexionFragment = fragment as ConnexionsFragment

        // throttleFirst lets only the first success in each 1000 ms window reload the
        // configuration. For example, successes at 0 ms and 400 ms reload once, and one at 1200 ms
        // reloads again.
        viewModel.onProfileSelectSuccess
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                MoJoSDK.getInstance().reloadConfiguration()
            }.addTo(compositeDisposable)

        viewModel.onProfileSelectError
            .subscribe { error ->

                Logger.e(this, error.name)
            }
            .addTo(compositeDisposable)


        viewModel.selectProfileClicks
            .subscribe { its ->
                var moJoSDK = MoJoSDK.getInstance()
                // Diverts only when a forward is active and a file has been reported; otherwise
                // the profile is selected directly. profileId!! throws if no id was given.
                if (moJoSDK.stateManager.forwardState ==  ForwardState.ACTIVE && currentForwardFile != null) {
                    val stopForwardDialogFragment = StopForwardDialogFragment(
                        "changeConnection",
                        profileId!!, currentForwardFile
                    )
                    activity?.supportFragmentManager?.let {
                        stopForwardDialogFragment.show(it, "stopForwardDialogFragment")
                    }
                }else{
                    selectProfile(profileId!!)
                }
                this.dismiss()
                (requireActivity() as MainActivity).binding.bottomShertDialog?.visibility = View.GONE
                // Written with value, so this runs on the main thread; the delete and cancel
                // handlers use postValue instead.
                connexionFragment.desactiveClick?.value = true
            }.addTo(compositeDisposable)

        viewModel.editProfileClicks
            .subscribe { its ->
                profileId?.let { editProfile(it) }
                this.dismiss()
                (requireActivity() as MainActivity).binding.bottomShertDialog?.visibility = View.GONE
                connexionFragment.desactiveClick?.value = true
            }.addTo(compositeDisposable)


        // Dismissal is asked before the delete sheet is shown; this sheet's observers are disposed
        // in onDestroyView once its removal runs.
        viewModel.deleteProfileClicks
            .subscribe { its ->
                this.dismiss()
                (requireActivity() as MainActivity).binding.bottomShertDialog?.visibility = View.GONE
                profileId?.let { showDeleteBottomSheet(it) }
                connexionFragment.desactiveClick?.postValue(true)
            }.addTo(compositeDisposable)

        viewModel.cancelProfileClicks
            .subscribe { its ->
                this.dismiss()
                (requireActivity() as MainActivity).binding.bottomShertDialog?.visibility = View.GONE
                connexionFragment.desactiveClick?.postValue(true)
            }.addTo(compositeDisposable)

        // Connecting leaves the bottom sheet container and desactiveClick to onDestroyView.
        viewModel.connectProfileClicks
            .subscribe { its ->
                var moJoSDK = MoJoSDK.getInstance()
                // Same diversion as for select, but the fallback is a plain connect(). This
                // handler only dismisses and leaves the rest to onDestroyView.
                if (moJoSDK.stateManager.forwardState ==  ForwardState.ACTIVE && currentForwardFile != null) {
                    val stopForwardDialogFragment =   StopForwardDialogFragment("changeConnection", profileId!!, currentForwardFile)
                    activity?.supportFragmentManager?.let {
                        stopForwardDialogFragment.show(it, "stopForwardDialogFragment")
                    }
                }else{
                    MoJoSDK.getInstance().connect()

                }
                this.dismiss()
            }.addTo(compositeDisposable)

        viewModel.disconnectProfileClicks
            .subscribe { its ->
                var moJoSDK = MoJoSDK.getInstance()
                // Unlike select and connect, an active forward alone is enough to divert here. The
                // dialog gets "disconnect" with an empty id and no file.
                if (moJoSDK.stateManager.forwardState ==  ForwardState.ACTIVE) {
                    val stopForwardDialogFragment =   StopForwardDialogFragment("disconnect", "", null)
                    activity?.supportFragmentManager?.let {
                        stopForwardDialogFragment.show(it, "stopForwardDialogFragment")
                    }
                }else{
                    MoJoSDK.getInstance().disconnect()
                }


                this.dismiss()
                (requireActivity() as MainActivity).binding.bottomShertDialog?.visibility = View.GONE
                connexionFragment.desactiveClick?.value = true
            }.addTo(compositeDisposable)


        // Forwards edit and delete clicks into this fragment's own subjects; only the delete
        // stream is exposed, through deleteProfileClicks.
        viewModel.editProfileClicks
            .bindTo(_editProfileClicks)
            .addTo(compositeDisposable)

        viewModel.deleteProfileClicks
            .bindTo(_deleteProfileClicks)
            .addTo(compositeDisposable)


        var moJoSDK = MoJoSDK.getInstance()



        // Stores the reported file, then clears its own container. This ends the subscription, so
        // only the first file reported after binding is kept.
        moJoSDK.forwardReactiveListener.onFileProgress().subscribe { file ->
            currentForwardFile = file
            forwardCompositeDisposable.clear()
        }.addTo(forwardCompositeDisposable)

        // Starting a live session or its bandwidth test closes the sheet; other states are
        // ignored, and stream errors are only logged.
        moJoSDK.reactiveListener.onLiveStateChange().subscribe(
                { state ->
                    when (state) {
                        LiveState.STARTING -> {
                            this.dismiss()
                        }
                        LiveState.TESTING_BANDWIDTH -> {
                            this.dismiss()
                        }
                        else -> {

                        }
                    }
                },
                { error ->
                    Log.d("Error", error.message.toString())
                }
            ).addTo(compositeDisposable)

    }




    /**
     * The view model reports the outcome on onProfileSelectSuccess or onProfileSelectError, which
     * bindProperties handles.
     */
    private fun selectProfile(id: String) {
        viewModel.selectProfile(id)
    }

    private fun editProfile(id: String) {
        editServerProfile(id)
    }

    private fun editServerProfile(profileId: String) {
        // EXISTING with PROFILE_ID opens AddConnexionActivity on the stored profile and does not
        // create a new one.
        val context = ProfileContext.EXISTING
        val bundle= Bundle()
        bundle.putSerializable("PROFILE_CONTEXT",context)
        bundle.putString("PROFILE_ID", profileId)
        gotToAddConnexion(bundle)
    }

    private fun gotToAddConnexion(bundle: Bundle) {
        val intent = Intent(requireActivity(), AddConnexionActivity::class.java)
        intent!!.putExtras(bundle)
        startActivity(intent)
    }

    private fun showDeleteBottomSheet(profileId: String) {
        // Each call builds a new delete sheet and overwrites the field.
        deleteBottomDialogPortraitFragment = DeleteBottomDialogPortraitFragment.newInstance()
        var bundle = Bundle()
        bundle.putSerializable(
            "profileId",
            profileId
        )
        deleteBottomDialogPortraitFragment.arguments = bundle
        // replace swaps out any fragment already in the delete container. The commit is
        // asynchronous, and the container is made visible right after.
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.deleteBottomSheetDialog,
            deleteBottomDialogPortraitFragment,
            "DeleteBottomDialogPortraitFragment"
        )?.commit()
        (requireActivity() as MainActivity).binding.deleteBottomSheetDialog?.visibility = View.VISIBLE
    }

    /**
     * Every dismissal (the sheet is embedded, so it has no dialog and goes with its view) hides the
     * bottom sheet container, lets the list take taps again, notifies the activity, which must
     * implement OnDialogClosed or the cast throws, and disposes the observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as MainActivity).binding.bottomShertDialog?.visibility = View.GONE
        connexionFragment.desactiveClick.value = true
        (requireActivity() as  OnDialogClosed).onDialogClosed(true)
        disposeObservers();
    }

    /**
     * dispose, unlike clear, leaves the container disposed, so anything added to it later is
     * disposed at once. forwardCompositeDisposable is not touched here.
     */
    private fun disposeObservers() {
        compositeDisposable.dispose()
    }
}
