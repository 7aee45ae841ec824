/*
 * Part of the range seek bar stand-in (see com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar):
 * told of the selected range while a thumb is dragged.
 */
package seekbar;

public interface RangeChangedListener {
    void onRangeChanged(Number min, Number max);
}
