package app.enhance

import com.google.android.material.chip.Chip

// Not built (listed in build-excludes.txt). The role R8 merged into CheckedChangeHandler from Material's Chip (the
// checked-change relay to the chip's internal listener), moved here unchanged from CheckedChangeHandler.kt. It runs
// inside the library; nothing in the app creates a CheckedChangeHandler of kind 1.
internal class CheckedChangeHandlerLibraryRoles {
         1 -> {
            (target as Chip).m0?.onCheckedChanged(p0, p1)
         }
}
