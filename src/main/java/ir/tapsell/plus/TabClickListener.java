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


        switch (this.mode) {
            case 0:
                sheklakha.selectTab(this.firstRadio, this.firstList, this.secondRadio, this.secondList, this.thirdRadio, this.thirdList, view);
                return;
            default:
                sheklakha.scrollToTop(this.firstRadio, this.firstList, this.secondRadio, this.secondList, this.thirdRadio, this.thirdList, view);
                return;
        }
    }
}
