package com.welsara.cantara.upgrade50.hibernate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "scheduler_group_request")
public class SchedulerGroupRequestEntity {

    @Id
    @Column(name = "id")
    private long id;
}
