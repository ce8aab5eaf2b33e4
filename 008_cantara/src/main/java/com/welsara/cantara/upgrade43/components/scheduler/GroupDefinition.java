/*
 * Describes a schedulable group as XML attributes: its name, sequencing, duration limits, trigger
 * settings, notification options, calendar, stream and environment names, username, password and
 * status. Dependencies, requests and tags are repeated child elements. Some string getters turn a
 * stored null into "", while others return the raw field, so callers must know which accessors can
 * yield null. The three lists are created lazily by their getters and returned live, and
 * getRequestCount reads its count through that same lazy getter.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.welsara.cantara.upgrade43.components.TagDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "GroupDefinition")
public class GroupDefinition implements Serializable {

	private final static long serialVersionUID = 1L;

	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name;

	@XmlAttribute(name = "sequenceType", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private SequenceType sequenceType;

	/**
	 * The three durations are plain ints that default to 0 and are stored as given; no method here
	 * compares them or fixes their unit.
	 */
	@XmlAttribute(name = "minimumDuration", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int minimumDuration;

	@XmlAttribute(name = "targetDuration", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int targetDuration;

	@XmlAttribute(name = "maximumDuration", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int maximumDuration;

	/**
	 * The boolean flags are primitives, so each reads false until set.
	 */
	@XmlAttribute(name = "warnOnDuration", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private boolean warnOnDuration;

	@XmlAttribute(name = "triggerOnMisfire", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private boolean triggerOnMisfire;

	@XmlAttribute(name = "fireMultiple", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private boolean fireMultiple;

	/**
	 * notificationEmail, status, username and password are the only attributes not marked
	 * required, so XML may omit them.
	 */
	@XmlAttribute(name = "notificationEmail")
	private String notificationEmail;

	@XmlAttribute(name = "notifyOnSuccess", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private boolean notifyOnSuccess;

	@XmlAttribute(name = "status")
	private GroupStatus status;

	/**
	 * triggerDefinition is the one required string without Nulls.AS_EMPTY, so a JSON null stays
	 * null, and getTriggerDefinition returns it unchanged.
	 */
	@XmlAttribute(name = "triggerDefinition", required = true)
	private String  triggerDefinition;

	@XmlAttribute(name = "triggerDescription", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String triggerDescription;

	@XmlAttribute(name = "triggerType", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private TriggerType triggerType;
	
	@XmlAttribute(name = "calendarName", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String calendarName;
	
	@XmlAttribute(name = "streamName", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String streamName;
	
	@XmlAttribute(name = "environment", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String environment;
	
	@XmlAttribute(name = "username")
	private String username;

	@XmlAttribute(name = "password")
	private String password;

	@XmlElement(name = "DependencyDefinition")
	protected List<DependencyDefinition> dependencyDefinition;
	
	@XmlElement(name = "GroupRequestDefinition")
	protected List<GroupRequestDefinition> groupRequestDefinition;

	@XmlElement(name = "TagDefinition")
	protected List<TagDefinition> tagDefinition;
	
    /**
     * All three list getters follow the same pattern: none returns null, and a list passed to a
     * setter is used directly, so later changes through either reference are shared.
     */
    public List<DependencyDefinition> getDependencyDefinition() {
        if (dependencyDefinition == null) {
        	setDependencyDefinition(new ArrayList<DependencyDefinition>());
        }
        return this.dependencyDefinition;
    }
    
	public List<GroupRequestDefinition> getGroupRequestDefinition() {
        if (groupRequestDefinition == null) {
        	setGroupRequestDefinition(new ArrayList<GroupRequestDefinition>());
        }
        return this.groupRequestDefinition;
	}

    public List<TagDefinition> getTagDefinition() {
        if (tagDefinition == null) {
            setTagDefinition(new ArrayList<TagDefinition>());
        }
        return this.tagDefinition;
    }
	
	/**
	 * A missing name reads as "", which lets callers compare or concatenate without a null check.
	 */
	public String getName() {
		return name==null?"":name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SequenceType getSequenceType() {
		return sequenceType;
	}

	public void setSequenceType(SequenceType sequenceType) {
		this.sequenceType = sequenceType;
	}

	public int getMinimumDuration() {
		return minimumDuration;
	}

	public void setMinimumDuration(int minimumDuration) {
		this.minimumDuration = minimumDuration;
	}

	public int getTargetDuration() {
		return targetDuration;
	}

	public void setTargetDuration(int targetDuration) {
		this.targetDuration = targetDuration;
	}

	public int getMaximumDuration() {
		return maximumDuration;
	}

	public void setMaximumDuration(int maximumDuration) {
		this.maximumDuration = maximumDuration;
	}

	/**
	 * The getter and the setter both map null to "", so after setNotificationEmail(null) the field
	 * holds "". The getter still covers a null left from construction or binding.
	 */
	public String getNotificationEmail() {
		return notificationEmail==null?"":notificationEmail;
	}

	public void setNotificationEmail(String notificationEmail) {
		if (notificationEmail == null) {
			notificationEmail = "";
		}
		this.notificationEmail = notificationEmail;
	}

	/**
	 * Counts through the lazy getter, so a group without requests reports 0 and gains an empty
	 * list as a side effect; three GroupRequestDefinition elements give 3.
	 */
	public int getRequestCount() {
		return getGroupRequestDefinition().size();
	}

	public GroupStatus getStatus() {
		return status;
	}

	public void setStatus(GroupStatus status) {
		this.status = status;
	}

	public boolean isTriggerOnMisfire() {
		return triggerOnMisfire;
	}

	public void setTriggerOnMisfire(boolean triggerOnMisfire) {
		this.triggerOnMisfire = triggerOnMisfire;
	}

	public boolean isFireMultiple() {
		return fireMultiple;
	}

	public void setFireMultiple(boolean fireMultiple) {
		this.fireMultiple = fireMultiple;
	}

	public String getTriggerDefinition() {
		return triggerDefinition;
	}

	public void setTriggerDefinition(String triggerDefinition) {
		this.triggerDefinition = triggerDefinition;
	}

	/**
	 * Like getName, this getter maps a null description to "".
	 */
	public String getTriggerDescription() {
		return triggerDescription==null?"":triggerDescription;
	}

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
	 * Maps null to "", whereas getCalendarName and getEnvironment below return the field unchanged
	 * and may yield null.
	 */
	public String getStreamName() {
		return streamName==null?"":streamName;
	}

	public void setStreamName(String streamName) {
		this.streamName = streamName;
	}

	public String getCalendarName() {
		return calendarName;
	}

	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public boolean isWarnOnDuration() {
		return warnOnDuration;
	}

	public void setWarnOnDuration(boolean warnOnDuration) {
		this.warnOnDuration = warnOnDuration;
	}

	public boolean isNotifyOnSuccess() {
		return notifyOnSuccess;
	}

	public void setNotifyOnSuccess(boolean notifyOnSucces) {
		this.notifyOnSuccess = notifyOnSucces;
	}
	
	/**
	 * Username and password are returned exactly as stored and may be null, since neither
	 * attribute is required.
	 */
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Replaces the whole list; passing null makes the next getDependencyDefinition call start a
	 * fresh empty list.
	 */
	public void setDependencyDefinition(List<DependencyDefinition> dependencyDefinition) {
		this.dependencyDefinition = dependencyDefinition;
	}

	public void setGroupRequestDefinition(List<GroupRequestDefinition> groupRequestDefinition) {
		this.groupRequestDefinition = groupRequestDefinition;
	}
	

	public void setTagDefinition(List<TagDefinition> tagDefinition) {
		this.tagDefinition = tagDefinition;
	}

}
