/*
 * Holds one video's metadata and its list state as mutable fields, and travels between Android
 * components as a Parcelable through VideoInfoCreator. Several properties are other names for the
 * same storage: localImagePath and path read and write fileName, size reads duration, selectNumber
 * and selectedIndex both use count, and the trim range lives in width and height. Equality and
 * hashing use eleven of the fields. writeToParcel fixes the byte order that VideoInfoCreator must
 * read back.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class VideoInfo(
    @JvmField var fileName: String? = null,
    @JvmField var title: String? = null,
    @JvmField var duration: Int = 0,
    @JvmField var timestamp: Long = 0,
    @JvmField var dateText: String? = null,
    @JvmField var isSelected: Boolean = false,
    @JvmField var uri: Uri? = null,
    @JvmField var isShared: Boolean = false,

    @JvmField var thumbnailPath: String? = null,
    @JvmField var isChecked: Boolean = false,

    @JvmField var width: Int = 0,
    @JvmField var height: Int = 0,
    @JvmField var count: Int = 0,
    @JvmField var position: Int = 0,
    @JvmField var orientation: Int = 0,
    @JvmField var isEnabled: Boolean = true,
    @JvmField var isHidden: Boolean = false,
    @JvmField var isProcessing: Boolean = false,
    @JvmField var isConverted: Boolean = false,
    @JvmField var startTime: Long = 0,
    @JvmField var endTime: Long = 0,
    @JvmField var extra: String? = null
) : Parcelable {

    /**
     * Passes all 22 constructor fields in declaration order, so the copy starts with identical
     * values, and later assignments to either object's vars do not reach the other.
     */
    fun copyVideoInfo() = VideoInfo(
        fileName,
        title,
        duration,
        timestamp,
        dateText,
        isSelected,
        uri,
        isShared,
        thumbnailPath,
        isChecked,
        width,
        height,
        count,
        position,
        orientation,
        isEnabled,
        isHidden,
        isProcessing,
        isConverted,
        startTime,
        endTime,
        extra,

        )

    /**
     * Starts from all defaults and then turns isEnabled off. VideoInfoCreator uses it before
     * filling the fields from the parcel.
     */
    constructor(startTimeTemp: Int) : this() {
        isEnabled = false
    }

    companion object {
        @JvmField
        val CREATOR = VideoInfoCreator()
    }

    // Only a subset of the fields takes part in equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoInfo) return false
        // Two items that differ only in fields outside this list, such as uri, thumbnailPath,
        // width or startTime, compare equal.
        return fileName == other.fileName && title == other.title && duration == other.duration &&
            timestamp == other.timestamp && dateText == other.dateText && isSelected == other.isSelected &&
            count == other.count && isEnabled == other.isEnabled && isHidden == other.isHidden &&
            position == other.position && orientation == other.orientation
    }

    /**
     * Mixes the same eleven fields as equals in the usual multiply-by-31 chain, so equal objects
     * hash alike. Because these fields are vars, changing one after the object goes into a
     * hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = fileName?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + duration
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (dateText?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + count
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + position
        result = 31 * result + orientation
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * The order here must match VideoInfoCreator.createFromParcel exactly. Each boolean goes out
     * as one byte, 1 or 0. extra is not written, so an object rebuilt from the parcel has it null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(title)
        dest.writeInt(duration)
        dest.writeLong(timestamp)
        dest.writeString(dateText)
        dest.writeByte(if (isSelected) 1 else 0)
        dest.writeParcelable(uri, flags)
        dest.writeByte(if (isShared) 1 else 0)
        dest.writeString(thumbnailPath)
        dest.writeByte(if (isChecked) 1 else 0)
        dest.writeByte(if (isEnabled) 1 else 0)
        dest.writeByte(if (isHidden) 1 else 0)
        dest.writeByte(if (isProcessing) 1 else 0)
        dest.writeByte(if (isConverted) 1 else 0)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        // width and height are written after the times even though they are declared earlier; the
        // reader follows this written order.
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(count)
        dest.writeInt(position)
        dest.writeInt(orientation)
    }

    /** The recording's path on disk, under the name the list screens use for it. */
    var localImagePath: String?
        get() = fileName
        set(value) {
            fileName = value
        }

    /** The file's size in KB, which VideoFileHelper stores in [duration]. */
    val size: Int
        get() = duration

    /** The list screens' names: path is the file on disk, the selection number and a trimmed clip's range. */
    var path: String?
        get() = fileName
        set(value) {
            fileName = value
        }
    /**
     * selectNumber and selectedIndex both write the same count field, so setting one changes the
     * other, and count also takes part in equals.
     */
    var selectNumber: Int
        get() = count
        set(value) {
            count = value
        }
    var selectedIndex: Int
        get() = count
        set(value) {
            count = value
        }
    /**
     * Another name for copyVideoInfo.
     */
    fun copyItem() = copyVideoInfo()

    /** A merge clip's trim: width and height hold its start and end (ms); a checked clip keeps only that range, else drops it. */
    val keepTrimmedRange: Boolean get() = isChecked
    /**
     * trimStart and trimEnd change width and height, which are outside equals, so a trim edit
     * alone leaves equality and the hash unchanged.
     */
    var trimStart: Int
        get() = width
        set(value) {
            width = value
        }
    var trimEnd: Int
        get() = height
        set(value) {
            height = value
        }
}
