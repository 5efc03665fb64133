/*
 * Backs the add and edit connexion screen: each form field is a BehaviorSubject seeded from a
 * ServerConnexionsViewModel and tied back to it with bindTo, so form edits reach the profile that
 * view model wraps. The companion's createFromBundle builds the instance from the fragment
 * arguments, using either the stored profile named by PROFILE_ID or, for a new connexion, the
 * app's managed restrictions or factory defaults. It also records the ProfileContext that
 * saveProfile reads later. saveProfile rejects a name clash, then adds or updates through MoJoSDK
 * and reports the outcome on the success, error and exists streams. onCleared disposes every
 * subscription made in bindProperties.
 */
package com.ralvevia.mojopro.connexions.addConnexionFragment

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.ServerConnexionsViewModel
import com.ralvevia.mojopro.enums.ProfileContext
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.configuration.ServerProfile.ServerType
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.factories.ProfileFactory
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.Optional

/**
 * Holds one ServerConnexionsViewModel for its whole life, and each form subject reads its start
 * value from it at construction.
 */
class AddConnexionFragmentViewModel(private val serverProfileViewModel: ServerConnexionsViewModel) :
    ViewModel() {

    val serverProfil: ServerConnexionsViewModel = serverProfileViewModel

    val name: BehaviorSubject<String>
    val id: BehaviorSubject<String>
    var isManager: MutableLiveData<Boolean>
    var serverType: MutableLiveData<ServerType>
    val deviceIdentifier: BehaviorSubject<String>
    val channelProfileId: BehaviorSubject<String>
    val ipAddress: BehaviorSubject<String>
    val atpPort: BehaviorSubject<Int>
    val sipPort: BehaviorSubject<String>
    val username: BehaviorSubject<String>
    val password: BehaviorSubject<String>
    val autoConnectEnabled: BehaviorSubject<Boolean>
    val aesKeyEnabled: BehaviorSubject<Boolean>
    val aesKey: BehaviorSubject<String>
    val lastConnectionDate: BehaviorSubject<Optional<Date>>
    val email: BehaviorSubject<String>

    /**
     * This is the SDK's own stream, taken once at construction, and this class never emits on it.
     */
    val onServerProfileAdded: Observable<ServerProfile>

    val onServerProfileSaveSuccess: Observable<Empty>
        get() = _onServerProfileSaveSuccess
    /**
     * These result streams are BehaviorSubjects, so a subscriber that attaches after a save still
     * receives the last result, because nothing here resets them.
     */
    private val _onServerProfileSaveSuccess: BehaviorSubject<Empty>

    val onServerProfileExist: Observable<Empty>
        get() = _onServerProfileExist
    private val _onServerProfileExist: BehaviorSubject<Empty>

    val onServerProfileSaveError: Observable<SDKResult>
        get() = _onServerProfileSaveError
    private val _onServerProfileSaveError: BehaviorSubject<SDKResult>

    /**
     * Click streams are PublishSubjects, so a click is seen only by subscribers present when it is
     * emitted; nothing in this class emits on them.
     */
    val showSpinnerServerTypeClicks: PublishSubject<Empty> = PublishSubject.create()
    val showSpinnerChannelClicks: PublishSubject<Empty> = PublishSubject.create()


    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Every subject is seeded before bindProperties runs, so each already holds the profile's
     * current value when it is bound.
     */
    init {
        name = BehaviorSubject.createDefault(serverProfileViewModel.name.value)
        id = BehaviorSubject.createDefault(serverProfileViewModel.id.value)
        isManager = MutableLiveData(false)
        serverType = MutableLiveData(ServerType.StreamHub)
        deviceIdentifier = BehaviorSubject.createDefault(serverProfileViewModel.deviceIdentifier.value)
        channelProfileId = BehaviorSubject.createDefault(serverProfileViewModel.channelProfileId.value)
        ipAddress = BehaviorSubject.createDefault(serverProfileViewModel.ipAddress.value)
        atpPort = BehaviorSubject.createDefault(serverProfileViewModel.atpPort.value)
        // The SIP port is held as text for the form, so an Int value of 5060 becomes the string
        // "5060".
        sipPort = BehaviorSubject.createDefault("${serverProfileViewModel.sipPort.value}")
        username = BehaviorSubject.createDefault(serverProfileViewModel.username.value)
        password = BehaviorSubject.createDefault(serverProfileViewModel.password.value)
        autoConnectEnabled = BehaviorSubject.createDefault(serverProfileViewModel.autoConnectEnabled.value)
        aesKeyEnabled = BehaviorSubject.createDefault(serverProfileViewModel.aesKeyEnabled.value)
        aesKey = BehaviorSubject.createDefault(serverProfileViewModel.aesKey.value)
        lastConnectionDate = BehaviorSubject.createDefault(serverProfileViewModel.lastConnectionDate.value)
        email = BehaviorSubject.createDefault(serverProfileViewModel.username.value)

        onServerProfileAdded = MoJoSDK.getInstance().reactiveListener.onNewServerProfileAdded()
        _onServerProfileSaveSuccess = BehaviorSubject.create()
        _onServerProfileSaveError = BehaviorSubject.create()
        _onServerProfileExist = BehaviorSubject.create()

        bindProperties()
    }

    private fun bindProperties() {

        // Each bindTo result is added to compositeDisposable so that onCleared can end the
        // binding.
        lastConnectionDate.bindTo(
            serverProfileViewModel.lastConnectionDate
        ).addTo(compositeDisposable)

        id.bindTo(
            serverProfileViewModel.id
        ).addTo(compositeDisposable)

        name.bindTo(serverProfileViewModel.name).addTo(compositeDisposable)

        serverProfileViewModel.serverType
            .subscribe { serverType }.addTo(compositeDisposable)

        deviceIdentifier.bindTo(serverProfileViewModel.deviceIdentifier).addTo(compositeDisposable)

        channelProfileId.bindTo(serverProfileViewModel.channelProfileId).addTo(compositeDisposable)

        ipAddress.bindTo(serverProfileViewModel.ipAddress).addTo(compositeDisposable)

        atpPort.bindTo(serverProfileViewModel.atpPort).addTo(compositeDisposable)

        // The text is converted back with toInt(), so it must be a whole number: "5060" is pushed
        // as 5060, while text such as "" makes toInt() throw inside this subscriber. Because
        // sipPort is a BehaviorSubject, the seed value is pushed as soon as it is subscribed.
        sipPort.subscribe {
            serverProfileViewModel.sipPort.onNext(it.toInt())
        }.addTo(compositeDisposable)

        username.bindTo(serverProfileViewModel.username).addTo(compositeDisposable)

        email.bindTo(serverProfileViewModel.username).addTo(compositeDisposable)

        password.bindTo(serverProfileViewModel.password).addTo(compositeDisposable)

        autoConnectEnabled.bindTo(serverProfileViewModel.autoConnectEnabled).addTo(compositeDisposable)

        aesKeyEnabled.bindTo(serverProfileViewModel.aesKeyEnabled).addTo(compositeDisposable)

        aesKey.bindTo(serverProfileViewModel.aesKey).addTo(compositeDisposable)

    }

    /**
     * The title is chosen from the same PROFILE_CONTEXT argument that createFromBundle reads, and
     * the cast throws if the key is missing or holds another type.
     */
    fun getToolbarTitle(context: Context, bundle: Bundle): String {
        val profileContext = bundle.getSerializable("PROFILE_CONTEXT") as ProfileContext
        return when (profileContext) {
            ProfileContext.NEW -> {
                context.resources.getString(R.string.addConnection)
            }
            ProfileContext.EXISTING -> {
                context.resources.getString(R.string.editConnection)
            }
        }
    }

    /**
     * The channel choices come straight from the SDK's capabilities, with no filtering here.
     */
    fun getChannelProfileIds(): List<String> {
        return MoJoSDK.getInstance().capabilities.availableChannelIds
    }

    fun getServerTypes(): List<String> {
        // These strings must match the values compared in updateServerProfile, which maps anything
        // else to RalveviaHub.
        return listOf("StreamHub", "Manager")
    }

    /**
     * The arrow rotation is chosen from the state read after toggle(): 0 degrees when the layout
     * ends up expanded, 180 when it ends up collapsed, in both cases animated over 300 ms.
     */
    fun toggleExpandableLayout(
        view: View?,
        expandableLinearLayout: ExpandableLinearLayout,
        expandImageView: ImageView
    ) {
        expandableLinearLayout.toggle()
        if (expandableLinearLayout.isExpanded) {
            expandImageView.animate()
                .rotation(0f).setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        } else {
            expandImageView.animate()
                .rotation(180f).setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    /**
     * Steps run in a fixed order: the name-clash check, then getProfile, then the empty-name
     * check, then the SDK call chosen by profileContext.
     */
    fun saveProfile() {
        // Another connexion with this name, refused before the form is written onto the profile
        if (MoJoSDK.getInstance().configuration.serverProfiles.any { it.name == serverProfileViewModel.name.value && it.id != serverProfileViewModel.id.value })
            // The method returns here without calling getProfile or the SDK. For example, editing
            // profile "x" named "Studio" while profile "y" is also named "Studio" ends here,
            // whereas profile "x" alone passes.
            return _onServerProfileExist.onNext(Empty())
        val profile = serverProfileViewModel.getProfile()
        // An empty name yields GENERIC_ERROR without calling the SDK.
        if (profile.name.isNotEmpty()) {
            // profileContext is the companion's static value set by the most recent
            // createFromBundle call. It is shared by all instances, and reading it before any
            // createFromBundle call throws because it is lateinit.
            when (profileContext) {
                ProfileContext.NEW -> addServerProfile(profile)
                ProfileContext.EXISTING -> updateServerProfile(profile)
            }
        } else _onServerProfileSaveError.onNext(SDKResult.GENERIC_ERROR)
    }

    /**
     * Any result other than SUCCESS is forwarded unchanged on the error stream.
     */
    private fun addServerProfile(profile: ServerProfile) {
        val result: SDKResult = MoJoSDK.getInstance().addServerProfile(profile)
        if (result == SDKResult.SUCCESS) {
            _onServerProfileSaveSuccess.onNext(Empty())
        } else {
            _onServerProfileSaveError.onNext(result)
        }
    }

    private fun updateServerProfile(profile: ServerProfile) {
        // When the profile id is null, nothing is emitted on either the success or the error
        // stream.
        profile.id?.let {
            val result =
                MoJoSDK.getInstance().updateServerProfile(profile.id, profile)
            if (result == SDKResult.SUCCESS) {
                _onServerProfileSaveSuccess.onNext(Empty())
            } else {
                _onServerProfileSaveError.onNext(result)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends the form bindings; onServerProfileAdded is not subscribed here, so it is
        // not affected.
        compositeDisposable.dispose()
    }

    companion object {

        /**
         * This is a single static value, overwritten by each createFromBundle call, that
         * saveProfile reads to choose between adding and updating.
         */
        private lateinit var profileContext: ProfileContext

        /**
         * This method must run before saveProfile, because it is the only place that sets
         * profileContext.
         */
        fun createFromBundle(context: Context, bundle: Bundle): AddConnexionFragmentViewModel {
            profileContext = bundle.getSerializable("PROFILE_CONTEXT") as ProfileContext
            return when (profileContext) {
                ProfileContext.NEW -> {
                    val restrictionsManager =
                        context.applicationContext?.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
                    updateServerProfile(restrictionsManager.applicationRestrictions, context)
                }
                ProfileContext.EXISTING -> {
                    // The stored profile to edit is looked up by the PROFILE_ID argument.
                    val profileId = bundle.getString("PROFILE_ID")
                    val serverProfile: ServerProfile =
                        MoJoSDK.getInstance().configuration.getServerProfile(profileId)
                    val serverConnexionViewModel = ServerConnexionsViewModel(serverProfile)
                    AddConnexionFragmentViewModel(serverConnexionViewModel)
                }
            }
        }

        /**
         * These are the keys read from the managed configuration: the list key holds an array of
         * bundles, and the other keys are read from each of those bundles.
         */
        private const val KEY_SERVER_PROFILE_LIST = "serverProfileList"
        private const val KEY_SERVER_PROFILE_NAME = "serverProfileName"
        private const val KEY_SERVER_PROFILE_DEVICE_ID = "serverProfileDeviceIdentifier"
        private const val KEY_SERVER_PROFILE_SERVER_TYPE = "serverProfileServerType"
        private const val KEY_SERVER_PROFILE_IP_ADRESSE = "serverProfileIpAddress"
        private const val KEY_SERVER_PROFILE_ATP_PORT = "serverProfileAtpPort"
        private const val KEY_SERVER_PROFILE_USERNAME = "serverProfileUsername"
        private const val KEY_SERVER_PROFILE_PASSWORD = "serverProfilePassword"
        private const val KEY_SERVER_PROFILE_CHANNEL_ID = "serverProfileChannelID"
        private const val KEY_SERVER_PROFILE_AESKEY_ENABLE = "serverProfileAesKeyEnabled"
        private const val KEY_SERVER_PROFILE_AESKEY = "serverProfileAesKey"
        private const val KEY_SERVER_PROFILE_AUTOCONNECT_ENABLE = "serverProfileAutoconnectEnabled"

        /**
         * Factory defaults are used when the restrictions are null or the profile list is missing
         * or empty; otherwise the list entries are applied to one profile.
         */
        private fun updateServerProfile(
            restrictions: Bundle?,
            context: Context
        ): AddConnexionFragmentViewModel {

            return if (restrictions != null) {
                val configArray: Array<Parcelable?>? =
                    restrictions.getParcelableArray(KEY_SERVER_PROFILE_LIST)
                if (configArray != null && configArray.isNotEmpty() && configArray.size != 0) {
                    val cpdProfilesList: MutableList<ServerProfile> = ArrayList()
                    // The defaults, for what the managed configuration has no key (SIP port)
                    val serverProfile = ProfileFactory.createServerProfile(context)
                    // Each entry is cast to Bundle, so a null entry or an entry of any other type
                    // throws.
                    val bundle: List<Bundle> = ArrayList<Bundle>(configArray.size).apply {
                        for (parcelable in configArray) {
                            add(parcelable as Bundle)
                        }
                    }
                    // The same serverProfile object is overwritten on every pass, so the result
                    // carries the last entry's values. With entries named "A" then "B", the form
                    // opens on "B", and a key missing from that last entry overwrites the earlier
                    // value with null, 0 or false.
                    for (bun: Bundle in bundle) {
                        // Every profile built from the restrictions gets the id "default".
                        serverProfile.id = "default"
                        serverProfile.name = bun.getString(KEY_SERVER_PROFILE_NAME)
                        // Any value other than exactly "StreamHub" or "Manager", including a
                        // missing key, maps to RalveviaHub.
                        serverProfile.serverType =
                            if (bun.getString(KEY_SERVER_PROFILE_SERVER_TYPE) == "StreamHub") {
                                ServerType.StreamHub
                            } else if (bun.getString(KEY_SERVER_PROFILE_SERVER_TYPE) == "Manager") {
                                ServerType.Manager
                            } else {
                                ServerType.RalveviaHub
                            }
                        serverProfile.deviceIdentifier = bun.getString(KEY_SERVER_PROFILE_DEVICE_ID)
                        serverProfile.channelProfileId = bun.getString(KEY_SERVER_PROFILE_CHANNEL_ID)
                        serverProfile.ipAddress = bun.getString(KEY_SERVER_PROFILE_IP_ADRESSE)
                        // A missing key reads as 0 from getInt, false from getBoolean and null
                        // from getString.
                        serverProfile.atpPort = bun.getInt(KEY_SERVER_PROFILE_ATP_PORT)
                        serverProfile.username = bun.getString(KEY_SERVER_PROFILE_USERNAME)
                        serverProfile.password = bun.getString(KEY_SERVER_PROFILE_PASSWORD)
                        serverProfile.autoConnectEnabled = bun.getBoolean(KEY_SERVER_PROFILE_AUTOCONNECT_ENABLE)
                        serverProfile.aesKeyEnabled = bun.getBoolean(KEY_SERVER_PROFILE_AESKEY_ENABLE)
                        serverProfile.aesKey = bun.getString(KEY_SERVER_PROFILE_AESKEY)
                        cpdProfilesList.add(serverProfile)
                    }
                    // The view model wraps the profile in its state after the last entry was
                    // applied.
                    val serverConnexionViewModel = ServerConnexionsViewModel(serverProfile)
                    AddConnexionFragmentViewModel(serverConnexionViewModel)
                } else {
                    // The list key is missing or its array is empty, so factory defaults are used.
                    val serverProfile = ProfileFactory.createServerProfile(context)
                    val serverConnexionViewModel = ServerConnexionsViewModel(serverProfile)
                    AddConnexionFragmentViewModel(serverConnexionViewModel)
                }
            } else {
                // No restrictions bundle is available, so factory defaults are used.
                val serverProfile = ProfileFactory.createServerProfile(context)
                val serverConnexionViewModel = ServerConnexionsViewModel(serverProfile)
                AddConnexionFragmentViewModel(serverConnexionViewModel)
            }
        }
    }
}
