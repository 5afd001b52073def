package ir.tapsell.plus;

public interface CombinedListener extends SharedMarker, BaseCallback {
}
