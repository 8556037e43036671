// Stand-in for the cache host's CacheConfiguration.
package net.sf.ehcache.config;

public class CacheConfiguration {
    private long timeToLiveSeconds;
    private long timeToIdleSeconds;

    public long getTimeToLiveSeconds() {
        return timeToLiveSeconds;
    }

    /**
     * Unlike Ehcache, this setter notifies no configuration listeners.
     */
    public void setTimeToLiveSeconds(long timeToLiveSeconds) {
        this.timeToLiveSeconds = timeToLiveSeconds;
    }

    public long getTimeToIdleSeconds() {
        return timeToIdleSeconds;
    }

    public void setTimeToIdleSeconds(long timeToIdleSeconds) {
        this.timeToIdleSeconds = timeToIdleSeconds;
    }
}
