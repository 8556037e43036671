/*
 * Key spellings and the date pattern shared by AbstractLicense and the tests through static
 * import.
 */
package org.quarorio.license;

import java.util.Set;

/** License property keys, the expiry date pattern, and the keys toString leaves out. */
public interface LicenseConstants {
  String PRODUCT = "product";
  String EDITION = "edition";
  String TYPE = "type";
  String LICENSEE = "licensee";
  String NUMBER = "number";
  String CAPABILITIES = "capabilities";
  String EXPIRATION_DATE = "expirationDate";
  String SIGNATURE = "signature";
  String MAX_CLIENT_COUNT = "maxClientCount";

  /**
   * SimpleDateFormat pattern of a four-digit year, month and day, as in 2000-01-01.
   */
  String DATE_FORMAT = "yyyy-MM-dd";

  Set<String> IGNORED_KEYS = Set.of(SIGNATURE);
}
