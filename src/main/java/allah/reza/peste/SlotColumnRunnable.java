package allah.reza.peste;

import android.widget.LinearLayout;

// Animation step for one slot column. Each tick:
//   - bumps the container's translationY by `speed` (px/frame);
//   - when translationY reaches cellHeight, subtracts cellHeight, lets
//     the activity rotate the column's images and increments wrapCount;
//   - after 10 wraps, starts decelerating (speed -= 2, floor 6);
//   - when the speed floor is reached AND we've done ≥14 wraps, snap
//     translationY to the nearest cellHeight multiple and play soundId.
//     Column 3 (col3) also stops the spin sound at this point;
//   - otherwise post another run after 16 ms.
public final class SlotColumnRunnable implements Runnable {

    public final zz_SlotMachineActivity activity;
    public final LinearLayout column;
    public final int cellHeight;
    public final int soundId;

    /**
     * Speed starts at 40 px per tick. Reaching the floor of 6 takes 17 decelerating ticks (40 −
     * 2×17 = 6).
     */
    public int speed = 40;
    public int wrapCount = 0;
    public boolean decelerating = false;

    public SlotColumnRunnable(zz_SlotMachineActivity activity,
                       LinearLayout column,
                       int cellHeight,
                       int soundId) {
        this.activity = activity;
        this.column = column;
        this.cellHeight = cellHeight;
        this.soundId = soundId;
    }

    @Override
    public void run() {
        column.setTranslationY(column.getTranslationY() + speed);

        // Only one wrap is subtracted per tick, so speed must stay at or below cellHeight to keep
        // translationY under one cell.
        if (column.getTranslationY() >= cellHeight) {
            column.setTranslationY(column.getTranslationY() - cellHeight);
            zz_SlotMachineActivity.rotateColumn(activity, column);
            wrapCount++;
        }

        // Once set, decelerating is never cleared. Reusing this runnable would need all three
        // fields reset.
        if (wrapCount >= 10) {
            decelerating = true;
        }

        if (decelerating) {
            speed -= 2;
            if (speed < 6) speed = 6;
        }

        // Both conditions must hold. After the speed floor is reached, the column keeps spinning
        // at 6 px per tick until 14 wraps are done.
        if (decelerating && speed == 6 && wrapCount >= 14) {
            // snap to nearest multiple
            float finalY = column.getTranslationY();
            // Example with cellHeight 100: y 63 rounds to 100, and y 40 rounds to 0. cellHeight
            // must be positive for this division.
            int snap = Math.round(finalY / cellHeight) * cellHeight;
            column.setTranslationY(snap);
            activity.soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1f);
            if (column == activity.col3) {
                activity.soundPool.stop(activity.spinSound);
            }
        } else {
            // 16 ms gives roughly 60 ticks per second.
            activity.handler.postDelayed(this, 16);
        }
    }
}
