package ir.tapsell.plus;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Draws a combined chart by forwarding each pass to the renderers in f, in list order. When f is
 * built by h, that order follows the chart's draw order.
 */
public final class I1 extends M2 {
    /**
     * f, g and h start null and must be assigned before any draw call or h().
     */
    public ArrayList f;
    public WeakReference g;
    public ArrayList h;

    public I1(i1 chart, jc animator) {
        super(chart, animator);
    }

    @Override
    public final void b(Canvas c) {
        Iterator iterator = f.iterator();

        while (iterator.hasNext()) {
            M2 renderer = (M2) iterator.next();
            renderer.b(c);
        }

    }

    @Override
    public final void c(Canvas c) {
        Iterator iterator = f.iterator();

        while (iterator.hasNext()) {
            M2 renderer = (M2) iterator.next();
            renderer.c(c);
        }

    }

    @Override
    public final void d(Canvas c, n5[] indices) {
        // The chart is held weakly. Once it has been collected, highlight drawing is skipped for
        // every renderer.
        Chart chart = (Chart) g.get();

        if (chart == null) {
            return;
        }

        Iterator iterator = f.iterator();
        while (iterator.hasNext()) {
            M2 renderer = (M2) iterator.next();

            // only the line renderer yields data here
            k7 data = null;
            if (renderer instanceof d0) {
                ((d0) renderer).g.getBarData();
            } else if (renderer instanceof j7) {
                data = ((j7) renderer).h.getLineData();
            } else if (renderer instanceof g1) {
                ((g1) renderer).h.getCandleData();
            } else if (renderer instanceof X9) {
                ((X9) renderer).h.getScatterData();
            } else if (renderer instanceof B0) {
                ((B0) renderer).g.getBubbleData();
            }

            int dataIndex;
            if (data != null) {
                O.z(chart.getData());
                throw null;
            } else
                dataIndex = -1;

            // h is a reused scratch list, cleared for each renderer so highlights never carry over
            // between renderers.
            h.clear();

            // With dataIndex -1, only highlights whose e is also -1 pass. For example, e values
            // {-1, 0, 2} keep only the first.
            for (n5 highlight : indices) {
                if (highlight.e == -1 || highlight.e == dataIndex) {
                    h.add(highlight);
                }
            }

            renderer.d(c, (n5[]) h.toArray(new n5[h.size()]));
        }

    }

    @Override
    public final void e(Canvas c) {
        Iterator iterator = f.iterator();

        while (iterator.hasNext()) {
            M2 renderer = (M2) iterator.next();
            renderer.e(c);
        }

    }

    @Override
    public final void f() {
        Iterator iterator = f.iterator();

        while (iterator.hasNext()) {
            M2 renderer = (M2) iterator.next();
            renderer.f();
        }

    }

    /**
     * Rebuilds f from scratch; if the chart is gone, f stays empty.
     */
    public final void h() {
        f.clear();
        CombinedChart chart = (CombinedChart) g.get();

        if (chart == null) {
            return;
        }

        // Only a LINE entry with line data present adds a renderer. The other kinds are read but
        // add none.
        for (G1 order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    chart.getBarData();
                    break;
                case BUBBLE:
                    chart.getBubbleData();
                    break;
                case LINE:
                    if (chart.getLineData() != null) {
                        f.add(new j7(chart, b, (jc) a));
                    }
                    break;
                case CANDLE:
                    chart.getCandleData();
                    break;
                case SCATTER:
                    chart.getScatterData();
                    break;
                default:
                    break;
            }
        }
    }
}
