/*
 * Loads modules into its ScopeRegistry and creates the eager instances registered there. Modules
 * are always loaded with override allowed, because allowOverride is fixed to true in the
 * constructor.
 */
package koin.registry

import com.bumptech.glide.SettingsHelpers
import registry2.HandlerRegistry

class KoinApplication {
    val registry: ScopeRegistry
    val allowOverride: Boolean

    constructor() {
        this.registry = ScopeRegistry()
        allowOverride = true
    }

    fun createEagerInstances() {
        val logger = registry.logger
        logger.g("create eager instances ...")
        if (logger.h(1)) {
            val duration = SettingsHelpers.s { registry.instanceRegistry.instantiateEagerInstances() }
            logger.c("eager instances created in " + duration + " ms")
        } else {
            registry.instanceRegistry.instantiateEagerInstances()
        }
    }

    fun loadKoinModules(modules: List<HandlerRegistry>) {
        val logger = registry.logger
        if (logger.h(2)) {
            val duration = SettingsHelpers.s { registry.loadModules(modules, allowOverride) }
            // Counts every mapping in the registry, not just this call's: loading 3 keys, then 2
            // more with one repeated, logs 4.
            val mappings = registry.instanceRegistry.mappings.size
            logger.g("loaded " + mappings + " definitions - " + duration + " ms")
        } else {
            registry.loadModules(
                modules,
                allowOverride
            )
        }
    }
}
