/*
 * Groups a stack-trace filter that shortens repeated runs of frames with standalone helpers. The
 * helpers are a binary search over a sorted, newline-separated byte table, a builder for a
 * two-point Path, and a test that rejects connection-level HTTP header names. The helpers share no
 * state with each other or with the filter class.
 */
package app.util3

import android.graphics.Path
import diagnostics.StackTraceFilter
import java.nio.charset.StandardCharsets

open class MiscHelper(val type: Int) : StackTraceFilter {

    // Collapses repeated runs of frames, keeping at most ten repetitions of each run.
    override fun filter(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where the latest scan step holding it began, so a hit means
        // the frames since then may form a run that repeats at position i.
        val set = HashMap<StackTraceElement, Int>()
        val localElements = elements.copyOf()
        var position = 0
        var m = 1
        var i = 0

        while (i < elements.size) {
            val e: StackTraceElement = elements[i]
            val firstOccurrence = set[e]
            var check = false
            var i2 = 0
            if (firstOccurrence != null) {
                // i2 is the run length, the distance back to the earlier copy; the run counts as
                // repeated only if it fits before the array ends and all i2 frames match. For A B
                // A B A B, at i = 2 the run A B is found again.
                i2 = i - firstOccurrence
                if (i + i2 <= elements.size) {
                    check = true
                    for (j in 0..<i2) {
                        if (elements[firstOccurrence + j] != elements[i + j]) {
                            check = false
                            break
                        }
                    }
                }
            }
            val index = i
            if (!check) {
                localElements[position++] = elements[i]
                m = 1
            }
            else {
                // m counts kept copies since the last unrepeated frame, so at most ten copies of a
                // run survive (the first plus nine) and later copies are dropped.
                if (m < 10) {
                    System.arraycopy(elements, i, localElements, position, i2)
                    position += i2
                    m++
                }

                // Skips the rest of the run; together with the i++ below, i lands on the frame
                // after it.
                i += i2 - 1
            }

            set[e] = index

            i++
        }
        val result = elements.copyOf(position)
        System.arraycopy(localElements, 0, result, 0, position)
        @Suppress("UNCHECKED_CAST")
        return when {
            // The original array is returned unchanged when no frame was dropped, as in the A B A
            // B A B case.
            position < elements.size -> result as Array<StackTraceElement>
            else -> elements
        }
    }

    open fun mapCode(code: Int): Int = if (code == 7) 6 else 3

    override fun toString(): String = when (type) {
        6 -> "EmptyAction"
        else -> super.toString()
    }

}

// Binary search over '\n'-separated sorted entries for the one matching the labels in rules, starting at ruleOffset.
fun findSuffixRule(domainBytes: ByteArray, rules: Array<ByteArray>, ruleOffset: Int): String? {
    var l = 0
    var r = domainBytes.size

    while (l < r) {
        var q = (r + l) / 2
        // Moves q back to the newline ending the previous line, or to -1 at the start, so q1 is
        // the first byte of the line holding the midpoint.
        while (q > -1 && domainBytes[q] != '\n'.code.toByte()) {
            --q
        }
        val q1 = q + 1

        var q2 = 1
        // Every line, the last one included, must end with a newline or this scan runs past the
        // array.
        while (domainBytes[q1 + q2] != '\n'.code.toByte()) {
            ++q2
        }
        val nextLineLength = q2
        var pos = ruleOffset
        var expectDot = false
        var nextRuleCharIndex = 0
        var row = 0
        var cmp = 0
        while (true) {
            val ruleByte: Int
            // Walks the labels from ruleOffset as if they were joined by '.', comparing bytes
            // unsigned; row becomes -1 after a label so the dot step returns it to 0. For labels
            // co and uk this compares co.uk.
            if (expectDot) {
                ruleByte = '.'.code
                expectDot = false
            } else {
                ruleByte = rules[pos][row].toInt() and 255
            }
            cmp = ruleByte - (domainBytes[q1 + nextRuleCharIndex].toInt() and 255)
            if (cmp != 0) {
                break
            } else {
                ++nextRuleCharIndex
                ++row
                if (nextRuleCharIndex == nextLineLength) {
                    break
                }

                if (rules[pos].size != row) {
                    continue
                }

                if (pos == rules.size - 1) {
                    break
                }

                ++pos
                row = -1
                expectDot = true
            }
        }

        // A negative difference searches the lines before this one, a positive one the lines after
        // it.
        if (cmp < 0) {
            r = q
        } else if (cmp > 0) {
            l = q1 + nextLineLength + 1
        } else {
            // All compared bytes matched, so the side with fewer bytes left orders first, and
            // equal remaining lengths mean this line is the match.
            val cmpDiff = nextLineLength - nextRuleCharIndex
            var ruleLenDiff = rules[pos].size - row

            for (tempPos in pos + 1..<rules.size) {
                ruleLenDiff += rules[tempPos].size
            }

            if (ruleLenDiff < cmpDiff) {
                r = q
            } else {
                if (ruleLenDiff > cmpDiff) {
                    l = q1 + nextLineLength + 1
                } else {
                    return String(domainBytes, q1, nextLineLength, StandardCharsets.UTF_8)
                }
            }
        }
    }
    return null
}

fun makeLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
    val path = Path()
    path.moveTo(x1, y1)
    path.lineTo(x2, y2)
    return path
}

/**
 * Returns false for the eight connection-level names listed, compared ignoring case, and true for
 * any other name.
 */
fun isEndToEndHeader(header: String): Boolean {
    return !header.equals("Connection", ignoreCase = true) && !header.equals("Keep-Alive", ignoreCase = true) && !header.equals(
        "Proxy-Authenticate",
        ignoreCase = true
    ) && !header.equals("Proxy-Authorization", ignoreCase = true) && !header.equals("TE", ignoreCase = true) && !header.equals(
        "Trailers",
        ignoreCase = true
    ) && !header.equals("Transfer-Encoding", ignoreCase = true) && !header.equals("Upgrade", ignoreCase = true)
}
