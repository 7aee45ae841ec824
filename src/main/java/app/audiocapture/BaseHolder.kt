package app.audiocapture

/**
 * What an audio open hands back: a [ValueHolder] with the opened value, or a [KindedResult] naming
 * why nothing was opened.
 */
abstract class BaseHolder<out T>
