/*
 * Contract for a license: its identifying fields, capability set, expiry date and check,
 * signature, client limit, access to raw properties, and writing itself to a file.
 */
package org.quarorio.license;

import java.util.Date;
import java.util.Properties;
import java.util.Set;

public interface License {
  public String product();

  public String edition();
  
  public String type();

  public String licensee();

  public String number();

  public Set<String> capabilities();

  public Date expirationDate();

  public boolean isExpired();

  public String signature();

  public int maxClientCount();
  
  public String getProperty(String key);
  
  public String getRequiredProperty(String key);
  
  public Properties getProperties();
  
  public void toFile(String out);
  
  public boolean isCapabilityEnabled(String capability);
}
