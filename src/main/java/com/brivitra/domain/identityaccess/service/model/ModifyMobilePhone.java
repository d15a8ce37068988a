/*
 * Carries a manager id with the old and new phone number for a phone change; Lombok generates
 * accessors, equals, hashCode and toString over all three fields.
 */
package com.brivitra.domain.identityaccess.service.model;

import com.brivitra.domain.manager.model.ManagerId;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 修改手机号
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class ModifyMobilePhone {

    private ManagerId managerId;

    private  String oldPhone;

    private  String newPhone;
}
