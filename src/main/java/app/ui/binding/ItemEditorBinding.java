/*
 * Builds a binding for an inflated view in two stages. First, bindViews has mapBindings fill 22
 * slots through the sViewIndexes table. It checks that the included layouts in slots 2 and 3 hold
 * every child view they require, binds the included views in slots 1 and 4 with
 * EditorBarBinding.bind, and returns 13 results in the order the LayoutPurchaseJapan1Binding
 * constructor takes them. Then the private constructor passes those results up, clears the
 * editorRoot tag, tags the root view and calls invalidateAll. From then on mDirtyFlags alone
 * decides hasPendingBindings: invalidateAll sets it, executeBindings clears it, and nothing else
 * writes it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.databinding.ViewDataBinding;

/**
 * Declares no view fields of its own; every view it finds is handed to the
 * LayoutPurchaseJapan1Binding constructor, and this class adds the lookup table and the dirty-flag
 * handling.
 */
public final class ItemEditorBinding extends LayoutPurchaseJapan1Binding {
    /**
     * Maps a view id to its slot in the array mapBindings returns; the table fills slots 1 to 21,
     * and slot 0 is left out of it and read as the root ConstraintLayout.
     */
    public static final SparseIntArray sViewIndexes;
    /**
     * -1 has every bit set, so the binding counts as pending from construction; invalidateAll in
     * the constructor body then sets 1, which is still pending.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIndexes = sparseIntArray;
        // With this entry the view with id 2131362897 lands in objArr[1], which bindViews turns
        // into bar1 through EditorBarBinding.bind.
        sparseIntArray.put(2131362897, 1);
        // Slot 2 holds the included layout that bindViews checks child by child and turns into the
        // EditorControlsBinding.
        sparseIntArray.put(2131362950, 2);
        // Slot 3 is the second checked include, turned into the EditorOptionsBinding.
        sparseIntArray.put(2131362865, 3);
        // Slot 4 is bound the same way as slot 1 and becomes bar4.
        sparseIntArray.put(2131362898, 4);
        sparseIntArray.put(2131362811, 5);
        sparseIntArray.put(2131362478, 6);
        sparseIntArray.put(2131362639, 7);
        sparseIntArray.put(2131363717, 8);
        sparseIntArray.put(2131362840, 9);
        // Slot 10 becomes the first view handed up, views[0]; its place in the returned array, not
        // its slot number, decides that.
        sparseIntArray.put(2131362477, 10);
        sparseIntArray.put(2131362645, 11);
        sparseIntArray.put(2131363682, 12);
        sparseIntArray.put(2131362499, 13);
        sparseIntArray.put(2131362626, 14);
        sparseIntArray.put(2131363654, 15);
        sparseIntArray.put(2131362479, 16);
        // Slot 17 becomes the last view handed up, views[12].
        sparseIntArray.put(2131363812, 17);
        sparseIntArray.put(2131363813, 18);
        sparseIntArray.put(2131362899, 19);
        sparseIntArray.put(2131363716, 20);
        // Twenty-one entries plus slot 0 make up the 22 slots that bindViews asks mapBindings for;
        // a new entry needs that count raised too.
        sparseIntArray.put(2131363702, 21);
    }

    /**
     * The lookup runs inside the this(...) argument because Java requires the constructor call to
     * come first, and the superclass needs the views already found and cast.
     */
    public ItemEditorBinding(View view) {
        this(view, bindViews(view));
    }

    /**
     * Private so the array always comes from bindViews and has the 13 entries in the expected
     * order.
     */
    private ItemEditorBinding(View view, Object[] views) {
        // Each index is cast to the type of the superclass parameter at that position; reordering
        // the array or the parameters throws ClassCastException where types differ and silently
        // swaps views where they match, as with the two EditorBarBinding entries at 6 and 7.
        super(null, view, (AppCompatImageView) views[0], (AppCompatImageView) views[1], (AppCompatImageView) views[2],
                (AppCompatImageView) views[3], (EditorControlsBinding) views[4], (EditorOptionsBinding) views[5],
                (EditorBarBinding) views[6], (EditorBarBinding) views[7], (ConstraintLayout) views[8],
                (AppCompatTextView) views[9], (AppCompatTextView) views[10], (AppCompatImageView) views[11],
                (AppCompatTextView) views[12]);
        // Runs after mapBindings has already read the view tags in bindViews, so clearing this one
        // loses nothing the lookup needed.
        this.editorRoot.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(view);
        // Marks the binding dirty and requests a rebind; the flag stays 1 until executeBindings
        // runs.
        invalidateAll();
    }

    /** Looks the views up and checks the included layouts; returns what super takes, in its order. */
    private static Object[] bindViews(View view) {
        // Index 0 holds the root and indexes 1 to 21 follow sViewIndexes; a slot whose id does not
        // occur in the layout stays null.
        Object[] objArr = ViewDataBinding.mapBindings(null, view, 22, null, sViewIndexes);
        AppCompatImageView image10 = (AppCompatImageView) objArr[10];
        AppCompatImageView image6 = (AppCompatImageView) objArr[6];
        AppCompatImageView image16 = (AppCompatImageView) objArr[16];
        AppCompatImageView image13 = (AppCompatImageView) objArr[13];
        AppCompatImageView image14 = (AppCompatImageView) objArr[14];
        AppCompatImageView image7 = (AppCompatImageView) objArr[7];
        AppCompatImageView image11 = (AppCompatImageView) objArr[11];
        AppCompatImageView image5 = (AppCompatImageView) objArr[5];
        ConstraintLayout layout9 = (ConstraintLayout) objArr[9];

        // Included layout: every listed child view is required, the first missing one is reported
        Object controlsObject = objArr[2];
        // Stays null when slot 2 is empty: nothing is checked then, and null goes up as views[4].
        // With a non-null slot it is set only after every lookup in the block succeeds.
        EditorControlsBinding controls = null;
        if (controlsObject != null) {
            View controlsView = (View) controlsObject;
            // missingId is always the id about to be looked up, so when a lookup returns null and
            // breaks out, it still names exactly the view that was not found.
            int missingId = 2131362381;
            // The labelled block lets any failed lookup skip the constructor call with one break
            // and land at the null check; the lookups run in listed order and stop at the first
            // miss.
            found: {
                // findChildViewById searches the descendants of controlsView for the id and
                // returns null when none matches.
                FrameLayout controlsFrame = (FrameLayout) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsFrame == null) break found;
                missingId = 2131362648;
                AppCompatImageView controlsImage1 = (AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsImage1 == null) break found;
                missingId = 2131362649;
                AppCompatImageView controlsImage2 = (AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsImage2 == null) break found;
                missingId = 2131362650;
                AppCompatImageView controlsImage3 = (AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsImage3 == null) break found;
                missingId = 2131362651;
                AppCompatImageView controlsImage4 = (AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsImage4 == null) break found;
                missingId = 2131362667;
                // From here some children are looked up only to prove they exist; the result is
                // not kept, but a missing one still fails the whole block.
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362668;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362669;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362670;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362671;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362672;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362673;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362674;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362676;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362677;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362678;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362679;
                if ((AppCompatImageView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                // The four ConstraintLayout children are presence checks only.
                missingId = 2131362838;
                if ((ConstraintLayout) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362839;
                if ((ConstraintLayout) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362840;
                if ((ConstraintLayout) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362841;
                if ((ConstraintLayout) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                // These four LinearLayoutCompat children are kept for the constructor; the four
                // after them are only checked.
                missingId = 2131362882;
                LinearLayoutCompat controlsList1 = (LinearLayoutCompat) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsList1 == null) break found;
                missingId = 2131362883;
                LinearLayoutCompat controlsList2 = (LinearLayoutCompat) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsList2 == null) break found;
                missingId = 2131362884;
                LinearLayoutCompat controlsList3 = (LinearLayoutCompat) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsList3 == null) break found;
                missingId = 2131362885;
                LinearLayoutCompat controlsList4 = (LinearLayoutCompat) ViewBindings.findChildViewById(controlsView, missingId);
                if (controlsList4 == null) break found;
                missingId = 2131362886;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362887;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362888;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131362889;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                // The text views close the controls check; none of them is kept.
                missingId = 2131363659;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363675;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363683;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363684;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363693;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363694;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363695;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363696;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363697;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363698;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363699;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363700;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                missingId = 2131363701;
                if ((AppCompatTextView) ViewBindings.findChildViewById(controlsView, missingId) == null) break found;
                // Reached only when every lookup found its view; the constructor gets the
                // include's root cast to ConstraintLayout plus the nine kept children, the frame,
                // four images and four lists, in that order.
                controls = new EditorControlsBinding((ConstraintLayout) controlsView, controlsFrame,
                        controlsImage1, controlsImage2, controlsImage3, controlsImage4,
                        controlsList1, controlsList2, controlsList3, controlsList4);
            }
            // Null here with a non-null slot means a break happened. Example: if the frame with id
            // 2131362381 is found but 2131362648 is not, the block exits with missingId 2131362648
            // and the message names that resource.
            if (controls == null) {
                // getResourceName turns the numeric id into its full resource name for the
                // message; it throws Resources.NotFoundException instead if these resources do not
                // know the id.
                String resourceName = controlsView.getResources().getResourceName(missingId);
                // The exception leaves bindViews and so the public constructor; no binding is
                // created.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        // Included layout: every listed child view is required, the first missing one is reported
        Object optionsObject = objArr[3];
        // Stays null when slot 3 is empty and then goes up as views[5]; with a non-null slot it is
        // set only after the last check passes.
        EditorOptionsBinding options = null;
        if (optionsObject != null) {
            View optionsView = (View) optionsObject;
            // Starts at the first child checked and is advanced before each lookup, exactly as in
            // the controls block.
            int missingId = 2131362583;
            found: {
                // The image views in this run are presence checks only.
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362584;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362585;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362586;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362587;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362588;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362589;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362590;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362591;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362592;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362593;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362594;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362595;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362597;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362598;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362599;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362600;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362601;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362602;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362603;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362604;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362605;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362606;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362607;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362608;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362611;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362612;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362613;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362614;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362615;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362616;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131362810;
                if ((AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363025;
                // Of the LinearLayoutCompat children, only those at 2131363026, 2131363030,
                // 2131363033 and 2131363037 are kept, in that order, as optionsList1 to
                // optionsList4.
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363026;
                LinearLayoutCompat optionsList1 = (LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId);
                if (optionsList1 == null) break found;
                missingId = 2131363027;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363028;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363029;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363030;
                LinearLayoutCompat optionsList2 = (LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId);
                if (optionsList2 == null) break found;
                missingId = 2131363031;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363032;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363033;
                LinearLayoutCompat optionsList3 = (LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId);
                if (optionsList3 == null) break found;
                missingId = 2131363034;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363035;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363036;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363037;
                LinearLayoutCompat optionsList4 = (LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId);
                if (optionsList4 == null) break found;
                missingId = 2131363038;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363039;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363040;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363055;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363654;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363655;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363656;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363658;
                // The one text view kept for the options binding.
                AppCompatTextView optionsText = (AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId);
                if (optionsText == null) break found;
                missingId = 2131363660;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363661;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363662;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363663;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363664;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131363665;
                if ((AppCompatTextView) ViewBindings.findChildViewById(optionsView, missingId) == null) break found;
                missingId = 2131364006;
                // Last check; a miss here still reports 2131364006 because missingId was set just
                // before the lookup.
                AppCompatImageView optionsImage = (AppCompatImageView) ViewBindings.findChildViewById(optionsView, missingId);
                if (optionsImage == null) break found;
                // Gets the include's root as a ConstraintLayout, the four kept lists, then the
                // text view and the image, in that order.
                options = new EditorOptionsBinding((ConstraintLayout) optionsView, optionsList1,
                        optionsList2, optionsList3, optionsList4, optionsText, optionsImage);
            }
            // Same failure rule as for the controls: the message names the first id, in listed
            // order, that was not found.
            if (options == null) {
                String resourceName = optionsView.getResources().getResourceName(missingId);
                // Thrown before slots 1 and 4 are bound, so a failed options check skips those
                // bindings entirely.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        // Unlike slots 2 and 3, these includes get no checks here; an empty slot yields null,
        // which goes up as views[6] or views[7].
        Object bar1Object = objArr[1];
        EditorBarBinding bar1 = bar1Object != null ? EditorBarBinding.bind((View) bar1Object) : null;
        Object bar4Object = objArr[4];
        EditorBarBinding bar4 = bar4Object != null ? EditorBarBinding.bind((View) bar4Object) : null;
        LinearLayoutCompat list19 = (LinearLayoutCompat) objArr[19];
        // Slot 0 is not in sViewIndexes; it holds the root and goes up as views[8].
        ConstraintLayout root = (ConstraintLayout) objArr[0];
        AppCompatTextView text15 = (AppCompatTextView) objArr[15];
        AppCompatTextView text12 = (AppCompatTextView) objArr[12];
        // text21 comes before text20 in the returned array, so slot 21 becomes views[9] and slot
        // 20 views[10].
        AppCompatTextView text21 = (AppCompatTextView) objArr[21];
        AppCompatTextView text20 = (AppCompatTextView) objArr[20];
        // Slot 8 goes up as views[11].
        AppCompatImageView image8 = (AppCompatImageView) objArr[8];
        AppCompatTextView text17 = (AppCompatTextView) objArr[17];
        AppCompatTextView text18 = (AppCompatTextView) objArr[18];
        // Argument order must match the LayoutPurchaseJapan1Binding constructor. controls, options,
        // bar1 and bar4 may each be null.
        return new Object[]{image10, image13, image7, image11, controls, options, bar1, bar4, root, text21, text20, image8, text17};
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock makes this read see a value written by invalidateAll or executeBindings on
        // another thread; any nonzero value, the initial -1 included, counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // The flag is set under the lock and requestRebind is called after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag: with no variables there is nothing to push into the views, so a
        // rebind just marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no observed change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value; mDirtyFlags is untouched, so setting
        // a variable schedules no rebind.
        return true;
    }
}
