/*
 * Click listener for the banner view whose case number picks one of three actions: the banner's
 * primary handler, its secondary handler, or a purchase prompt.
 */
package launcher;

import android.view.View;

import app.purchase.PurchaseHelper;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

public final class ClickHandler implements View.OnClickListener {
    public final int switching_field;

    public ClickHandler(ViewAdsCrossBanner viewAdsCrossBanner, int i) {
        this.switching_field = i;
        this.banner = viewAdsCrossBanner;
    }


    public final ViewAdsCrossBanner banner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                ViewAdsCrossBanner.handlePrimaryClick(this.banner);
                break;
            case 1:
                ViewAdsCrossBanner.handleSecondaryClick(this.banner);
                break;
            // Any number other than 0 or 1 lands here. Premium users get no action; everyone else
            // is shown the purchase screen, with the banner passed to PurchaseHelper.
            default:
                int i = ViewAdsCrossBanner.initFlag;
                ViewAdsCrossBanner viewAdsCrossBanner = this.banner;
                if (!viewAdsCrossBanner.isPremium()) {
                    PurchaseHelper.showPurchase(viewAdsCrossBanner);
                    break;
                }
                break;
        }
    }
}
