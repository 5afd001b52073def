/*
 * Runnable that, when run, sets the tvFileName label of the given ahang screen to a fixed message
 * followed by fileName.
 */
package allah.reza.peste;

public final class MissingFileLabelUpdater implements Runnable {

    public final ahang screen;
    public final String fileName;

    public MissingFileLabelUpdater(ahang screen, String fileName) {
        this.screen   = screen;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        screen.tvFileName.setText("فایل وجود ندارد!" + fileName);
    }
}
