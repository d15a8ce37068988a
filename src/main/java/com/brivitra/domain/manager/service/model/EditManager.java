/*
 * Data holder for editing a manager: the ManagerId picks the target, and the other fields carry
 * the new values.
 */
package com.brivitra.domain.manager.service.model;

import com.brivitra.domain.manager.model.ManagerId;

import lombok.Data;

@Data
public class EditManager {

    private ManagerId id;

    private Integer sex;

    private Integer status;

    private String name;

    private String mobilePhone;

    private String email;
}
