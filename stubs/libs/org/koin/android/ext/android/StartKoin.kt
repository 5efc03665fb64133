// Stand-in for Koin 0.9's org.koin.android.ext.android.startKoin (served by no registry here).
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import org.koin.dsl.module.Module
import org.koin.standalone.StandAloneContext

/** Starts Koin with modules; no definition of the app asks for the application itself. */
fun ComponentCallbacks.startKoin(application: Application, modules: List<Module>) {
    // The application is ignored here; Koin also registers it for injection.
    StandAloneContext.start(modules)
}
