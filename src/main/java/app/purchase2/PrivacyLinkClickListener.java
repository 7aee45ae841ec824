/*
 * Click listener that opens one of two fixed policy pages through PurchaseActivity.openUrl, chosen
 * by the index given at construction. Indexes 0, 2 and 4 open the terms page. Indexes 1 and 3, and
 * every value outside 0 to 4, open the privacy page.
 */
package app.purchase2;

import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;

public final class PrivacyLinkClickListener implements View.OnClickListener {
    public final int index;
    public final PurchaseActivity activity;

    public PrivacyLinkClickListener(int index, PurchaseActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The page chosen depends only on index and never on the clicked view.
        int i = this.index;
        PurchaseActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.openUrl("https://policy.vendor.example/terms-conditions/erecorder-terms-conditions");
                return;
            case 1:
                activity.openUrl("https://policy.vendor.example/privacy-policy/screen-recorder");
                return;
            case 2:
                activity.openUrl("https://policy.vendor.example/terms-conditions/erecorder-terms-conditions");
                return;
            case 3:
                activity.openUrl("https://policy.vendor.example/privacy-policy/screen-recorder");
                return;
            case 4:
                activity.openUrl("https://policy.vendor.example/terms-conditions/erecorder-terms-conditions");
                return;
            // Any index outside 0 to 4, for example 5 or -1, opens the privacy page.
            default:
                activity.openUrl("https://policy.vendor.example/privacy-policy/screen-recorder");
                return;
        }
    }
}
