package com.welsara.cantara.components.scheduler;

import com.welsara.cantara.components.TagDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class GroupDefinition represents a group. A group is a collection of requests that, depending on the sequence type,
 * will be executed in parallel or sequentually. All requests are excuted in the same stream.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "GroupDefinition")
public class GroupDefinition implements java.io.Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The name. */
	@XmlAttribute(name = "name", required = true)
	private String name;
	
	/** The sequence type. */
	@XmlAttribute(name = "sequenceType", required = true)
	private SequenceType sequenceType;
	
	/** The minimum duration. */
	@XmlAttribute(name = "minimumDuration", required = true)
	private int minimumDuration;
	
	/** The target duration. */
	@XmlAttribute(name = "targetDuration", required = true)
	private int targetDuration;
	
	/** The maximum duration. */
	@XmlAttribute(name = "maximumDuration", required = true)
	private int maximumDuration;

	/** The warn on duration. */
	@XmlAttribute(name = "warnOnDuration", required = true)
	private boolean warnOnDuration;
	
	/** The trigger on misfire. */
	@XmlAttribute(name = "triggerOnMisfire", required = true)
	private boolean triggerOnMisfire;
	
	/** The fire multiple. */
	@XmlAttribute(name = "fireMultiple", required = true)
	private boolean fireMultiple;
	
	/** The notification email. */
	@XmlAttribute(name = "notificationEmail")
	private String notificationEmail;

	/** Whether to notify on success. */
	@XmlAttribute(name = "notifyOnSuccess", required = true)
	private boolean notifyOnSuccess;
	
	/** The status. */
	@XmlAttribute(name = "status")
	private GroupStatus status;
	
	/** The trigger definition. */
	@XmlAttribute(name = "triggerDefinition", required = true)
	private String triggerDefinition;
	
	/** The trigger description. */
	@XmlAttribute(name = "triggerDescription", required = true)
	private String triggerDescription;
	
	/** The trigger type */
	@XmlAttribute(name = "triggerType", required = true)
	private TriggerType triggerType;
	
	/** The calendar name. */
	@XmlAttribute(name = "calendarName", required = true)
	private String calendarName;
	
	/** The streamName. */
	@XmlAttribute(name = "streamName", required = true)
	private String streamName;
	
	/** The environment. */
	@XmlAttribute(name = "environment", required = true)
	private String environment;
	
	/** The username. */
	@XmlAttribute(name = "username")
	private String username;

	/** The password. */
	@XmlAttribute(name = "password")
	private String password;
	
	/** The dependency definition. */
	@XmlElement(name = "DependencyDefinition")
	protected List<DependencyDefinition> dependencyDefinition;
	
	/** The group request definition. */
	@XmlElement(name = "GroupRequestDefinition")
	protected List<GroupRequestDefinition> groupRequestDefinition;

	/** The tag definition. The group is associated to the list of tags. */
	@XmlElement(name = "TagDefinition")
	protected List<TagDefinition> tagDefinition;

	/**
	 * Gets the dependency definition.
	 * 
	 * @return the dependencyDefinition
	 */
	public List<DependencyDefinition> getDependencyDefinition() {
		if (dependencyDefinition == null) {
			dependencyDefinition = new ArrayList<DependencyDefinition>();
		}
		return dependencyDefinition;
	}

	/**
	 * Sets the dependency definition.
	 * 
	 * @param dependencyDefinition
	 *            the dependencyDefinition to set
	 */
	public void setDependencyDefinition(List<DependencyDefinition> dependencyDefinition) {
		this.dependencyDefinition = dependencyDefinition;
	}

	/**
	 * Gets the group request definition.
	 * 
	 * @return the groupRequestDefinition
	 */
	public List<GroupRequestDefinition> getGroupRequestDefinition() {
		if (groupRequestDefinition == null) {
			groupRequestDefinition = new ArrayList<GroupRequestDefinition>();
		}
		return groupRequestDefinition;
	}

	/**
	 * Sets the group request definition.
	 * 
	 * @param groupRequestDefinition
	 *            the groupRequestDefinition to set
	 */
	public void setGroupRequestDefinition(List<GroupRequestDefinition> groupRequestDefinition) {
		this.groupRequestDefinition = groupRequestDefinition;
	}

	public List<TagDefinition> getTagDefinition() {
		if (tagDefinition == null) {
			tagDefinition = new ArrayList<TagDefinition>();
		}
		return this.tagDefinition;
	}

	public void setTagDefinition(List<TagDefinition> tagDefinition) {
		this.tagDefinition = tagDefinition;
	}

	/**
	 * Gets the name.
	 * 
	 * @return the groupName
	 */
	public String getName() {
		return (name == null ? "" : name);
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the groupName to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the sequence type.
	 * 
	 * @return the sequenceType
	 */
	public SequenceType getSequenceType() {
		return sequenceType;
	}

	/**
	 * Sets the sequence type.
	 * 
	 * @param sequenceType
	 *            the sequenceType to set
	 */
	public void setSequenceType(SequenceType sequenceType) {
		this.sequenceType = sequenceType;
	}

	/**
	 * Gets the minimum allowed duration for this group.
	 * 
	 * @return the minimum allowed duration for this group
	 */
	public int getMinimumDuration() {
		return minimumDuration;
	}

	/**
	 * Sets the minimum duration.
	 * 
	 * @param minimumDuration
	 *            the minimum duration to set
	 */
	public void setMinimumDuration(int minimumDuration) {
		this.minimumDuration = minimumDuration;
	}

	/**
	 * Gets the target duration.
	 * 
	 * @return the targetDuration
	 */
	public int getTargetDuration() {
		return targetDuration;
	}

	/**
	 * Sets the target duration.
	 * 
	 * @param targetDuration
	 *            the targetDuration to set
	 */
	public void setTargetDuration(int targetDuration) {
		this.targetDuration = targetDuration;
	}

	/**
	 * Gets the maximum allowed duration for this group.
	 * 
	 * @return the maximum allowed duration for this group
	 */
	public int getMaximumDuration() {
		return maximumDuration;
	}

	/**
	 * Sets the maximum duration.
	 * 
	 * @param maximumDuration
	 *            the maximum duration to set
	 */
	public void setMaximumDuration(int maximumDuration) {
		this.maximumDuration = maximumDuration;
	}

	
	/**
	 * Gets the notification email.
	 * 
	 * @return the notification email
	 */
	public String getNotificationEmail() {
		return (notificationEmail == null ? "" : notificationEmail);
	}
	
	/**
	 * Sets the notification email.
	 * 
	 * @param notificationEmail the new notification email
	 */
	public void setNotificationEmail(String notificationEmail) {
		if(notificationEmail == null) {
			notificationEmail = "";
		}
		this.notificationEmail = notificationEmail;
	}
	
	
	/**
	 * @return The group definition request count.
	 */
	public int getRequestCount() {
		return getGroupRequestDefinition().size();
	}
	
	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public GroupStatus getStatus() {
		return status;
	}

	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the status to set
	 */
	public void setStatus(GroupStatus status) {
		this.status = status;
	}

	/**
	 * @return the triggerOnMisfire
	 */
	public boolean isTriggerOnMisfire() {
		return triggerOnMisfire;
	}

	/**
	 * @param triggerOnMisfire
	 *            the triggerOnMisfire to set
	 */
	public void setTriggerOnMisfire(boolean triggerOnMisfire) {
		this.triggerOnMisfire = triggerOnMisfire;
	}

	/**
	 * @return the fireMultiple
	 */
	public boolean isFireMultiple() {
		return fireMultiple;
	}

	/**
	 * @param fireMultiple
	 *            the fireMultiple to set
	 */
	public void setFireMultiple(boolean fireMultiple) {
		this.fireMultiple = fireMultiple;
	}

	/**
	 * @return the triggerDefinition
	 */
	public String getTriggerDefinition() {
		return triggerDefinition;
	}

	/**
	 * @param triggerDefinition
	 *            the triggerDefinition to set
	 */
	public void setTriggerDefinition(String triggerDefinition) {
		this.triggerDefinition = triggerDefinition;
	}

	/**
	 * @return the triggerDescription
	 */
	public String getTriggerDescription() {
		return (triggerDescription == null ? "" : triggerDescription);
	}

	/**
	 * @param triggerDescription
	 *            the triggerDescription to set
	 */
	public void setTriggerDescription(String triggerDescription) {
		this.triggerDescription = triggerDescription;
	}

	public TriggerType getTriggerType() {
		return triggerType;
	}

	public void setTriggerType(TriggerType triggerType) {
		this.triggerType = triggerType;
	}

	/**
	 * Returns the stream where all of the requests reside.
	 * 
	 * @return the streamName
	 */
	public String getStreamName() {
		return (streamName == null ? "" : streamName);
	}

	/**
	 * Sets the stream name.
	 * 
	 * @param streamName
	 *            the streamName to set
	 */
	public void setStreamName(String streamName) {
		this.streamName = streamName;
	}

	/**
	 * Gets the calendar name assigned to this group.
	 * 
	 * @return the calendarName
	 */
	public String getCalendarName() {
		return calendarName;
	}

	/**
	 * Sets the calendar name.
	 * 
	 * @param calendarName
	 *            the calendarName to set
	 */
	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}

	/**
	 * Gets the environment.
	 * 
	 * @return the environment
	 */
	public String getEnvironment() {
		return environment;
	}

	/**
	 * Sets the environment.
	 * 
	 * @param environment
	 *            the environment to set
	 */
	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	/**
	 * Checks if is warn group duration.
	 * 
	 * @return true, if is warn group duration, false otherwise
	 */
	public boolean isWarnOnDuration() {
		return this.warnOnDuration;
	}

	/**
	 * Sets the warn group duration.
	 * 
	 * @param warnOnDuration
	 *            the new warn on duration
	 */
	public void setWarnOnDuration(boolean warnOnDuration) {
		this.warnOnDuration = warnOnDuration;
	}

	/**
	 * Checks if a notification should be sent when the group is SUCCESSFUL.
	 * 
	 * @return true, if is notify on group successful
	 */
	public boolean isNotifyOnSuccess() {
		return this.notifyOnSuccess;
	}

	/**
	 * Sets the notify on group SUCCESSFUL.
	 * 
	 * @param notifyOnSucces
	 *            the new notify on group SUCCESSFUL
	 */
	public void setNotifyOnSuccess(boolean notifyOnSucces) {
		this.notifyOnSuccess = notifyOnSucces;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
