/*
 * Plain holder pairing an Integer id with two strings, clazz and name, which are read and written
 * only through getters and setters.
 */
package com.brivinia.partner.platform.model;

public class AgentPayChannel {
    private Integer id;

    private String clazz;

    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
