/*
 * Carries the twelve pieces of a Material shape (a corner treatment, corner size and edge
 * treatment per corner position) as untyped fields, and turns them into a ShapeAppearanceModel on
 * demand. The no-argument constructor fills defaults, while the int constructor leaves every field
 * null. It also implements ViewBinding, and getRoot returns whatever the root field holds.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeDefaults implements ViewBinding {
    /**
     * The shape fields are typed Object and cast only inside buildShapeModel, so a value of the
     * wrong type fails there with ClassCastException, not at assignment.
     */
    public Object bottomLeftCorner;
    public Object bottomLeftEdge;
    public Object bottomLeftSize;
    public Object bottomRightCorner;
    public Object bottomRightEdge;
    public Object bottomRightSize;
    public Object topLeftCorner;
    public Object topLeftEdge;
    public Object topLeftSize;
    public Object topRightCorner;
    public Object topRightEdge;
    public Object topRightSize;

    public ShapeDefaults() {
        // Defaults are rounded treatments with a zero absolute size, so corners render square
        // until a size is set. The edges use the plain EdgeTreatment.
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftSize = new AbsoluteCornerSize(0.0F);
        this.topRightSize = new AbsoluteCornerSize(0.0F);
        this.bottomRightSize = new AbsoluteCornerSize(0.0F);
        this.bottomLeftSize = new AbsoluteCornerSize(0.0F);
        this.topLeftEdge = new EdgeTreatment();
        this.topRightEdge = new EdgeTreatment();
        this.bottomRightEdge = new EdgeTreatment();
        this.bottomLeftEdge = new EdgeTreatment();
    }

    /**
     * A fresh builder is used on each call, so every call returns a new model that reflects the
     * fields' current values. Later field changes do not affect models already built.
     */
    public ShapeAppearanceModel buildShapeModel() {
        ShapeAppearanceModel.Builder model = ShapeAppearanceModel.builder();
        model.setTopLeftCorner((CornerTreatment) this.topLeftCorner);
        model.setTopRightCorner((CornerTreatment) this.topRightCorner);
        model.setBottomRightCorner((CornerTreatment) this.bottomRightCorner);
        model.setBottomLeftCorner((CornerTreatment) this.bottomLeftCorner);
        model.setTopLeftCornerSize((CornerSize) this.topLeftSize);
        model.setTopRightCornerSize((CornerSize) this.topRightSize);
        model.setBottomRightCornerSize((CornerSize) this.bottomRightSize);
        model.setBottomLeftCornerSize((CornerSize) this.bottomLeftSize);
        // The edge fields carry corner names but map, in order, to the top, right, bottom and left
        // edges.
        model.setTopEdge((EdgeTreatment) this.topLeftEdge);
        model.setRightEdge((EdgeTreatment) this.topRightEdge);
        model.setBottomEdge((EdgeTreatment) this.bottomRightEdge);
        model.setLeftEdge((EdgeTreatment) this.bottomLeftEdge);
        return model.build();
    }

    /**
     * Leaves all shape fields and view fields null, so buildShapeModel would pass nulls to the
     * builder.
     */
    public ShapeDefaults(int paramInt) {
    }

    public static void resetAnimators(CornerTreatment corner) {
        if (corner instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) corner).getClass();
        } else if (corner instanceof CutCornerTreatment) {
            ((CutCornerTreatment) corner).getClass();
        }
    }

    @Override
    public View getRoot() {
        // Casts the root field, so this returns null until root is assigned, and throws
        // ClassCastException if root holds a non-View.
        return (View) root;
    }

    /** The views of the player screen's layout when this class serves as its view binding. */
    public Object actLRelativeLayoutBannerAdRoot, actLRelativeLayoutBannerRemoveAd, buttonShareInFull,
            buttonBackUpFullHeading, buttonInFull, buttonCloseBannerBackUp, groupButtonInBottom,
            layoutPreviewTitle, layoutCloseBackUpBanner, viewCloseBackUpBannerRoot, playerView, tvVideoTitle;

    /** The views of a video list row (item_add_surahs_round) when this class serves as its binding. */
    public Object root, overlay, checkIcon, orderText, badgeIcon, thumbnailImage, layoutRoot, contentLayout,
            dateText, titleText, sizeText, durationText;

    /** The eleven frames of the trim screen's shape row (TrimScreenBinding slot 3) when this class serves as its binding. */
    public android.widget.FrameLayout firstFrame, secondFrame, thirdFrame, fourthFrame, fifthFrame, sixthFrame,
            seventhFrame, eighthFrame, ninthFrame, tenthFrame, eleventhFrame;
}
