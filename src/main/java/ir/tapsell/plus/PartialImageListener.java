/*
 * Returning false tells ImageDecoder not to keep a partly decoded image, so that decode fails with
 * the exception.
 */
package ir.tapsell.plus;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
