/*
 * Rebuilds a VideoInfo from a Parcel by reading the fields in the exact order writeToParcel wrote
 * them. It starts from the secondary constructor's defaults, and the parcel then supplies every
 * field except extra, which keeps its null default. newArray returns the typed array that
 * Parcelable requires.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class VideoInfoCreator : Parcelable.Creator<VideoInfo> {
    override fun createFromParcel(parcel: Parcel) = VideoInfo(0).apply {
        // The isEnabled value set here and by the constructor is replaced by the parcel's byte
        // further down.
        isEnabled = true
        fileName = parcel.readString()
        title = parcel.readString()
        duration = parcel.readInt()
        timestamp = parcel.readLong()
        dateText = parcel.readString()
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isSelected = parcel.readByte().toInt() != 0
        // Passes Uri's class loader so that the nested Parcelable can be found while reading.
        uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
        isShared = parcel.readByte().toInt() != 0
        thumbnailPath = parcel.readString()
        isChecked = parcel.readByte().toInt() != 0
        isEnabled = parcel.readByte().toInt() != 0
        isHidden = parcel.readByte().toInt() != 0
        isProcessing = parcel.readByte().toInt() != 0
        isConverted = parcel.readByte().toInt() != 0
        startTime = parcel.readLong()
        endTime = parcel.readLong()
        // width, height, count, position and orientation come last, in the written order rather
        // than the declaration order.
        width = parcel.readInt()
        height = parcel.readInt()
        count = parcel.readInt()
        position = parcel.readInt()
        orientation = parcel.readInt()
    }

    override fun newArray(size: Int): Array<VideoInfo?> = arrayOfNulls(size)
}
