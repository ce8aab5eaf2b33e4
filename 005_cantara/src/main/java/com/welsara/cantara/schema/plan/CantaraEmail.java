/*
 * JAXB-bound model of an email message: the root element carries sender, subject and content, plus
 * three recipient groups and an attachment group. Each group is a wrapper element whose list is
 * written as repeated child elements. Field access lets JAXB read and write the fields directly,
 * so the accessors are for application code only. Of the four groups, only the To group exists on
 * a new instance.
 */
package com.welsara.cantara.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraEmail")
public class CantaraEmail {

	/**
	 * Created eagerly, so getToAddresses().getEmailAddress().add(...) works on a fresh instance;
	 * passing null to the setter removes that guarantee.
	 */
	@XmlElement(name = "ToAddresses", required = true)
	protected CantaraEmail.ToAddresses toAddresses = new CantaraEmail.ToAddresses();
    /**
     * Starts as null, as do Bcc and Attachments, so callers must call the setter with a new
     * wrapper before adding entries.
     */
    @XmlElement(name = "CcAddresses", required = true)
	protected CantaraEmail.CcAddresses ccAddresses;
    @XmlElement(name = "BccAddresses", required = true)
	protected CantaraEmail.BccAddresses bccAddresses;
    @XmlElement(name = "Attachments", required = true)
	protected CantaraEmail.Attachments attachments;	
    @XmlElement(name = "EmailFrom", required = true)
	protected String emailFrom;
    @XmlElement(name = "EmailSubject", required = true)
	protected String emailSubject;
    @XmlElement(name = "EmailContent", required = true)
	protected EmailContent emailContent;

	public CantaraEmail.ToAddresses getToAddresses() {
		return toAddresses;
	}

	public void setToAddresses(CantaraEmail.ToAddresses value) {
		this.toAddresses = value;
	}

	public CantaraEmail.CcAddresses getCcAddresses() {
		return ccAddresses;
	}

	public void setCcAddresses(CantaraEmail.CcAddresses value) {
		this.ccAddresses = value;
	}

	public CantaraEmail.BccAddresses getBccAddresses() {
		return bccAddresses;
	}

	public void setBccAddresses(CantaraEmail.BccAddresses value) {
		this.bccAddresses = value;
	}

	public CantaraEmail.Attachments getAttachments() {
		return attachments;
	}

	public void setAttachments(CantaraEmail.Attachments value) {
		this.attachments = value;
	}

	public String getEmailFrom() {
		return emailFrom;
	}

	public void setEmailFrom(String value) {
		this.emailFrom = value;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public void setEmailSubject(String value) {
		this.emailSubject = value;
	}

	public EmailContent getEmailContent() {
		return emailContent;
	}

	public void setEmailContent(EmailContent value) {
		this.emailContent = value;
	}

    /**
     * An empty type name makes this an anonymous type in a generated schema, and propOrder fixes
     * its single child element.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = "emailAttachment")
	public static class Attachments {

		@XmlElement(name = "EmailAttachment")
		protected List<EmailAttachment> emailAttachment = new ArrayList<EmailAttachment>();

		/**
		 * Returns the live list, so adding to it changes the message; with no setter, this is the
		 * only way to fill it. A null field is replaced by an empty list.
		 */
		public List<EmailAttachment> getEmailAttachment() {
			if (emailAttachment == null) {
				emailAttachment = new ArrayList<EmailAttachment>();
			}
			return this.emailAttachment;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class BccAddresses {

		@XmlElement(name = "EmailAddress")
		protected List<String> emailAddress = new ArrayList<String>();

		public List<String> getEmailAddress() {
			if (emailAddress == null) {
				emailAddress = new ArrayList<String>();
			}
			return this.emailAddress;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class CcAddresses {

		@XmlElement(name = "EmailAddress")
		protected List<String> emailAddress = new ArrayList<String>();

		public List<String> getEmailAddress() {
			if (emailAddress == null) {
				emailAddress = new ArrayList<String>();
			}
			return this.emailAddress;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ToAddresses {

        /**
         * Unlike the Cc and Bcc groups, this group marks its address element as required.
         */
        @XmlElement(name = "EmailAddress", required = true)
		protected List<String> emailAddress = new ArrayList<String>();

		public List<String> getEmailAddress() {
			if (emailAddress == null) {
				emailAddress = new ArrayList<String>();
			}
			return this.emailAddress;
		}

	}

}
