package com.welsara.cantara.upgrade50.hibernate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "push_notification")
public class PushNotificationEntity {

    @Id
    @Column(name = "id")
    private long id;
}
