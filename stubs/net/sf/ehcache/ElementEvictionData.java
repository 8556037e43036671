// Stand-in for the cache host's ElementEvictionData.
package net.sf.ehcache;

public interface ElementEvictionData {
    long getCreationTime();

    long getLastAccessTime();
}
