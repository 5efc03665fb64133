/*
 * Builds list-item view models for one profile category. It reads the matching profile list from
 * the shared MoJoSDK configuration and pairs each entry with its ProfileType. The configuration is
 * looked up again on each call, so the result reflects its contents at that moment.
 */
package com.ralvevia.mojopro.settings.profiles

import com.ralvevia.mojopro.enums.ProfileType
import com.ralvevia.mojosdk.MoJoSDK

class ProfileRepository {

    /**
     * LIVE, SERVER and STORE each map to their own list, and any other type yields an empty list
     * rather than an error.
     */
    fun getProfileViewModels(type: ProfileType): List<ProfileItemViewModel> {
        return when (type) {
            ProfileType.LIVE -> getLiveProfileItemViewModels()
            ProfileType.SERVER -> getServerProfileItemViewModels()
            ProfileType.STORE -> getStoreProfileItemViewModels()
            else -> listOf()
        }
    }

    private fun getLiveProfileItemViewModels() : List<ProfileItemViewModel> {
        val configuration = MoJoSDK.getInstance().configuration
        return configuration.liveProfiles.map {
            ProfileItemViewModel(it, ProfileType.LIVE)
        }
    }

    private fun getServerProfileItemViewModels() : List<ProfileItemViewModel> {
        val configuration = MoJoSDK.getInstance().configuration
        return configuration.serverProfiles.map {
            ProfileItemViewModel(it, ProfileType.SERVER)
        }
    }

    private fun getStoreProfileItemViewModels() : List<ProfileItemViewModel> {
        val configuration = MoJoSDK.getInstance().configuration
        return configuration.storeProfiles.map {
            ProfileItemViewModel(it, ProfileType.STORE)
        }
    }
}
