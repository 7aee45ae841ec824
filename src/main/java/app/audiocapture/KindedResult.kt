/*
 * A BaseHolder carrying no value, only a kind string such as "late".
 */
package app.audiocapture

class KindedResult(val kind: String) : BaseHolder<Nothing>()
