/*
 * Loads a license from the properties file named by the first argument and prints its text and
 * main fields. It then round-trips two cache elements through one portability and decodes a stored
 * element with a second portability bootstrapped from the first one's saved state. All
 * portabilities share one configuration object, so its lifespan settings apply when bytes are
 * decoded.
 */
import java.io.*;
import java.util.Properties;

import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.store.offheap.portability.*;
import org.quarorio.license.EnterpriseLicense;

public class Example {
    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        properties.load(new FileInputStream(args[0]));
        EnterpriseLicense license = new EnterpriseLicense(properties);
        System.out.print(license);
        System.out.println(license.product() + ", " + license.expirationDate() + ", expired " + license.isExpired()
                + ", " + license.capabilities());

        CacheConfiguration configuration = new CacheConfiguration();
        configuration.setTimeToLiveSeconds(60);
        configuration.setTimeToIdleSeconds(30);
        long now = System.currentTimeMillis();
        // Lifespan flag true with ttl and tti 0: the tests show this takes the compact form, which
        // decodes with the configuration's 60 and 30.
        Element compact = new Element("a", 1, 1L, now, now, 0L, true, 0, 0, now);
        EhcacheElementPortability portability = new EhcacheElementPortability(configuration);
        System.out.println(portability.decode(portability.encode(compact)));
        Element extended = new Element("b", 2, 1L, now, now, 0L, false, 10, 5, now);
        System.out.println(portability.decode(portability.encode(extended)));

        PersistentEhcacheElementPortability before = new PersistentEhcacheElementPortability(configuration);
        var stored = before.encode(compact);
        File state = File.createTempFile("portability", ".state");
        state.deleteOnExit();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(state))) {
            before.persist(out);
        }
        // A new instance must read the state persisted above before it decodes stored;
        // EhcacheElementPortabilityTest expects a CacheException from an instance that was not
        // bootstrapped.
        var after = new PersistentEhcacheElementPortability(configuration);
        after.bootstrap(new ObjectInputStream(new FileInputStream(state)));
        System.out.println(after.decode(stored));
    }
}
