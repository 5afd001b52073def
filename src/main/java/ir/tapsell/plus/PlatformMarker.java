package ir.tapsell.plus;

public interface PlatformMarker extends P4 {
}
