package ir.tapsell.plus;

import allah.reza.peste.sheklakha;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows, on every radio change, the list of the checked button in a and hides the others, for
 * the three button/list pairs, in first, second, third order.
 */
public final class SheklakhaTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final List a;
    public final RadioButton b;
    public final RecyclerView c;
    public final RadioButton d;
    public final RecyclerView e;
    public final RadioButton f;
    public final RecyclerView g;

    /**
     * items is held as a List but cast back to ArrayList on each change; the constructor only
     * accepts an ArrayList, so the cast holds.
     */
    public SheklakhaTabCheckedListener(ArrayList items, RadioButton first, RecyclerView firstList, RadioButton second, RecyclerView secondList, RadioButton third, RecyclerView thirdList) {
        this.a = items;
        this.b = first;
        this.c = firstList;
        this.d = second;
        this.e = secondList;
        this.f = third;
        this.g = thirdList;
    }

    @Override
    public final void onCheckedChanged(RadioGroup rg, int i) {
        // only the list of the checked tab stays visible
        for (Object list : (ArrayList) a) ((View) list).setVisibility(View.GONE);
        RecyclerView shown = i == b.getId() ? c : i == d.getId() ? e : i == f.getId() ? g : null;
        if (shown != null) shown.setVisibility(View.VISIBLE);
    }
}
