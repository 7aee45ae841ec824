/*
 * Wires PurchaseActivity's layout. The constructor finds each required view under the given root,
 * casts it to its field's widget type and stores it on the activity. It then attaches debounced
 * listeners to the reload, buy and back views, and all three call onViewClicked with the tapped
 * view. Lookups run top to bottom, and ButterKnife's Utils throws on a missing id or a wrong
 * widget type, so a failure stops binding at that view and leaves later fields and listeners
 * unset.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class PurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the views that carry click listeners; the back view is kept only here and gets no
     * activity field.
     */
    public final View viewReload;
    public final View viewBuy;
    public final View viewBack;

    public PurchaseActivity_ViewBinding(final PurchaseActivity target, View view) {
        target.imgBg = Utils.castView(Utils.findRequiredView(view, R.id.img_bg, "field 'imgBg'"), R.id.img_bg, "field 'imgBg'", AppCompatImageView.class);
        target.txtPrice = Utils.castView(Utils.findRequiredView(view, R.id.txt_price, "field 'txtPrice'"), R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtPriceOrigin = Utils.castView(Utils.findRequiredView(view, R.id.txt_price_origin, "field 'txtPriceOrigin'"), R.id.txt_price_origin, "field 'txtPriceOrigin'", TextView.class);
        target.imgSale = Utils.castView(Utils.findRequiredView(view, R.id.img_sale, "field 'imgSale'"), R.id.img_sale, "field 'imgSale'", AppCompatImageView.class);
        // The description names both the field and the method, so a missing-view error lists every
        // use of this id.
        View reload = Utils.findRequiredView(view, R.id.img_reload, "field 'imgReload' and method 'onViewClicked'");
        target.imgReload = Utils.castView(reload, R.id.img_reload, "field 'imgReload'", ImageView.class);
        viewReload = reload;
        viewReload.setOnClickListener(new ReloadClickListener(target));
        View buy = Utils.findRequiredView(view, R.id.txt_buy, "field 'txtBuy' and method 'onViewClicked'");
        target.txtBuy = Utils.castView(buy, R.id.txt_buy, "field 'txtBuy'", TextView.class);
        viewBuy = buy;
        viewBuy.setOnClickListener(new BuyClickListener(target));
        viewBack = Utils.findRequiredView(view, R.id.img_back, "method 'onViewClicked'");
        viewBack.setOnClickListener(new BackClickListener(target));
    }

    @Override
    public void unbind() {

    }
}
