/*
 * Ignores every AdapterView item click, because its onItemClick body is empty.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    }
}
