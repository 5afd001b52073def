package ir.tapsell.plus;

import android.graphics.Paint;
import android.graphics.RectF;

public abstract class AxisRenderer extends com.bumptech.glide.load.engine.bitmap_recycle.a {
    public final AxisSettings axisConfig;
    public final ValueTransformer axisTransform;
    public Paint fillPaint;
    public Paint gridPaint;
    public Paint axisPaint;
    public Paint tickPaint;

    /**
     * The paints are only created when chartDataHolder is non-null; otherwise all four stay null.
     * Paint(1) sets the anti-alias flag.
     */
    public AxisRenderer(ChartDataHolder chartDataHolder, ValueTransformer transformer, AxisSettings settings) {
        super(chartDataHolder);
        this.axisTransform = transformer;
        this.axisConfig = settings;
        if (chartDataHolder != null) {
            Paint paint = new Paint(1);
            this.fillPaint = paint;
            Paint paint2 = new Paint();
            this.gridPaint = paint2;
            paint2.setColor(-7829368);
            this.gridPaint.setStrokeWidth(1.0f);
            Paint.Style style = Paint.Style.STROKE;
            this.gridPaint.setStyle(style);
            this.gridPaint.setAlpha(90);
            Paint paint3 = new Paint();
            this.axisPaint = paint3;
            paint3.setColor(-16777216);
            this.axisPaint.setStrokeWidth(1.0f);
            this.axisPaint.setStyle(style);
            Paint paint4 = new Paint(1);
            this.tickPaint = paint4;
            paint4.setStyle(style);
        }
    }

    /**
     * While zoomed in, and with content wider than 10 pixels, the given range is replaced by the
     * values at the content's bottom and top edges. Ticks then follow the visible range only.
     */
    public void updateRange(float min, float max) {
        ChartDataHolder chartDataHolder = (ChartDataHolder) this.a;
        if (chartDataHolder != null && chartDataHolder.contentRect.width() > 10.0f && !chartDataHolder.isFullyZoomedOut()) {
            RectF rectF = chartDataHolder.contentRect;
            DoublePoint top = this.axisTransform.pixelToValue(rectF.left, rectF.top);
            RectF rectF2 = chartDataHolder.contentRect;
            DoublePoint bottom = this.axisTransform.pixelToValue(rectF2.left, rectF2.bottom);
            min = (float) bottom.y;
            max = (float) top.y;
            // The points go back to their pool and must not be read after this.
            DoublePoint.recycle(top);
            DoublePoint.recycle(bottom);
        }
        computeTicks(min, max);
    }

    public void computeTicks(float min, float max) {
        AxisSettings axis = this.axisConfig;
        int labelCount = axis.labelCount;
        double range = Math.abs(max - min);
        // A zero label count, an empty range or an infinite range leaves no ticks.
        if (labelCount == 0 || range <= 0.0d || Double.isInfinite(range)) {
            axis.entries = new float[0];
            axis.entryCount = 0;
            return;
        }
        double interval = ChartMath.roundToNextSignificant(range / labelCount);
        // Power of ten at or below the interval, for example 10 for an interval of 20 or 70.
        double magnitude = ChartMath.roundToNextSignificant(Math.pow(10.0d, (int) Math.log10(interval)));
        // A leading digit above 5 pushes the interval up to the next power of ten. 70 with
        // magnitude 10 gives 7, so the interval becomes 100.
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(magnitude * 10.0d);
        }
        // For min 0, max 100 and interval 20, first is 0 and last is about 100, which gives ticks
        // 0, 20, 40, 60, 80 and 100 (count 6).
        double first = interval == 0.0d ? 0.0d : Math.ceil(min / interval) * interval;
        double last = interval == 0.0d ? 0.0d : ChartMath.nextUp(Math.floor(max / interval) * interval);
        int count = 0;
        if (interval != 0.0d) {
            double value = first;
            while (value <= last) {
                count++;
                value += interval;
            }
        }
        axis.entryCount = count;
        // The array is only grown, never shrunk. entryCount, not entries.length, tells how many
        // values are valid.
        if (axis.entries.length < count) {
            axis.entries = new float[count];
        }
        double value = first;
        for (int i = 0; i < count; i++) {
            // turns a negative zero into a plain zero
            if (value == 0.0d) {
                value = 0.0d;
            }
            axis.entries[i] = (float) value;
            value += interval;
        }
        if (interval < 1.0d) {
            // An interval of 0.05 gives ceil(1.301), which is 2 decimals.
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }
    }
}
