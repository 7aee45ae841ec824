/*
 * Part of the range seek bar stand-in (see com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar):
 * told of the selected range once a thumb is let go.
 */
package seekbar;

public interface RangeSelectedListener {
    void onRangeSelected(Number min, Number max);
}
