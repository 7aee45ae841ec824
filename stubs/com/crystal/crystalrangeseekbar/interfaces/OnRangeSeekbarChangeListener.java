package com.crystal.crystalrangeseekbar.interfaces;

/** Stand-in for the crystalrangeseekbar listener: called while a thumb moves. */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
