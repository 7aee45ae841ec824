/*
 * Byte-level helpers over Buffer2's ring of segments. readLine consumes one line, given the index
 * of its newline. select walks an Options trie across segment boundaries to find which option the
 * buffered bytes start with, and it only reads without consuming anything. HEX_DIGITS maps each
 * value from 0 to 15 to its lowercase hex digit byte.
 */
package bufferutil

import buffer.Buffer2
import buffer.Options
import buffer.Segment

/**
 * Reads the line that ends at [newlineIndex] and drops its terminator,
 * which is either "\r\n" or "\n".
 */
fun Buffer2.readLine(newlineIndex: Long): String {
    // With "ab\r\n" and newlineIndex 3, the byte at index 2 is CR, so "ab" is read and two bytes
    // are skipped. With "ab\n" and newlineIndex 2, "ab" is read and one byte is skipped. An index
    // of 0 yields an empty string.
    if(newlineIndex > 0.toLong() && this.getByte(newlineIndex - 1) == 0x0d.toByte()) {
        return this.readString(newlineIndex - 1, Charsets.UTF_8).also {
            this.skip(2);
        }
    } else {
        return this.readString(newlineIndex, Charsets.UTF_8).also {
            this.skip(1);
        }
    }
}

/**
 * Walks the trie of [options] over the buffered bytes. Returns the index of the matched
 * option, -1 when nothing matches, or -2 when [selectTruncated] is set and the buffer
 * ends before a match can be decided.
 */
fun Buffer2.select(options: Options, selectTruncated: Boolean): Int {
    val head: Segment? = this.head
    if(head != null) {
        var segment: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit
        // Each node starts with two ints. The first is c: a negative c is a scan run of -c bytes,
        // and any other value is a select node with c branches. The second is the option index
        // that ends at this node, or -1.
        val trie = options.trie
        var result = -1
        var triePos = 0
        outer@ while(true) {
            val trieChar = triePos + 1
            val c = trie[triePos]
            triePos += 2
            val valueOrLength = trie[trieChar]
            // Keeps the index of the longest option matched so far; it is returned when a longer
            // path fails.
            if(valueOrLength != -1) {
                result = valueOrLength
            }
            // Null means the walk has wrapped back to head, so every buffered byte was consumed
            // before a decision was reached.
            if(segment == null) {
                break
            }
            var nextPos = pos
            var valueOrBranchOffset = 0
            if(c < 0) {
                // Scan node: every byte of the run has to match in order.
                val scanLimit = c * -1 + triePos
                // For c = -3, the run bytes are trie[triePos] through trie[triePos + 2], and
                // trie[triePos + 3] holds the next value or branch offset.
                while(true) {
                    nextPos = pos + 1
                    val b = data[pos].toInt() and 255
                    val nextTriePos = triePos + 1
                    if(b != trie[triePos]) {
                        return result
                    }
                    val scanComplete = nextTriePos == scanLimit
                    if(nextPos == limit) {
                        segment = segment!!.next!!
                        nextPos = segment.pos
                        data = segment.data
                        limit = segment.limit
                        // Segments form a ring, so coming back to head means the buffer ran out.
                        // In the middle of a run this leaves the match undecided; at the run's end
                        // it only records that no bytes remain.
                        if(segment === head) {
                            if(!scanComplete) {
                                break@outer
                            }
                            segment = null
                        }
                    }
                    if(scanComplete) {
                        valueOrBranchOffset = trie[nextTriePos]
                        break
                    }
                    pos = nextPos
                    triePos = nextTriePos
                }
            } else {
                // Select node: take the branch whose byte matches the current one.
                nextPos = pos + 1
                val i = data[pos].toInt() and 255
                // The c branch bytes come first and their targets follow c ints later, so a match
                // at branch k reads trie[start + k + c].
                val selectLimit = triePos + c
                while(true) {
                    // No branch byte matches, so the best shorter match, or -1, is returned.
                    if(triePos == selectLimit) {
                        return result
                    }
                    if(i == trie[triePos]) {
                        valueOrBranchOffset = trie[triePos + c]
                        if(nextPos == limit) {
                            segment = segment!!.next!!
                            nextPos = segment.pos
                            data = segment.data
                            limit = segment.limit
                            if(segment === head) {
                                segment = null
                            }
                        }
                        break
                    }
                    ++triePos
                }
            }
            // A non-negative target is a finished option index; a negative one is minus the trie
            // position of the next node.
            if(valueOrBranchOffset >= 0) {
                return valueOrBranchOffset
            }
            triePos = -valueOrBranchOffset
            pos = nextPos
        }
        // The buffer ended partway through the walk. When selectTruncated is set, -2 is returned;
        // otherwise the best prefix match is.
        return if(selectTruncated) -2 else result
    } else {
        // An empty buffer cannot match anything.
        return if(selectTruncated) -2 else -1
    }
}

@JvmField
val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)
