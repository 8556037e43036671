// Stand-in for the cache host's Element, equal by key.
package net.sf.ehcache;

public class Element implements ElementEvictionData {
    private final Object key;
    private final Object value;
    private final long version;
    private final boolean cacheDefaultLifespan;
    private final int timeToLive;
    private final int timeToIdle;
    private final long lastUpdateTime;
    private final long creationTime;
    private final long lastAccessTime;

    /**
     * This stub drops the hitCount argument and keeps no hit count, unlike Ehcache's Element,
     * which stores it as the element's hit count.
     */
    public Element(Object key, Object value, long version, long creationTime, long lastAccessTime,
                   long hitCount, boolean cacheDefaultLifespan, int timeToLive, int timeToIdle, long lastUpdateTime) {
        this.key = key;
        this.value = value;
        this.version = version;
        this.cacheDefaultLifespan = cacheDefaultLifespan;
        this.timeToLive = timeToLive;
        this.timeToIdle = timeToIdle;
        this.lastUpdateTime = lastUpdateTime;
        this.creationTime = creationTime;
        this.lastAccessTime = lastAccessTime;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public long getVersion() {
        return version;
    }

    public boolean usesCacheDefaultLifespan() {
        return cacheDefaultLifespan;
    }

    public int getTimeToLive() {
        return timeToLive;
    }

    public int getTimeToIdle() {
        return timeToIdle;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public ElementEvictionData getElementEvictionData() {
        return this;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Element && key.equals(((Element) object).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value + " (version " + version + ", created " + creationTime
                + ", accessed " + lastAccessTime + ", updated " + lastUpdateTime
                + ", cache default lifespan " + cacheDefaultLifespan + ", ttl " + timeToLive + ", tti " + timeToIdle + ")";
    }
}
