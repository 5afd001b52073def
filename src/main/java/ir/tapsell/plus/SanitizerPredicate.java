package ir.tapsell.plus;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Predicate whose test depends on kind: kind 1 compares a String, kind 2 takes a ComponentName,
 * and kinds 0, 3, 4 and any other value take a Uri.
 */
public final class SanitizerPredicate implements Predicate {
    public final String value;
    public final int kind;

    public SanitizerPredicate(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean test(Object o) {
        // An argument of the wrong type for kind throws ClassCastException; for kind 1 a null
        // argument returns false.
        switch (kind) {
            case 0: return IntentSanitizer.Builder.g(value, (Uri) o);
            case 1: return value.equals((String) o);
            case 2: return IntentSanitizer.Builder.c(value, (ComponentName) o);
            case 3: return IntentSanitizer.Builder.n(value, (Uri) o);
            case 4: return IntentSanitizer.Builder.d(value, (Uri) o);
            default: return IntentSanitizer.Builder.h(value, (Uri) o);
        }
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.both(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.ofPredicate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.either(this, other);
    }
}
