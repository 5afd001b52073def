package ir.tapsell.plus;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class SanitizerConsumer implements Consumer {
    public final int mode;

    public SanitizerConsumer(int i) {
        this.mode = i;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        switch (i) {
            case 0:
                IntentSanitizer.a(str);
                break;
            default:
                IntentSanitizer.b(str);
                break;
        }
    }
}
