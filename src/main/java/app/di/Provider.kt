package app.di

/**
 * Supplies one value on demand; screens pass it to `lazy` as the initializer.
 */
interface Provider : () -> Any?
