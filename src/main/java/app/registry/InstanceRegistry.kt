package app.registry

/**
 * What DependencyFactory builds for its id 6. Nothing in the tree reads that value back, so the
 * class has no members yet.
 */
class InstanceRegistry<T>
