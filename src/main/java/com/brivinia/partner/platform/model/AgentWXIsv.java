/*
 * Mutable holder of a Long id and a String name, both null until their setters are called.
 */
package com.brivinia.partner.platform.model;

public class AgentWXIsv {
    private Long id;

    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
