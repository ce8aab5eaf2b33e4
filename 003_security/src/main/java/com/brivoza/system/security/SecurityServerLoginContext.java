/*
 * Holds the user name, password, optional security token and info table of one login. All three
 * constructors set the name, password and info, and two of them also take a token. Only the
 * five-argument constructor sets the long user name, trimming it and turning null into an empty
 * string; the others leave it null. There are no setters, so values are fixed once the object is
 * built.
 */
package com.brivoza.system.security;

import java.util.Hashtable;

public class SecurityServerLoginContext
{
  private String userName;
  private String longUserName;
  private String password;
  private SecurityToken securityToken;
  private Hashtable info;

  public SecurityServerLoginContext(String userName, String password, Hashtable info)
  {
    this.userName = userName;
    this.password = password;
    this.info = info;
    // The two-argument-plus-info form always starts without a token.
    this.securityToken = null;
  }
  public SecurityServerLoginContext(String userName, String password, SecurityToken securityToken, Hashtable info) {
    this.userName = userName;
    this.password = password;
    this.info = info;
    this.securityToken = securityToken;
  }
  public SecurityServerLoginContext(String userName, String password, SecurityToken securityToken, Hashtable info, String longName) {
    this.userName = userName;
    this.password = password;
    this.info = info;
    this.securityToken = securityToken;
    // For example, "  ABC " is stored as "ABC", and null as "".
    this.longUserName = (longName == null ? "" : longName.trim());
  }

  /**
   * Returns the name exactly as passed in, with no trimming.
   */
  public String getUser()
  {
    return this.userName;
  }
  public String getLongUser() {
    return this.longUserName;
  }
  public String getPassword() {
    return this.password;
  }
  public SecurityToken getSecurityToken() {
    return this.securityToken;
  }
  /**
   * Returns the stored Hashtable reference itself, so callers that change it change this context's
   * table.
   */
  public Hashtable getLoggedinInfo() {
    return this.info;
  }
}
