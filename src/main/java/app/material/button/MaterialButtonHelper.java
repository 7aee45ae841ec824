package app.material.button;

import app.overlay.TintOverlay;

import app.dispatch.ActionDispatcher;
import app.dispatch4.AttachableBinding;
import com.google.android.material.shape.MaterialShapeDrawable;
import app.util3.MaterialShapeState;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.util3.ShapeAppearanceOverlay;
import app.util3.ShapeAwareDrawable;

import app.ripple.RippleColorUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

/**
 * Helper class that builds and updates the background of a MaterialButton.
 */
public final class MaterialButtonHelper
{
    public final MaterialButton button;

    /** Mask of the ripple drawable. */
    public MaterialShapeDrawable shapeDrawable;

    public int cornerRadius;

    /** Tint color for the MaterialButton button background. */
    public ColorStateList tintList;
    /** Tint mode for the MaterialButton button background. */
    public PorterDuff.Mode tintMode;
    /** Stroke color of the MaterialButton button background. */
    public ColorStateList strokeColor;

    // Whether the stroke of the selected layer takes its color from the theme.
    public boolean useThemeColor = false;

    // When set, changing the insets does not rebuild the background.
    public boolean initialized = false;

    public boolean checkable = false;
    public boolean checked;
    public boolean enabled = true;
    /** Shape appearance model to be used as the MaterialButton button background. */
    public ShapeAppearanceModel shapeModel;

    public ShapeAppearanceOverlay shapeOverlay;

    public TintOverlay tintOverlay;

    public ActionDispatcher rippleOverlay;

    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;

    /** Left inset of the background. */
    public int insetLeft;
    /** Right inset of the background. */
    public int insetRight;
    /** Top inset of the background. */
    public int insetTop;
    /** Bottom inset of the background. */
    public int insetBottom;
    public int insetEnd;

    /** Elevation applied to the MaterialButton button background. */
    public int elevation;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeModel) {
        this.button = button;
        this.shapeModel = shapeModel;
    }

    /**
     * Returns one of the two background layers held inside the ripple, or null when there is no
     * ripple yet.
     */
    public final MaterialShapeDrawable getMaterialShape(boolean getWithActualInsets) {
        // Null until updateBackground has built the ripple at least once.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 of the ripple is the inset that wraps the two background layers.
        LayerDrawable rippleLayerDrawable =
                (LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable();

        return (MaterialShapeDrawable) rippleLayerDrawable.getDrawable(!getWithActualInsets ? 1 : 0);
    }

    /**
     * Updates the top and bottom insets of the background and shifts the padding by the same amount.
     *
     * @param top          the top inset used for the MaterialButton button background and ripple.
     * @param bottom       the bottom inset used for the MaterialButton button background and ripple.
     */
    public final void updateInsets(int top, int bottom) {
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        // Old insets are read before the fields change, because the padding delta needs them.
        int originalTop = insetTop;
        int originalBottom = insetBottom;

        insetBottom = bottom;
        insetTop = top;

        // Once initialized is set, the drawable keeps its old insets until the next
        // updateBackground, and only the fields and padding change.
        if (!initialized) {
            updateBackground();
        }
        button.setPaddingRelative(
                paddingStart,
                paddingTop + top - originalTop,
                paddingEnd,
                paddingBottom + bottom - originalBottom);
    }

    /**
     * Updates the MaterialButton button's background drawable.
     */
    public final void updateBackground() {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeModel);

        if (shapeOverlay != null) {
            shapeDrawable.setShapeAppearanceOverlay(shapeOverlay);
        }

        if (tintOverlay != null) {
            shapeDrawable.setTintOverlay(tintOverlay);
        }

        if (rippleOverlay != null) {
            shapeDrawable.actionDispatcher = rippleOverlay;
        }

        shapeDrawable.initFromContext(button.getContext());
        shapeDrawable.setTintList(tintList);
        if (tintMode != null) {
            shapeDrawable.setTintMode(tintMode);
        }

        // cornerRadius is used as the stroke width, the same as in updateRippleAndStroke, so keep
        // the two in step.
        shapeDrawable.drawableState.strokeWidth = cornerRadius;
        shapeDrawable.invalidateSelf();
        MaterialShapeState normalState = shapeDrawable.drawableState;
        // The check compares references, so an equal but distinct color list still triggers a
        // state refresh.
        if (normalState.strokeColor != strokeColor) {
            normalState.strokeColor = strokeColor;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }

        // Selected background, drawn below the normal one
        MaterialShapeDrawable shapeDrawableSelectedBg = new MaterialShapeDrawable(shapeModel);
        if (shapeOverlay != null) {
            shapeDrawableSelectedBg.setShapeAppearanceOverlay(shapeOverlay);
        }

        if (tintOverlay != null) {
            shapeDrawableSelectedBg.setTintOverlay(tintOverlay);
        }

        // The selected layer has a transparent fill, so only its stroke can show.
        shapeDrawableSelectedBg.setTint(Color.TRANSPARENT);
        // With useThemeColor off, the stroke stays 0, which is fully transparent.
        int rippleSelectedColor = 0;

        if (useThemeColor) {
            rippleSelectedColor = AttachableBinding.resolveColor(button, 2130968937);
        }

        shapeDrawableSelectedBg.drawableState.strokeWidth = cornerRadius;
        shapeDrawableSelectedBg.invalidateSelf();
        ColorStateList selectedStrokeColor = ColorStateList.valueOf(rippleSelectedColor);
        MaterialShapeState selectedState = shapeDrawableSelectedBg.drawableState;
        if (selectedState.strokeColor != selectedStrokeColor) {
            selectedState.strokeColor = selectedStrokeColor;
            shapeDrawableSelectedBg.onStateChange(shapeDrawableSelectedBg.getState());
        }

        // The mask is only the ripple's shape bound, so its white tint matters only through its
        // alpha.
        this.shapeDrawable = new MaterialShapeDrawable(shapeModel);
        if (shapeOverlay != null) {
            this.shapeDrawable.setShapeAppearanceOverlay(shapeOverlay);
        }
        if (tintOverlay != null) {
            this.shapeDrawable.setTintOverlay(tintOverlay);
        }
        this.shapeDrawable.setTint(Color.WHITE);

        ColorStateList sanitizedRippleColor = RippleColorUtils.toRippleColor(rippleColor);

        Drawable[] layers = {shapeDrawableSelectedBg, shapeDrawable};
        LayerDrawable forRippleLayer = new LayerDrawable(layers);

        // Only the two background layers are inset and the mask is not.
        InsetDrawable inset =
                new InsetDrawable(
                        forRippleLayer, insetLeft,
                        insetTop, insetRight,
                        insetBottom);

        rippleDrawable = new RippleDrawable(sanitizedRippleColor, inset, this.shapeDrawable);

        button.setInternalBackground(rippleDrawable);
        // The fresh drawable has no state yet, so the button's current drawable state is copied
        // onto the normal layer along with elevation.
        final MaterialShapeDrawable background = getMaterialShape(false);
        if (background != null) {
            background.setElevation(elevation);
            background.setState(button.getDrawableState());
        }
    }

    /**
     * Applies the current shape appearance to the background layers and the ripple mask.
     */
    public final void updateShapeAppearance() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShape(false);
        ShapeAwareDrawable shapeAwareDrawable = null;

        if (materialShapeDrawable != null) {
            if (shapeOverlay != null) {
                materialShapeDrawable.setShapeAppearanceOverlay(shapeOverlay);
            } else {
                materialShapeDrawable.setShapeAppearanceModel(shapeModel);
            }

            if (tintOverlay != null) {
                materialShapeDrawable.setTintOverlay(tintOverlay);
            }
        }

        MaterialShapeDrawable shapeDrawable = getMaterialShape(true);

        if (shapeDrawable != null) {
            if (shapeOverlay != null) {
                shapeDrawable.setShapeAppearanceOverlay(shapeOverlay);
            } else {
                shapeDrawable.setShapeAppearanceModel(shapeModel);
            }

            if (tintOverlay != null) {
                shapeDrawable.setTintOverlay(tintOverlay);
            }
        }

        // Index 2 is used when the ripple has more than two layers, otherwise index 1; the cast
        // throws if that layer is not a ShapeAwareDrawable.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                shapeAwareDrawable = (ShapeAwareDrawable) rippleDrawable.getDrawable(2);
            }
            else {
                shapeAwareDrawable = (ShapeAwareDrawable) rippleDrawable.getDrawable(1);
            }

        }

        if (shapeAwareDrawable != null) {
            shapeAwareDrawable.setShapeAppearanceModel(shapeModel);

            if (shapeAwareDrawable instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable awareDrawable = (MaterialShapeDrawable) shapeAwareDrawable;

                if (shapeOverlay != null) {
                    awareDrawable.setShapeAppearanceOverlay(shapeOverlay);
                }

                if (tintOverlay != null) {
                    awareDrawable.setTintOverlay(tintOverlay);
                }
            }
        }
    }

    /**
     * Updates the stroke width and stroke color of both background layers.
     */
    public final void updateRippleAndStroke() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShape(false);
        MaterialShapeDrawable awareDrawable = getMaterialShape(true);


        if (materialShapeDrawable != null) {
            // Update normal stroke
            materialShapeDrawable.drawableState.strokeWidth = this.cornerRadius;
            materialShapeDrawable.invalidateSelf();
            MaterialShapeState normalState = materialShapeDrawable.drawableState;
            if (normalState.strokeColor != strokeColor) {
                normalState.strokeColor = strokeColor;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }

            if (awareDrawable != null) {
                // Update selected stroke
                int rippleSelectedColor = 0;

                if (useThemeColor) {
                    rippleSelectedColor = AttachableBinding.resolveColor(button, 2130968937);
                }

                awareDrawable.drawableState.strokeWidth = this.cornerRadius;
                awareDrawable.invalidateSelf();
                ColorStateList selectedStrokeColor = ColorStateList.valueOf(rippleSelectedColor);
                MaterialShapeState selectedState = awareDrawable.drawableState;
                if (selectedState.strokeColor != selectedStrokeColor) {
                    selectedState.strokeColor = selectedStrokeColor;
                    awareDrawable.onStateChange(awareDrawable.getState());
                }
            }
        }
    }
}
