package ir.tapsell.plus;

import allah.reza.peste.ServerRequestTask;

/**
 * Delayed step of the random-emoji purchase. 5: after a purchase, fetch the wallet again so the
 * screen shows the balance the server now holds.
 */
public final class RandomEmojiWalletRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public RandomEmojiWalletRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 5:
                ServerRequestTask task = (ServerRequestTask) this.target;
                if (!task.screen.isFinishing()) {
                    new NetworkAsyncTask(task.screen, 2).execute();
                }
                return;
        }
    }
}
