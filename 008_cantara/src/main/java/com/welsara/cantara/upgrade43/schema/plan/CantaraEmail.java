/*
 * Holds one email for XML and JSON binding. Recipients sit in three wrapper objects (to, cc and
 * bcc), alongside attachments, a subject string and content, and each is mapped to an XML element.
 * Each wrapper class holds only a list and creates it empty on first read, so callers can add
 * addresses or attachments straight into the returned list. The outer getters do no such creation
 * and return null for a wrapper that was never set or bound.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraEmail")
public class CantaraEmail {

	/**
	 * Each element is marked required in the XML mapping. On JSON input a null is replaced with
	 * the type's empty value instead of being kept as null.
	 */
	@XmlElement(name = "ToAddresses", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private ToAddresses toAddresses;
	@XmlElement(name = "CcAddresses", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private CcAddresses ccAddresses;
	@XmlElement(name = "BccAddresses", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private BccAddresses bccAddresses;
	@XmlElement(name = "Attachments", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private Attachments attachments;
	@XmlElement(name = "EmailSubject", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String emailSubject;
	@XmlElement(name = "EmailContent", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private EmailContent emailContent;

	public ToAddresses getToAddresses() {
		return toAddresses;
	}

	public void setToAddresses(ToAddresses value) {
		this.toAddresses = value;
	}

	public CcAddresses getCcAddresses() {
		return ccAddresses;
	}

	public void setCcAddresses(CcAddresses value) {
		this.ccAddresses = value;
	}

	public BccAddresses getBccAddresses() {
		return bccAddresses;
	}

	public void setBccAddresses(BccAddresses value) {
		this.bccAddresses = value;
	}

	public Attachments getAttachments() {
		return attachments;
	}

	public void setAttachments(Attachments value) {
		this.attachments = value;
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
	 * The list element repeats EmailAttachment directly inside Attachments, with no further
	 * wrapper between them.
	 */
	public static class Attachments {
		@XmlElement(name = "EmailAttachment")
		private List<EmailAttachment> emailAttachment;

		public List<EmailAttachment> getEmailAttachment() {
			// Storing the new list through the setter means later adds go into the field. For
			// example, getEmailAttachment().add(a) on a fresh Attachments leaves one entry behind.
			if (emailAttachment == null) {
				setEmailAttachment(new ArrayList<EmailAttachment>());
			}
			return this.emailAttachment;
		}

		public void setEmailAttachment(List<EmailAttachment> emailAttachment) {
			this.emailAttachment = emailAttachment;
		}
	}

	public static class BccAddresses {
		@XmlElement(name = "EmailAddress")
		private List<String> emailAddress;

		public List<String> getEmailAddress() {
			if (emailAddress == null) {
				setEmailAddress(new ArrayList<String>());
			}
			return this.emailAddress;
		}

		public void setEmailAddress(List<String> emailAddress) {
			this.emailAddress = emailAddress;
		}
	}

	public static class CcAddresses {
		@XmlElement(name = "EmailAddress")
		private List<String> emailAddress;

		public List<String> getEmailAddress() {
			if (emailAddress == null) {
				setEmailAddress(new ArrayList<String>());
			}
			return this.emailAddress;
		}

		public void setEmailAddress(List<String> emailAddress) {
			this.emailAddress = emailAddress;
		}
	}

	/**
	 * Unlike the cc and bcc wrappers, this address list is marked required, and a JSON null
	 * becomes an empty list.
	 */
	public static class ToAddresses {
		@XmlElement(name = "EmailAddress", required = true)
		@JsonSetter(nulls = Nulls.AS_EMPTY)
		private List<String> emailAddress;

		public List<String> getEmailAddress() {
			if (emailAddress == null) {
				setEmailAddress(new ArrayList<String>());
			}
			return this.emailAddress;
		}

		public void setEmailAddress(List<String> emailAddress) {
			this.emailAddress = emailAddress;
		}
	}
}
