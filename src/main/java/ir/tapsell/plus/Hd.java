package ir.tapsell.plus;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks are accepted and ignored; selecting an item changes no state.
 */
public final class Hd implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    }
}
