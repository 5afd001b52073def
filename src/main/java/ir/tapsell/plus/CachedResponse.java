/*
 * Plain mutable holder for a cached response: body bytes, timing and size fields, headers, cache
 * key and cookies.
 */
package ir.tapsell.plus;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CachedResponse {

    public byte[] data;

    public long receivedAt;
    public long expiry;

    public long sentAt;
    public long size;

    /**
     * Starts as an immutable empty map, so replace it rather than adding entries.
     */
    public Map headers = Collections.emptyMap();

    public String key;

    public List cookies;
}
