/*
 * Builds one ConnexionItemViewModel per server profile in the SDK configuration, keeping the
 * profiles' order.
 */
package com.ralvevia.mojopro.connexions

import com.ralvevia.mojosdk.MoJoSDK

class ConnexionRepository {

    fun getProfileViewModels(): List<ConnexionItemViewModel> = getServerProfileItemViewModels()

    private fun getServerProfileItemViewModels(): List<ConnexionItemViewModel> = MoJoSDK.getInstance()
            .configuration.serverProfiles.map { ConnexionItemViewModel(it) }

}
