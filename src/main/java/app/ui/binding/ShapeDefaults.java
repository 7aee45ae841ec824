package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.databinding.ViewDataBinding;
import X5.a_2;
import X5.d_2;
import X5.e_2;
import X5.f_2;
import X5.k_2;
import X5.l;
import i1.g_2;

public final class ShapeDefaults implements ViewBinding {
    private final int rootView;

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
        this.topLeftCorner = new k_2();
        this.topRightCorner = new k_2();
        this.bottomRightCorner = new k_2();
        this.bottomLeftCorner = new k_2();
        this.topLeftSize = new a_2(0.0F);
        this.topRightSize = new a_2(0.0F);
        this.bottomRightSize = new a_2(0.0F);
        this.bottomLeftSize = new a_2(0.0F);
        this.topLeftEdge = new f_2(0);
        this.topRightEdge = new f_2(0);
        this.bottomRightEdge = new f_2(0);
        this.bottomLeftEdge = new f_2(0);
    }

    /**
     * The fields are typed Object and are only cast here. A stored value of the wrong type fails
     * with ClassCastException at build time, not at assignment.
     */
    public l buildShapeModel() {
        l model = new l(0);
        model.a = (ViewDataBinding) this.topLeftCorner;
        model.b = (ViewDataBinding) this.topRightCorner;
        model.c = (ViewDataBinding) this.bottomRightCorner;
        model.d = (ViewDataBinding) this.bottomLeftCorner;
        model.e = (d_2) this.topLeftSize;
        model.f = (d_2) this.topRightSize;
        model.g = (d_2) this.bottomRightSize;
        model.h = (d_2) this.bottomLeftSize;
        model.i = (f_2) this.topLeftEdge;
        model.j = (f_2) this.topRightEdge;
        model.k = (f_2) this.bottomRightEdge;
        model.l = (f_2) this.bottomLeftEdge;
        return model;
    }

    /**
     * Leaves every field null. buildShapeModel then copies nulls into the model, since casting
     * null succeeds.
     */
    public ShapeDefaults(int paramInt) {
        this.rootView = paramInt;
    }

    public static void resetAnimators(ViewDataBinding corner) {
        if (corner instanceof k_2) {
            ((k_2) corner).getClass();
        } else if (corner instanceof e_2) {
            ((e_2) corner).getClass();
        }
    }

    @Override
    public int getRoot() {
        return rootView;
    }

    /** The views of the player screen's layout when this class serves as its view binding. */
    public Object actLRelativeLayoutBannerAdRoot, actLRelativeLayoutBannerRemoveAd, buttonShareInFull,
            buttonBackUpFullHeading, buttonInFull, buttonCloseBannerBackUp, groupButtonInBottom,
            layoutPreviewTitle, layoutCloseBackUpBanner, viewCloseBackUpBannerRoot, playerView, tvVideoTitle;

    /** The views of a video list row (item_add_surahs_round) when this class serves as its binding. */
    public Object root, overlay, checkIcon, orderText, badgeIcon, thumbnailImage, layoutRoot, contentLayout,
            dateText, titleText, sizeText, durationText;
}
