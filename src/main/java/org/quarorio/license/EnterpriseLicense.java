/*
 * A license whose text form lists its properties as "key: value" lines, one per line, skipping any
 * key in LicenseConstants.IGNORED_KEYS.
 */
package org.quarorio.license;

import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class EnterpriseLicense extends AbstractLicense {
  private static final String NEWLINE = System.getProperty("line.separator");

  public EnterpriseLicense(final Properties properties) {
    super(properties);
  }
  
  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer();
    // The TreeSet sorts keys so the text is always in key order; the raw cast assumes every
    // property key is a String.
    final Set<String> keys = new TreeSet<String>((Set) properties.keySet());
    for (String key : keys) {
      if (!LicenseConstants.IGNORED_KEYS.contains(key)) {
        addLine(sb, key, properties.getProperty(key));
      }
    }
    return sb.toString();
  }
  
  private StringBuffer addLine(final StringBuffer sb, final String key, final String value) {
    // NEWLINE is the platform line separator, so the text differs between operating systems.
    return sb.append(key).append(": ").append(value).append(NEWLINE);
  }

}
