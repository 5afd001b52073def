package allah.reza.peste;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wheel view: draws a rotatable bitmap with eight labels spaced evenly around it and a fixed red
 * pointer at its right edge.
 */
public class gardoone_m2 extends View {
    /**
     * Degrees, clockwise, applied about the wheel centre in onDraw; a new value shows only on the
     * next draw.
     */
    public float rotation = 0;
    public boolean spinning = false;
    public final Paint textPaint;
    public final RectF wheelRect;
    public final Bitmap wheelBitmap;
    public MediaPlayer spinSound;
    public static final int initialRotation = 0;
    public final String[] labels = {
            "10 مقام", "4 مقام", "5 مقام",
            "7 مقام", "2 مقام", "6 مقام",
            "1 مقام", "3 مقام"
    };

    public gardoone_m2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize text paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Load text font
        AssetManager assets = context.getAssets();
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(assets, "Fonts/h3.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        // Initialize wheel rectangle
        wheelRect = new RectF(100, 100, 700, 700);

        // Initialize wheel bitmap
        Bitmap bitmap = null;
        Drawable drawable = getResources().getDrawable(R.drawable.gardoone5);
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A non-bitmap drawable is rasterized once at its intrinsic size so onDraw can always
            // scale a single bitmap.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        wheelBitmap = bitmap;

        // Initialize spin sound
        if (!isInEditMode()) {
            spinSound = MediaPlayer.create(context, R.raw.spin_sound);
        }
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Square wheel 50 px smaller than the short side, centred. Example: 800x600 gives size
        // 550, left 125, top 25.
        int size = Math.min(width, height) - 50;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        wheelRect.set(left, top, left + size, top + size);

        // Save canvas state for rotation
        canvas.save();
        canvas.rotate(rotation, wheelRect.centerX(), wheelRect.centerY());

        // Draw wheel
        if (wheelBitmap != null) {
            canvas.drawBitmap(wheelBitmap, null, wheelRect, null);
        }

        // Draw text for each slice
        int numLabels = labels.length;
        // Divides as ints before widening, so the slice is whole degrees: 8 labels give 45.
        float sliceAngle = 360 / numLabels;
        float startAngle = 0;

        // Shadow and size are set again on every draw, so other changes to textPaint last only
        // until the next frame.
        textPaint.setShadowLayer(5, 3, 3, Color.BLACK);
        textPaint.setTextSize(40);

        for (int i = 0; i < numLabels; i++) {
            float centerX = wheelRect.centerX();
            float centerY = wheelRect.centerY();
            float textRadius = wheelRect.width() / 2 * 0.6f; // Adjust 0.6f to move text in/out

            // Calculate position for each text
            float textAngle = startAngle + sliceAngle / 2;
            // Angle 0 is the positive x axis and y grows downward, so angles run clockwise from 3
            // o'clock. The first label sits at 22.5°, on radius 165 when size is 550.
            float textX = centerX + textRadius * (float) Math.cos((float) Math.toRadians(textAngle));
            float textY = centerY + textRadius * (float) Math.sin((float) Math.toRadians(textAngle));

            // Draw text along its angle
            canvas.save();
            // Rotating about the label's own anchor lays the text along its radius.
            canvas.rotate(textAngle, textX, textY);
            canvas.drawText(labels[i], textX, textY, textPaint);
            canvas.restore();

            startAngle += sliceAngle;
        }

        // Restore canvas state (remove the rotation for arrow)
        canvas.restore();

        // Draw the fixed pointer arrow on the right side of the wheel
        Paint arrowPaint = new Paint();
        arrowPaint.setColor(Color.RED);
        arrowPaint.setStyle(Paint.Style.FILL);

        // The tip ends at right - 20, overlapping the rim by 20 px. With rotation 0 it points at
        // angle 0, the boundary between the last and first labels.
        float arrowX = wheelRect.right + 30; // Position arrow on the right side, slightly outside the wheel
        float arrowY = wheelRect.centerY();

        Path arrowPath = new Path();
        arrowPath.moveTo(arrowX - 50, arrowY); // Start of the arrow (left side)
        arrowPath.lineTo(arrowX, arrowY - 30); // Top of the arrow
        arrowPath.lineTo(arrowX, arrowY + 30); // Bottom of the arrow
        arrowPath.close();

        canvas.drawPath(arrowPath, arrowPaint); // Draw the arrow
    }

}
