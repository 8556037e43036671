// Stand-in for the cache host's TimeUtil.
package net.sf.ehcache.util;

public final class TimeUtil {
    public static int toSecs(long millis) {
        return (int) (millis / 1000);
    }

    public static long toMillis(int secs) {
        return secs * 1000L;
    }
}
