package app.registry

/**
 * What DependencyFactory builds for its id 18. Nothing in the tree reads that value back, so the
 * class has no members yet.
 */
class ServiceRegistry
