package com.welsara.cantara.upgrade50.hibernate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "scheduler_request")
public class SchedulerRequestEntity {

    @Id
    @Column(name = "id")
    private long id;

    @Column(name = "name")
    private String name;

    @Column(name = "type")
    private String type;

    @Lob
    @Column(name = "request_definition")
    private String requestDefinition;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getRequestDefinition() {
        return requestDefinition;
    }

    public void setRequestDefinition(String requestDefinition) {
        this.requestDefinition = requestDefinition;
    }
}
