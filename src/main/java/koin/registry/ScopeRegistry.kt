/*
 * Holds the scope store, the instance registry and a logger, and fills them: loadModules merges
 * each module's mappings, eager instances and scope qualifiers into them, and createScope adds a
 * new scope under a unique id, linked to the store's root scope. Both methods log through the
 * registry that the store or instance registry refers back to, not through this object's own
 * logger field.
 */
package koin.registry

import app.source.ScopeSource
import com.google.android.gms.measurement.internal.r_2
import com.google.common.util.concurrent.E_2
import java.util.concurrent.ConcurrentHashMap
import koin.instance.InstanceRegistry
import registry2.HandlerRegistry
import koin.provider.FactoryProvider
import search.QueryValue
import koin.scope.ScopeStore
import org.koin.core.error.ScopeAlreadyCreatedException

class ScopeRegistry {
    val scopeStore: ScopeStore
    val instanceRegistry: InstanceRegistry
    val logger: r_2

    constructor() {
        scopeStore = ScopeStore(this)
        instanceRegistry = InstanceRegistry(this)
        ConcurrentHashMap<Any?, Any?>()
        logger = r_2(21)
    }

    fun createScope(scopeId: String, qualifier: QueryValue, source: ScopeSource?): FactoryProvider {
        val logger = logger
        if (logger.h(1)) {
            logger.d(1, "|- create scope - id:'" + scopeId + "' q:" + qualifier)
        }
        val scopeStore = scopeStore
        val scopes = scopeStore.scopes
        val scopeRegistry = scopeStore.registry
        val knownQualifiers = scopeStore.qualifiers
        // An unknown qualifier is not an error: it is logged as a warning and registered, and
        // stays registered even if the id check below then throws.
        if (knownQualifiers.contains(qualifier) == false) {
            scopeRegistry.logger.g("Warning: Scope '" + qualifier + "' not defined. Creating it")
            knownQualifiers.add(qualifier)
        }
        val exists = scopes.containsKey(scopeId)
        if (exists) {
            throw ScopeAlreadyCreatedException(
                "Scope with id '" + scopeId + "' is already created"
            )
        }
        val scope = FactoryProvider(qualifier, scopeId, false, scopeRegistry)
        if (source != null) {
            scope.source = source
        }
        // Each scope created here is linked to the root scope.
        scope.linkedScopes.addAll(arrayOf(scopeStore.rootScope))
        scopes.put(scopeId, scope)
        return scope
    }

    fun loadModules(definitions: List<HandlerRegistry>, override: Boolean) {
        var instanceRegistry = instanceRegistry
        for (module in definitions) {
            for ((key, value) in module.mappings) {
                val registry = instanceRegistry.registry
                val definition = value.definition
                val mappings = instanceRegistry.mappings
                // With override true a duplicate key is replaced, so if two modules both map key
                // K, the later module's value remains.
                if (mappings.containsKey(key)) {
                    if (!override) {
                        // Overriding is not allowed; this call throws.
                        E_2.t(value, key)
                    }
                    registry.logger.g("Override Mapping '" + key + "' with " + definition)
                }
                if (registry.logger.h(1)) {
                    registry.logger.c("add mapping '" + key + "' for " + definition)
                }
                mappings.put(key, value)
            }
            instanceRegistry.eagerInstances.addAll(module.eagerInstances)
        }
        // Qualifiers are added only after every module's mappings, so an exception in the first
        // loop leaves the mappings put so far but adds no qualifiers.
        var scopeStore = scopeStore
        for (module in definitions) {
            scopeStore.qualifiers.addAll(module.scopeQualifiers)
        }
    }
}
