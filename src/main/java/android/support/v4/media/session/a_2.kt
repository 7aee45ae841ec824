/*
 * Collects stateless helpers in a companion object: building strings with StringBuilder, small
 * integer sums, turning integer codes or value types into names and tags, unwrapping a binder from
 * a Parcel, applying a final state to a View, and shutting down a closeable or an executor. There
 * are no fields, so no call depends on another having run first. The overloads that take a
 * StringBuilder append to the caller's instance and return its whole contents, earlier text
 * included.
 */
package android.support.v4.media.session

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.F_2
import androidx.fragment.app.a0_2
import app.repair.ChannelPair
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzdzg
import com.google.android.gms.internal.ads.zzidj
import enums.BlurTypeMapper
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

abstract class a_2 {
    companion object {
        fun n(buttonType: Int, range: String, value: String): StringBuilder {

            return StringBuilder(range).append(buttonType).append(value)
        }

        fun h(codePointCount: Int, m2: Int, prefix: String, delimiter: String): String {

            return StringBuilder(prefix).append(codePointCount).append(delimiter).append(m2).toString()
        }

        fun e(i: Int, i2: Int, i3: Int, i4: Int): Int {

            return i + i2 - i3 + i4
        }

        fun i(prefix: String, fragment: F_2?, suffix: String): String {

            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        fun w(ptr: Int, mul: Int, div: Int, add: Int, min: Int): Int {

            // Scales ptr by mul/div with integer division, which truncates toward zero, then adds
            // add and raises the result to at least min. For example, ptr 5, mul 3, div 2, add 1
            // and min 10 give 15/2 = 7, plus 1 is 8, raised to 10. A zero div throws
            // ArithmeticException, and a large ptr*mul wraps before the division.
            return Math.max(((ptr * mul) / div) + add, min)
        }

        /**
         * Maps a value's runtime type to a numeric tag: Boolean 1, String 2, Long 3, Double 4. An
         * Int or Float is neither Long nor Double here, so it raises AssertionError.
         */
        fun b(value: Any): Int {
            return when (value) {
                is String -> 2
                is Boolean -> 1
                is Long -> 3
                is Double -> 4
                else -> throw AssertionError("invalid tag type: ${value.javaClass}")
            }
        }

        fun p(i: Int, map: HashMap<Any?, Any?>, key1: String, j: Int, key2: String) {

            // If key1 equals key2, the second put replaces the first and only j remains under that
            // key.
            map.put(key1, i)
            map.put(key2, j)
        }

        fun q(str: String, tracker: zzdzg) {

            tracker.zzf(str, zzt.zzk().currentTimeMillis())
        }

        /**
         * Codes start at 1. A 0, a negative or anything past 10 gives the four-letter string
         * "null", not a null reference; B and z below follow the same rule.
         */
        fun A(i: Int): String {
            return when (i) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                10 -> "END_DOCUMENT"
                else -> "null"
            }
        }

        fun g(parcel: android.os.Parcel): com.google.android.gms.dynamic.IObjectWrapper {

            val asInterface = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            // The parcel is recycled once the binder is read, so the caller must not use it after
            // this call.
            parcel.recycle()
            return asInterface
        }

        fun r(str: String, str2: String, str3: String) {

            com.google.android.gms.internal.ads.zzeg.zzc(str3, str2 + str)
        }

        fun y(i: Int, i2: Int, i3: Int): Int {

            return com.google.android.gms.internal.measurement.zzada.zzE(i) + i2 + i3
        }

        fun m(builder: StringBuilder, str: String, i: Int, str2: String): String {

            builder.append(str)
            builder.append(i)
            builder.append(str2)
            return builder.toString()
        }

        /**
         * Counts the decimal digits of m, including a minus sign, then adds delta: -12 with delta
         * 1 gives 3 + 1 = 4.
         */
        fun c(m: Int, delta: Int): Int {

            return m.toString().length + delta
        }

        fun l(sb: StringBuilder, s: String, c: Char): String {

            sb.append(s)
            sb.append(c)
            return sb.toString()
        }

        fun s(sb: StringBuilder, s: String, i: Int, tag: String) {

            sb.append(s)
            sb.append(i)
            com.google.android.gms.internal.ads.zzeg.zzc(tag, sb.toString())
        }

        fun j(s2: String, s1: String, sb: StringBuilder): String {

            sb.append(s2)
            sb.append(s1)
            return sb.toString()
        }

        fun o(codePointCount: Int, m2: Int, prefix: String, tag: String) {

            // StringBuilder(Int) takes codePointCount as an initial capacity, not as text, so the
            // string passed on holds only prefix followed by m2.
            com.google.android.gms.internal.ads.zzeg.zzc(tag, StringBuilder(codePointCount).append(prefix).append(m2).toString())
        }

        /**
         * Applies one of four states chosen by BlurTypeMapper.ordinal(finalState). 0 detaches view
         * from a ViewGroup parent; 1 attaches it to container when it has no ViewGroup parent and
         * makes it VISIBLE; 2 sets GONE; 3 sets INVISIBLE. Any other ordinal leaves the view
         * unchanged.
         */
        fun a(finalState: Int, view: View, container: ViewGroup) {

            a0_2.L(2)
            when (BlurTypeMapper.ordinal(finalState)) {
                0 -> {
                    val parent = view.getParent()
                    val viewGroup2 = parent as? ViewGroup ?: null
                    if (viewGroup2 != null) {
                        if (a0_2.L(2)) {
                            view.toString()
                            viewGroup2.toString()
                        }
                        viewGroup2.removeView(view)
                    }
                }
                1 -> {
                    if (a0_2.L(2)) {
                        view.toString()
                    }
                    val parent2 = view.getParent()
                    if ((parent2 as? ViewGroup) == null) {
                        if (a0_2.L(2)) {
                            view.toString()
                            container.toString()
                        }
                        container.addView(view)
                    }
                    view.setVisibility(android.view.View.VISIBLE)
                }
                2 -> {
                    if (a0_2.L(2)) {
                        view.toString()
                    }
                    view.setVisibility(android.view.View.GONE)
                }
                3 -> {
                    if (a0_2.L(2)) {
                        view.toString()
                    }
                    view.setVisibility(android.view.View.INVISIBLE)
                }
            }
        }

        fun v(i: Int, i2: Int, i3: Int, i4: Int): Int {

            return com.google.android.gms.internal.ads.zzidj.zzF(i) + i2 + i3 + i4
        }

        fun B(i: Int): String {
            return when (i) {
                1 -> "INITIALIZE"
                2 -> "RESOURCE_CACHE"
                3 -> "DATA_CACHE"
                4 -> "SOURCE"
                5 -> "ENCODE"
                6 -> "FINISHED"
                else -> "null"
            }
        }

        fun z(i: Int): String {
            return when (i) {
                1 -> "PENDING_OPEN"
                2 -> "OPENING"
                3 -> "OPEN"
                4 -> "CLOSING"
                5 -> "CLOSED"
                else -> "null"
            }
        }

        fun u(m: Int, quotient: Int, delta: Int): Int {

            // Divides before doubling, so the remainder is lost: m 7 with quotient 2 gives 3 + 3 +
            // delta, not 7 + delta. A zero quotient throws ArithmeticException.
            val r1 = m / quotient
            return r1 + r1 + delta
        }

        /**
         * Releases a resource by its runtime type. An AutoCloseable is closed, an ExecutorService
         * other than the common ForkJoinPool is shut down and awaited, and any other type raises
         * IllegalArgumentException.
         */
        fun t(closeable: ChannelPair) {

            if (closeable is java.lang.AutoCloseable) {
                (closeable as java.lang.AutoCloseable).close()
                return
            } else if ((closeable as Any) is ExecutorService) {
                val service = (closeable as Any) as ExecutorService
                if (service !== ForkJoinPool.commonPool()) {
                    var terminated = service.isTerminated
                    if (!terminated) {
                        service.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                // Waits in one-day slices until the executor reports termination,
                                // so the loop ends only once its tasks have finished.
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (ignored: InterruptedException) {
                                if (!interrupted) {
                                    // The first interrupt escalates to shutdownNow, which
                                    // interrupts running tasks. Later interrupts are swallowed and
                                    // the wait goes on.
                                    service.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            // Restores the interrupt status that the catch consumed, so callers up
                            // the stack can still see it.
                            java.lang.Thread.currentThread().interrupt()
                        }
                    }
                }
                return
            } else {
                throw IllegalArgumentException()
            }
        }

        fun x(m: Int, e: Int, delta: Int): Int {

            return com.google.android.gms.internal.consent_sdk.zzpv.zzC(m) + e + delta
        }

        fun k(sb: StringBuilder, j: Long, end: String): String {

            sb.append(j)
            sb.append(end)
            return sb.toString()
        }

        fun d(i: Int, i2: Int, i3: Int): Int {

            return zzidj.zzF(i) + i2 + i3
        }

        fun f(i: Int, i2: Int, i3: Int, i4: Int, i5: Int): Int {

            return i + i2 + i3 + i4 + i5
        }
    }
}
