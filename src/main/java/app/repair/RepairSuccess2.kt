/*
 * A successful repair outcome: the resulting uri and path, frame count, donor, and whether the
 * original file remains. Equality compares all five fields.
 */
package app.repair

import android.net.Uri
import app.helpers.ActivityHelpers

class RepairSuccess2(
    val uri: Uri?,
    val path: String?,
    val frames: Int,
    val donor: String,
    val originalRemains: Boolean
) : MediaStoreUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RepairSuccess2) return false
        return uri == other.uri &&
            path == other.path &&
            frames == other.frames &&
            donor == other.donor &&
            originalRemains == other.originalRemains
    }

    /**
     * The fields are folded in order, multiplying by 31 between steps; frames goes through
     * ActivityHelpers.combineHash, and a null uri or path counts as 0.
     */
    override fun hashCode(): Int {
        var result = (uri?.hashCode() ?: 0) * 31
        result = (result + (path?.hashCode() ?: 0)) * 31
        result = (ActivityHelpers.combineHash(frames, result, 31) + donor.hashCode()) * 31
        return originalRemains.hashCode() + result
    }

    override fun toString(): String {
        return "Success(uri=$uri, path=$path, frames=$frames, donor=$donor, originalRemains=$originalRemains)"
    }
}
