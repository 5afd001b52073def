/*
 * Click listener for a three-tab screen where each RadioButton is paired with one RecyclerView. On
 * click it picks the list of the first checked radio, testing first, second, then third, and
 * scrolls that list to its end when mode is 0 or to its start for any other mode. If no radio is
 * checked, nothing scrolls.
 */
package ir.tapsell.plus;

import allah.reza.peste.sheklakha;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

public final class TabClickListener implements View.OnClickListener {


    public final RadioButton firstRadio;
    public final RecyclerView firstList;
    public final RadioButton secondRadio;
    public final RecyclerView secondList;
    public final RadioButton thirdRadio;
    public final RecyclerView thirdList;
    public final int mode;

    public TabClickListener(RadioButton firstRadio, RecyclerView firstList, RadioButton secondRadio, RecyclerView secondList,
                            RadioButton thirdRadio, RecyclerView thirdList, int mode) {
        this.mode = mode;
        this.firstRadio = firstRadio;
        this.firstList = firstList;
        this.secondRadio = secondRadio;
        this.secondList = secondList;
        this.thirdRadio = thirdRadio;
        this.thirdList = thirdList;
    }

    @Override
    public final void onClick(View view) {


        // Only mode 0 is distinct; every other value scrolls to the top.
        switch (this.mode) {
            case 0:
                // scroll the list of the checked tab to its last item
                RecyclerView end = firstRadio.isChecked() ? firstList : secondRadio.isChecked() ? secondList : thirdRadio.isChecked() ? thirdList : null;
                // The adapter null check guards getItemCount; with 20 items the target is position
                // 19.
                if (end != null && end.getAdapter() != null) end.scrollToPosition(end.getAdapter().getItemCount() - 1);
                return;
            default:
                // scroll the list of the checked tab back to its first item
                RecyclerView top = firstRadio.isChecked() ? firstList : secondRadio.isChecked() ? secondList : thirdRadio.isChecked() ? thirdList : null;
                // No adapter check is needed here because position 0 does not depend on the item
                // count.
                if (top != null) top.scrollToPosition(0);
                return;
        }
    }
}
