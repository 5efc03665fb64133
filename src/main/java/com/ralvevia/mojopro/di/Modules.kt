package com.ralvevia.mojopro.di

import com.ralvevia.mojopro.connexions.ConnexionRepository
import com.ralvevia.mojopro.settings.profiles.ProfileRepository
import org.koin.dsl.module.applicationContext

/**
 * Defines all injectable components and their underlying scopes.
 */
val appModule = applicationContext {
    // ---- *** Repositories is-Singleton:: true *** ----
    bean { ProfileRepository() }
    // Both repositories are singletons, so every injection shares one instance and its state.
    bean { ConnexionRepository() }
}
