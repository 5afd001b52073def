package ir.tapsell.plus;

import allah.reza.peste._09_karbaran;

import android.view.View;
import android.widget.AdapterView;

/**
 * Page spinner of _09_karbaran: each entry of pageLabels is the offset of a page of 100 users.
 * Choosing another page loads it; the spinner's first report (the page already shown) does not.
 */
public final class KarbaranPageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final _09_karbaran activity;

    public KarbaranPageSelectedListener(_09_karbaran activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int offset = Integer.parseInt(activity.pageLabels[position]);
        if (offset == activity.pageOffset) {
            return;
        }
        activity.pageOffset = offset;
        activity.startRequest();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
