/*
 * Mutable holder for a single nullable Integer id with accessors.
 */
package com.brivinia.partner.platform.model;

public class ScheduleJobLog {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
