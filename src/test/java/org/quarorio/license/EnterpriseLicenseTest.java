/*
 * Builds licenses from key/value pairs and checks, in one test, the getters, how capabilities are
 * parsed and matched, expiry against today's date, the printed form, and the round trip through
 * toFile and Properties.load.
 */
package org.quarorio.license;

import static org.junit.Assert.*;
import static org.quarorio.license.LicenseConstants.*;

import java.io.*;
import java.util.Properties;
import java.util.Set;

import org.junit.Test;

public class EnterpriseLicenseTest {
  /**
   * Entries alternate key and value; an odd count throws ArrayIndexOutOfBoundsException when
   * reading the last value.
   */
  private static EnterpriseLicense license(final String... entries) {
    final Properties properties = new Properties();
    for (int i = 0; i < entries.length; i += 2) {
      properties.setProperty(entries[i], entries[i + 1]);
    }
    return new EnterpriseLicense(properties);
  }

  @Test
  public void readsPrintsAndWritesLicense() throws IOException {
    final License license = license(PRODUCT, "Cache", EDITION, "FX", TYPE, "Paid", LICENSEE, "Acme", NUMBER, "7",
        SIGNATURE, "sig", MAX_CLIENT_COUNT, "5", CAPABILITIES, "search, offheap ,", EXPIRATION_DATE, "2000-01-01");
    assertEquals("Cache FX Paid Acme 7 sig Acme", String.join(" ", license.product(), license.edition(),
        license.type(), license.licensee(), license.number(), license.signature(), license.getProperty(LICENSEE)));
    assertEquals(5, license.maxClientCount());
    assertThrows(IllegalStateException.class, () -> license.getRequiredProperty("missing"));
    // The trailing comma and the spaces around offheap leave no empty or padded name in the set.
    assertEquals(Set.of("search", "offheap"), license.capabilities());
    assertTrue(license.isCapabilityEnabled("offheap"));
    // Matching is exact, so the prefix sea is not enabled.
    assertFalse(license.isCapabilityEnabled("sea"));
    assertTrue(license.isExpired());
    // This license holds only the expiry date, which is all isExpired needs.
    assertFalse(license(EXPIRATION_DATE, "2099-01-01").isExpired());
    final String newline = System.getProperty("line.separator");
    // The expected text lists keys in sorted order with the platform line separator, and leaves
    // out signature, one of IGNORED_KEYS.
    assertEquals("a: 1" + newline + "b: 2" + newline, license("b", "2", SIGNATURE, "sig", "a", "1").toString());
    final File file = File.createTempFile("license", ".properties");
    file.deleteOnExit();
    license.toFile(file.getPath());
    final Properties loaded = new Properties();
    loaded.load(new FileReader(file));
    assertEquals(license.getProperties(), loaded);
  }
}
