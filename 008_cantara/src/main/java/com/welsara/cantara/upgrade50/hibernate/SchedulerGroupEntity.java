package com.welsara.cantara.upgrade50.hibernate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "scheduler_group")
public class SchedulerGroupEntity {

    @Id
    @Column(name = "id")
    private long id;

    @Column(name = "name")
    private String name;

    @Column(name = "trigger_type")
    private String triggerType;

    @Lob
    @Column(name = "trigger_definition")
    private String triggerDefinition;

    public String getName() {
        return name;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public String getTriggerDefinition() {
        return triggerDefinition;
    }

    public void setTriggerDefinition(String triggerDefinition) {
        this.triggerDefinition = triggerDefinition;
    }
}
