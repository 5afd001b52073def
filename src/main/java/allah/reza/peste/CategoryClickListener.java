/*
 * Handles taps on the four category buttons of zendegi_buy. It calls resetFilters, gives the
 * tapped view the z_banafsh background, passes a filter key chosen by view id to setCurrentFilter,
 * then calls refreshProducts.
 */
package allah.reza.peste;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final zendegi_buy activity;

    public CategoryClickListener(zendegi_buy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        zendegi_buy activity = this.activity;
        zendegi_buy.resetFilters(activity);
        v.setBackgroundResource(R.drawable.z_banafsh);

        // A view with none of the four ids skips setCurrentFilter but still triggers
        // refreshProducts.
        if (v.getId() == R.id.btn_all) {
            zendegi_buy.setCurrentFilter(activity, "all");
        } else if (v.getId() == R.id.btn_cars) {
            zendegi_buy.setCurrentFilter(activity, "car");
        } else if (v.getId() == R.id.btn_houses) {
            zendegi_buy.setCurrentFilter(activity, "house");
        } else if (v.getId() == R.id.btn_items) {
            zendegi_buy.setCurrentFilter(activity, "item");
        }

        zendegi_buy.refreshProducts(activity);
    }
}
