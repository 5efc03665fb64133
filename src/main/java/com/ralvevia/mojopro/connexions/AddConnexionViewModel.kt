/*
 * Backs the form that adds a new server connexion or edits a stored one. It keeps one editable
 * copy of every profile field and saves it through MoJoSDK. createFromBundle reads the launch
 * bundle's PROFILE_CONTEXT and records it in a companion-level property. It then picks the source
 * profile: managed app restrictions or factory defaults for NEW, the SDK's stored profile for
 * EXISTING. Each instance seeds one subject per field from a ServerConnexionsViewModel and links
 * it to that view model's matching field, while saveProfile rejects a duplicate name, then adds or
 * updates according to the recorded context and reports through three observable outputs.
 * createFromBundle must therefore run before saveProfile.
 */
package com.ralvevia.mojopro.connexions

import android.annotation.SuppressLint
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.enums.ProfileContext
import com.ralvevia.mojopro.extensions.bindTo
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.factories.ProfileFactory
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class AddConnexionViewModel(private val serverProfileViewModel: ServerConnexionsViewModel) :
    ViewModel() {
    companion object {
        /**
         * Shared by every instance and overwritten by each createFromBundle call, so saveProfile
         * follows whichever context was read last; reading it before any call throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var profileContext: ProfileContext

        /**
         * Key under which the restrictions bundle holds an array of per-profile Bundles; the keys
         * below are read from each of those inner Bundles.
         */
        private const val KEY_SERVER_PROFILE_LIST: String = "serverProfileList"

        private const val KEY_SERVER_PROFILE_NAME: String = "serverProfileName"
        private const val KEY_SERVER_PROFILE_DEVICE_ID: String = "serverProfileDeviceIdentifier"
        private const val KEY_SERVER_PROFILE_SERVER_TYPE: String = "serverProfileServerType"
        private const val KEY_SERVER_PROFILE_IP_ADRESSE: String = "serverProfileIpAddress"
        private const val KEY_SERVER_PROFILE_ATP_PORT: String = "serverProfileAtpPort"
        private const val KEY_SERVER_PROFILE_USERNAME: String = "serverProfileUsername"
        private const val KEY_SERVER_PROFILE_PASSWORD: String = "serverProfilePassword"
        private const val KEY_SERVER_PROFILE_CHANNEL_ID: String = "serverProfileChannelID"
        private const val KEY_SERVER_PROFILE_AESKEY_ENABLE: String = "serverProfileAesKeyEnabled"
        private const val KEY_SERVER_PROFILE_AESKEY: String = "serverProfileAesKey"
        private const val KEY_SERVER_PROFILE_AUTOCONNECT_ENABLE: String =
            "serverProfileAutoconnectEnabled"


        @SuppressLint("WrongConstant")
        fun createFromBundle(context: Context, bundle: Bundle): AddConnexionViewModel? {
            // A missing or non-ProfileContext value makes this cast throw rather than produce
            // null.
            profileContext = bundle.getSerializable("PROFILE_CONTEXT") as ProfileContext

            return when (profileContext) {
                // NEW starts from the managed restrictions given to the app, not from any profile
                // already stored in the SDK.
                ProfileContext.NEW -> {

                    //TOTO ne pas incorporer de valeur directement dans le code.
                    val restrictionsManager: RestrictionsManager =
                        context.applicationContext?.getSystemService("restrictions") as RestrictionsManager
                    val restrictions: Bundle? = restrictionsManager.applicationRestrictions

                    // A null restrictions Bundle still yields a view model, built from factory
                    // defaults by updateServerProfile.
                    updateServerProfile(bundle = restrictions, context = context)

                }

                ProfileContext.EXISTING -> {
                    val id = bundle.getString("PROFILE_ID")
                    val sdk = MoJoSDK.getInstance()
                    //TODO ajouter une condition si le profile n'est pas null, si null afficher un toast avec l'erreur et fermer l'activity
                    val serverProfile: ServerProfile = sdk.configuration.getServerProfile(id)
                    val viewModel = ServerConnexionsViewModel(serverProfile = serverProfile)
                    AddConnexionViewModel(viewModel)
                }
                else -> null
            }

        }


        /**
         * Returns a view model on every path: restriction values when the bundle holds a non-empty
         * profile array, and factory defaults when the bundle is null, has no such array, or the
         * array is empty.
         */
        private fun updateServerProfile(bundle: Bundle?, context : Context): AddConnexionViewModel {

            if (bundle != null) {

                bundle.getParcelableArray(KEY_SERVER_PROFILE_LIST)?.let { serverProfileBundles ->
                    if (serverProfileBundles.isNotEmpty()) {
                        val serverProfiles = arrayListOf<ServerProfile>()

                        // The same object is filled on each pass, so only the values from the last
                        // bundle in the list reach the returned view model. It starts from the
                        // defaults, for what the managed configuration has no key (SIP port).
                        var profile = ProfileFactory.createServerProfile(context)

                        // Each element must be a Bundle; any other Parcelable in the array makes
                        // the cast throw ClassCastException.
                        serverProfileBundles.map { it as Bundle }
                            .forEach { serverProfileBundle ->
                                profile.id = "default"
                                profile.name =
                                    serverProfileBundle.getString(KEY_SERVER_PROFILE_NAME)
                                // A missing or unrecognised server type string falls back to
                                // RalveviaHub.
                                profile.serverType = when (serverProfileBundle.getString(
                                    KEY_SERVER_PROFILE_SERVER_TYPE
                                )) {
                                    "StreamHub" -> ServerProfile.ServerType.StreamHub
                                    "Manager" -> ServerProfile.ServerType.Manager
                                    else -> ServerProfile.ServerType.RalveviaHub
                                }
                                profile.deviceIdentifier =
                                    serverProfileBundle.getString(KEY_SERVER_PROFILE_DEVICE_ID)
                                profile.channelProfileId =
                                    serverProfileBundle.getString(KEY_SERVER_PROFILE_CHANNEL_ID)
                                profile.ipAddress =
                                    serverProfileBundle.getString(KEY_SERVER_PROFILE_IP_ADRESSE)
                                // Bundle getters fall back when a key is absent: getString gives
                                // null, getInt gives 0 and getBoolean gives false, so a
                                // configuration without an ATP port leaves atpPort at 0.
                                profile.atpPort =
                                    serverProfileBundle.getInt(KEY_SERVER_PROFILE_ATP_PORT)
                                profile.username =
                                    serverProfileBundle.getString(KEY_SERVER_PROFILE_USERNAME)
                                profile.password =
                                    serverProfileBundle.getString(KEY_SERVER_PROFILE_PASSWORD)
                                profile.autoConnectEnabled =
                                    serverProfileBundle.getBoolean(KEY_SERVER_PROFILE_AUTOCONNECT_ENABLE)
                                profile.aesKeyEnabled =
                                    serverProfileBundle.getBoolean(KEY_SERVER_PROFILE_AESKEY_ENABLE)
                                profile.aesKey =
                                    serverProfileBundle.getString(KEY_SERVER_PROFILE_AESKEY)

                                serverProfiles.add(profile)
                            }

                        val viewModel = ServerConnexionsViewModel(serverProfile = profile)
                        return AddConnexionViewModel(viewModel)

                    }
                }


            }

            val serverProfile: ServerProfile = ProfileFactory.createServerProfile(context)

            val viewModel = ServerConnexionsViewModel(serverProfile = serverProfile)
            return AddConnexionViewModel(viewModel)
        }
    }

    // Inputs
    val serverProfil = serverProfileViewModel
    /**
     * Each input subject starts from the current value of the matching serverProfileViewModel
     * field, so the form opens filled; RxJava 2 subjects reject null, so createDefault throws if
     * that value is null.
     */
    val name = BehaviorSubject.createDefault(serverProfileViewModel.name.value)
    val id = BehaviorSubject.createDefault(serverProfileViewModel.id.value)
    var isManager = MutableLiveData(false)
    var serverType = MutableLiveData<ServerProfile.ServerType>(ServerProfile.ServerType.StreamHub)
    val deviceIdentifier =
        BehaviorSubject.createDefault(serverProfileViewModel.deviceIdentifier.value)
    val channelProfileId =
        BehaviorSubject.createDefault(serverProfileViewModel.channelProfileId.value)
    val ipAddress = BehaviorSubject.createDefault(serverProfileViewModel.ipAddress.value)
    val atpPort = BehaviorSubject.createDefault(serverProfileViewModel.atpPort.value)
    /**
     * Kept as text for the form and converted back to Int in bindProperties, e.g. a port of 1234
     * is held here as "1234" and sent on as 1234.
     */
    val sipPort = BehaviorSubject.createDefault("${serverProfileViewModel.sipPort.value}")
    val username = BehaviorSubject.createDefault(serverProfileViewModel.username.value)
    val password = BehaviorSubject.createDefault(serverProfileViewModel.password.value)
    val autoConnectEnabled =
        BehaviorSubject.createDefault(serverProfileViewModel.autoConnectEnabled.value)
    val aesKeyEnabled = BehaviorSubject.createDefault(serverProfileViewModel.aesKeyEnabled.value)
    val aesKey = BehaviorSubject.createDefault(serverProfileViewModel.aesKey.value)
    /**
     * Seeded from and linked to username just as the username subject is, so both subjects feed
     * the same profile field.
     */
    val email = BehaviorSubject.createDefault(serverProfileViewModel.username.value)
    val lastConnectionDate =
        BehaviorSubject.createDefault(serverProfileViewModel.lastConnectionDate.value)
    /**
     * Passed straight through from the SDK's reactive listener; nothing in this class emits on it.
     */
    val onServerProfileAdded: Observable<ServerProfile>

    /**
     * The backing subjects are BehaviorSubjects, so a view that subscribes after a save still
     * receives the latest outcome, and every later subscriber receives it again.
     */
    private val _onServerProfileSaveSuccess: BehaviorSubject<Empty>
    private val _onServerProfileSaveError: BehaviorSubject<SDKResult>
    private val _onServerProfileExist: BehaviorSubject<Empty>

    // Ouputs
    val onServerProfileSaveSuccess: Observable<Empty>
        get() = _onServerProfileSaveSuccess
    val onServerProfileExist: Observable<Empty>
        get() = _onServerProfileExist
    val onServerProfileSaveError: Observable<SDKResult>
        get() = _onServerProfileSaveError

    /**
     * PublishSubjects keep no value: a subscriber sees only the clicks emitted while it is
     * attached.
     */
    val showSpinnerServerTypeClicks: PublishSubject<Empty>
    val showSpinnerChannelClicks: PublishSubject<Empty>

    /**
     * Holds every subscription made in bindProperties until onCleared disposes it; it is declared
     * above the init block, so it already exists when bindProperties adds to it.
     */
    private val compositeDisposable = CompositeDisposable()

    //region Intialization

    init {
        val moJoSDK = MoJoSDK.getInstance()
        onServerProfileAdded = moJoSDK.reactiveListener.onNewServerProfileAdded()
        showSpinnerServerTypeClicks = PublishSubject.create()
        showSpinnerChannelClicks = PublishSubject.create()
        _onServerProfileExist = BehaviorSubject.create()
        _onServerProfileSaveSuccess = BehaviorSubject.create()
        _onServerProfileSaveError = BehaviorSubject.create()

        // Must run last in init, because it reads the subjects assigned just above and the fields
        // initialised before this block.
        bindProperties()
    }

    /**
     * Links each input subject to the matching field of serverProfileViewModel and keeps each
     * subscription in compositeDisposable, so onCleared can end them all at once.
     */
    private fun bindProperties() {
        lastConnectionDate.bindTo(serverProfileViewModel.lastConnectionDate)
            .addTo(compositeDisposable)
        id.bindTo(serverProfileViewModel.id).addTo(compositeDisposable)

        name.bindTo(serverProfileViewModel.name)
            .addTo(compositeDisposable)

        serverProfileViewModel.serverType.subscribe(object : Consumer<ServerProfile.ServerType> {
            override fun accept(t: ServerProfile.ServerType?) {
                serverType
            }
        }).addTo(compositeDisposable)

        deviceIdentifier.bindTo(serverProfileViewModel.deviceIdentifier)
            .addTo(compositeDisposable)
        channelProfileId.bindTo(serverProfileViewModel.channelProfileId)
            .addTo(compositeDisposable)
        ipAddress.bindTo(serverProfileViewModel.ipAddress)
            .addTo(compositeDisposable)

        atpPort.bindTo(serverProfileViewModel.atpPort)
            .addTo(compositeDisposable)

        // Subscribing to a BehaviorSubject delivers its current value at once, so the seeded text
        // is pushed back immediately; each value must parse as an Int, since toInt throws
        // NumberFormatException on any other text.
        sipPort.subscribe { serverProfileViewModel.sipPort.onNext(it.toInt()) }
            .addTo(compositeDisposable)
        username.bindTo(serverProfileViewModel.username)
            .addTo(compositeDisposable)
        email.bindTo(serverProfileViewModel.username)
            .addTo(compositeDisposable)

        password.bindTo(serverProfileViewModel.password)
            .addTo(compositeDisposable)

        autoConnectEnabled.bindTo(serverProfileViewModel.autoConnectEnabled)
            .addTo(compositeDisposable)

        aesKeyEnabled.bindTo(serverProfileViewModel.aesKeyEnabled)
            .addTo(compositeDisposable)
        aesKey.bindTo(serverProfileViewModel.aesKey)
            .addTo(compositeDisposable)

    }
    //endregion

    fun getToolbarTitle(context: Context, bundle: Bundle): String {
        // Reads the context from the given bundle rather than the companion's stored value; the
        // when covers both ProfileContext values, so no fallback title is needed.
        val profileContext = bundle.getSerializable("PROFILE_CONTEXT") as ProfileContext
        return when (profileContext) {
            ProfileContext.NEW -> context.resources.getString(R.string.addConnection)
            ProfileContext.EXISTING -> context.resources.getString(R.string.editConnection)
        }
    }

    /**
     * The offered channel ids come from the SDK's capabilities at the moment of the call.
     */
    fun getChannelProfileIds(): List<String> {
        return MoJoSDK.getInstance().capabilities.availableChannelIds
    }

    fun getServerTypes(): List<String> {
        // RalveviaHub is not offered in the picker, although it can still arrive from managed
        // restrictions.
        val serverTypes = listOf("StreamHub", "Manager")
        return serverTypes
    }

    fun toggleExpandableLayout(
        view: View?,
        expandableLinearLayout: ExpandableLinearLayout,
        expandImageView: ImageView
    ) {

        // The arrow rotations are absolute, not added to the current angle. The arrow goes to 0
        // degrees when the layout reports expanded after the toggle and to 180 degrees otherwise,
        // each over 300 ms, so repeated toggles never add up to extra rotation.
        expandableLinearLayout.toggle()

        if (expandableLinearLayout.isExpanded) {
            expandImageView.animate()
                .rotation(0.0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        } else {
            expandImageView.animate()
                .rotation(180.0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    /**
     * Reads values from serverProfileViewModel, which bindProperties keeps linked to the form
     * subjects. For example, editing stored profile "x" named "Lab" without renaming passes,
     * because the only match has the same id. Adding a new profile named "Lab" emits
     * onServerProfileExist instead and saves nothing.
     */
    fun saveProfile() {
        // Another connexion with this name, refused before the form is written onto the profile
        if (MoJoSDK.getInstance().configuration.serverProfiles.any { it.name == serverProfileViewModel.name.value && it.id != serverProfileViewModel.id.value })
            return _onServerProfileExist.onNext(Empty())
        val serverProfile = serverProfileViewModel.getProfile()

        when (profileContext) {
            ProfileContext.NEW -> addServerProfile(serverProfile)
            ProfileContext.EXISTING -> updateServerProfile(serverProfile)
        }
    }

    /**
     * Any result other than SUCCESS is forwarded unchanged to onServerProfileSaveError.
     */
    private fun addServerProfile(serverProfile: ServerProfile) {
        val result = MoJoSDK.getInstance().addServerProfile(serverProfile)

        if (result == SDKResult.SUCCESS) {
            _onServerProfileSaveSuccess.onNext(Empty())
        } else {
            _onServerProfileSaveError.onNext(result)
        }
    }

    /**
     * Updates only when the profile has an id; with a null id the SDK is not called, and neither
     * success nor error is emitted.
     */
    private fun updateServerProfile(serverProfile: ServerProfile) {

        serverProfile.id?.let { id ->
            val result = MoJoSDK.getInstance().updateServerProfile(id, serverProfile)

            if (result == SDKResult.SUCCESS) {
                _onServerProfileSaveSuccess.onNext(Empty())
            } else {
                _onServerProfileSaveError.onNext(result)
            }
        }
    }

    /**
     * Disposing ends every binding made in bindProperties; the output subjects themselves are not
     * completed.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
