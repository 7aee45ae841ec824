/*
 * Holds four nullable values of independent types; toString labels them as Four.
 */
package app.ui.crop

data class FourTuple<T1, T2, T3, T4>
(val first: T1?, val second: T2?, val third: T3?, val four: T4?) {
    override fun toString(): String {
        return "Four(first=$first, second=$second, third=$third, four=$four)"
    }
}
