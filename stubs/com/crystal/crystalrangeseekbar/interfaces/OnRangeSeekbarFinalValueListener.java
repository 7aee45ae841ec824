package com.crystal.crystalrangeseekbar.interfaces;

/** Stand-in for the crystalrangeseekbar listener: called when a thumb is let go. */
public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
