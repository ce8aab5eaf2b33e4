/*
 * Declares the contract of a security server: logging in and off, changing passwords, validating
 * security tokens and asking whether LDAP supplies authentication, role relationships or language.
 * Each operation can throw SecurityServerException, and most return a SecurityServerResponse.
 * Login and the LDAP queries come in two forms, one taking a user name and password and the other
 * a SecurityToken. The int constants are request codes, grouped from 551 upward.
 */
package com.brivoza.system.security;

import java.util.Vector;

public interface SecurityServer
{
	/**
	 * Interface fields are implicitly public static final, so these codes are compile-time
	 * constants that are inlined into the classes that use them.
	 */
	public static final int eSecValidate = 551;
	public static final int eSecAlter = 552;
	public static final int eSecCheck = 553;
	public static final int eSecRevalidate = 554;
	public static final int eSecComplete = 555;
	public static final int eSecViewHistory = 556;
	public static final int eSecValidateUserByPwdNoToken = 557;
	public static final int eSecValidateSawUser = 558;
	public static final int eSecValidateXMLUser = 559;
	public static final int eSecValidateInteropUser = 560;
	public static final int eSecReturnSecData = 561;
	public static final int eSecValidateUserRoleEnv = 562;
	public static final int eSecNotUsed = 563;
	public static final int eSecMaintainSecurity = 564;
	public static final int eSecMaintainProxy = 565;
	public static final int eSecGetUserProfilesInLDAP = 566;
	public static final int eSecGetLDAPConfigure = 567;
	public static final int eSecValidateUserByToken = 568;
	public static final int eSecValidateXMLUserByToken = 569;
	public static final int eSecGetUserProfilesInLDAPByToken = 570;
	public static final int eSecGetLDAPConfigureByToken = 571;
	public static final int eSecGetExtendedTokenByPwd = 572;
	public static final int eSecGetExtendedTokenByToken = 573;
	public static final int eSecValidateProxyUser = 574;
	public static final int eSecValidateUserByPwd = 575;
	public static final int eSecValidateSPC = 575;	
	public static final int eSecValidateToken = 582;	
	public static final int eSecSiteKey = 585;	
	
	  /**
	   * Password-based entry point; logoff and changePassword later take the
	   * SecurityServerLoginContext that describes this session.
	   */
	  public abstract SecurityServerResponse login(String userName, String password)
	    throws SecurityServerException;

	  public abstract SecurityServerResponse logoff(SecurityServerLoginContext loginContext)
	    throws SecurityServerException;

	  /**
	   * Takes the new password twice, as newPassword and confirmPassword, in addition to the old
	   * one.
	   */
	  public abstract SecurityServerResponse changePassword(SecurityServerLoginContext loginContext, String oldPassword, String newPassword, String confirmPassword)
	    throws SecurityServerException;

	  public abstract SecurityServerResponse InteropLogin(String userName, String password)
	    throws SecurityServerException;

	  /**
	   * The three LDAP checks below each have a token-based overload further down, so callers can
	   * ask with either credentials or a token.
	   */
	  public abstract boolean isLDAPAuthenticationEnabled(String userName, String password)
	    throws SecurityServerException;

	  public abstract boolean isRoleRelationshipInLDAP(String userName, String password)
	    throws SecurityServerException;

	  public abstract boolean isLanguageInLDAP(String userName, String password)
	    throws SecurityServerException;

	  public abstract SecurityServerResponse validateToken(SecurityToken securityToken)
	    throws SecurityServerException;

	  /**
	   * Takes a raw Vector of extra values; its element types are not fixed by this interface.
	   */
	  public abstract SecurityServerResponse validateSignOnToken(SecurityToken securityToken, Vector info)
	    throws SecurityServerException;

	  public abstract SecurityServerResponse validateInteropToken(SecurityToken securityToken)
	    throws SecurityServerException;

	  public abstract boolean isLDAPAuthenticationEnabled(SecurityToken securityToken)
	    throws SecurityServerException;

	  public abstract boolean isRoleRelationshipInLDAP(SecurityToken securityToken)
	    throws SecurityServerException;

	  public abstract boolean isLanguageInLDAP(SecurityToken securityToken)
	    throws SecurityServerException;
}
