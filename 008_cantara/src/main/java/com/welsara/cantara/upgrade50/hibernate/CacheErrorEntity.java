package com.welsara.cantara.upgrade50.hibernate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "cache_error")
public class CacheErrorEntity {

    @Id
    @Column(name = "id")
    private long id;

    @Lob
    @Column(name = "error")
    private String error;

    public long getId() {
        return id;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
