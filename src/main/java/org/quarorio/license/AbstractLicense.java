/*
 * Reads each license field from the wrapped Properties on every call. Required fields go through
 * getRequiredProperty, so an absent key raises IllegalStateException naming it, while getProperty
 * returns null instead. Capabilities, expiry date and client count are parsed anew on each call,
 * and isExpired and isCapabilityEnabled build on those parsers.
 */
package org.quarorio.license;

import static org.quarorio.license.LicenseConstants.*;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/** A license read from its properties, each field under its own key. */
public abstract class AbstractLicense implements License {
  /**
   * Kept by reference and not copied, so later changes made by the caller or through getProperties
   * show up in every getter.
   */
  protected final Properties properties;

  public AbstractLicense(final Properties properties) {
    this.properties = properties;
  }

  public String product() {
    return getRequiredProperty(PRODUCT);
  }

  public String edition() {
    return getRequiredProperty(EDITION);
  }

  public String type() {
    return getRequiredProperty(TYPE);
  }

  public String licensee() {
    return getRequiredProperty(LICENSEE);
  }

  public String number() {
    return getRequiredProperty(NUMBER);
  }

  public Set<String> capabilities() {
    // Example: "search, offheap ," splits into search and offheap, because split drops trailing
    // empty strings; remove("") handles the empty name left by an empty value or a leading comma.
    final String[] names = getRequiredProperty(CAPABILITIES).trim().split("\\s*,\\s*");
    final Set<String> capabilities = new HashSet<String>(Arrays.asList(names));
    capabilities.remove("");
    return capabilities;
  }

  public Date expirationDate() {
    try {
      // SimpleDateFormat is lenient by default and parses only a leading date, so 2000-13-01 rolls
      // to 2001-01-01. The result is local midnight, and text that cannot be parsed becomes
      // IllegalArgumentException.
      return new SimpleDateFormat(DATE_FORMAT).parse(getRequiredProperty(EXPIRATION_DATE));
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public boolean isExpired() {
    // Because the date is local midnight, a license counts as expired as soon as its expiry day
    // begins.
    return new Date().after(expirationDate());
  }

  public String signature() {
    return getRequiredProperty(SIGNATURE);
  }

  public int maxClientCount() {
    // A value that is not an int throws NumberFormatException.
    return Integer.parseInt(getRequiredProperty(MAX_CLIENT_COUNT));
  }

  public String getProperty(final String key) {
    return properties.getProperty(key);
  }

  public String getRequiredProperty(final String key) {
    final String value = properties.getProperty(key);
    if (value == null) {
      throw new IllegalStateException("Missing license property " + key);
    }
    return value;
  }

  public Properties getProperties() {
    return properties;
  }

  public void toFile(final String out) {
    try (OutputStream stream = new FileOutputStream(out)) {
      // Overwrites the file; store writes a timestamp comment line first, which Properties.load
      // skips.
      properties.store(stream, null);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public boolean isCapabilityEnabled(final String capability) {
    return capabilities().contains(capability);
  }
}
