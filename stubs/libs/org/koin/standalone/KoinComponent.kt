// Stand-in for Koin 0.9's org.koin.standalone (KoinComponent, inject; served by no registry here):
// the started modules' singletons, resolved by type.
package org.koin.standalone

import org.koin.dsl.module.Module

interface KoinComponent

/** The singleton whose definition builds a T, looked up on first use. */
inline fun <reified T : Any> KoinComponent.inject(): Lazy<T> = lazy { StandAloneContext.get(T::class.java) }

object StandAloneContext {
    private val definitions = LinkedHashMap<Class<*>, () -> Any>()
    private val instances = HashMap<Class<*>, Any>()

    /** Replaces the definitions by those of modules; singletons of an earlier start are dropped. */
    @Synchronized
    fun start(modules: List<Module>) {
        definitions.clear()
        instances.clear()
        modules.forEach { definitions.putAll(it.definitions) }
    }

    @Synchronized
    fun <T : Any> get(type: Class<T>): T {
        // Any subtype matches and the earliest definition wins; Koin matches only declared types.
        val key = definitions.keys.firstOrNull { type.isAssignableFrom(it) }
            ?: error("No definition found for ${type.name}: is Koin started with its module?")
        return type.cast(instances.getOrPut(key) { definitions.getValue(key)() })
    }
}
