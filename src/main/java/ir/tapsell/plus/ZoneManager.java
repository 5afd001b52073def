package ir.tapsell.plus;

import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps a key to its AdNetworkInfo. The trackers and the shared instance are created on first
 * request and reused afterwards.
 */
public final class ZoneManager {
    public static ZoneManager defaultInstance;
    public static ZoneManager instance;
    public static ZoneTrackerManager primaryTracker;
    public static ZoneTrackerManager secondaryTracker;
    public HashMap zones;

    public ZoneManager(int i) {
        switch (i) {
            case 2:
                this.zones = new HashMap<>();
                return;
            default:
                this.zones = new HashMap<>();
                return;
        }
    }

    /**
     * zones stays null here. findZone, findFallbackZone and getTracker need an instance from the
     * int constructor.
     */
    public ZoneManager() {
    }

    public static ZoneManager getInstance() {
        if (instance == null) {
            instance = new ZoneManager(2);
        }
        return instance;
    }

    public static ZoneTrackerManager getPrimaryTracker() {
        if (primaryTracker == null) {
            primaryTracker = new ZoneTrackerManager();
        }
        return primaryTracker;
    }

    public static ZoneTrackerManager getSecondaryTracker() {
        if (secondaryTracker == null) {
            secondaryTracker = new ZoneTrackerManager();
        }
        return secondaryTracker;
    }

    /**
     * Returns the first waterfall entry whose id matches, in waterfall order, and logs its network
     * name at level 3. Returns null for an unknown key, a missing tracker or waterfall, or no
     * match.
     */
    public ZoneModel findZone(String key, String zoneId) {
        ZoneModel zone = null;
        if (this.zones.containsKey(key)) {
            ZoneTrackerManager trackerManager = getPrimaryTracker();
            AdNetworkInfo tracker = getTracker(key);
            WaterfallModel waterfallModel = tracker != null ? tracker.waterfallModel : null;
            List<ZoneModel> waterfall = waterfallModel != null ? waterfallModel.getWaterfall() : null;
            if (waterfall != null) {
                Iterator<ZoneModel> it = waterfall.iterator();
                while (it.hasNext()) {
                    ZoneModel next = it.next();
                    if (next.getZoneId().equals(zoneId)) {
                        String name = next.getName().name();
                        Logger.setPrefix("AdNetwork is ");
                        Logger.log(3, name);
                        zone = next;
                        break;
                    }
                }
            }
        }
        return zone;
    }

    /**
     * Returns null for a key that was never added.
     */
    public AdNetworkInfo getTracker(String key) {
        return (AdNetworkInfo) this.zones.get(key);
    }

    /**
     * Returns null for an unknown key.
     */
    public ZoneModel findFallbackZone(String key) {
        if (this.zones.containsKey(key)) {
            ZoneTrackerManager trackerManager = getSecondaryTracker();
            AdNetworkInfo tracker = getTracker(key);
            String zoneId = null;
            if (tracker != null) {
                LinkedHashMap zoneTrackers = tracker.zoneTrackers;
                if (zoneTrackers != null) {
                    // first zone that has filled and already tried to show
                    for (Object item : zoneTrackers.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        ZoneModelTracker zoneModelTracker = (ZoneModelTracker) entry.getValue();
                        if (zoneModelTracker.hasFilled() && zoneModelTracker.hasTriedToShow()) {
                            zoneId = (String) entry.getKey();
                            break;
                        }
                    }
                }
            }
            // When no zone qualified, zoneId is null, nothing in the waterfall matches, and the
            // result is null.
            return findZone(key, zoneId);
        }
        return null;
    }
}
