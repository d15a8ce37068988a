/*
 * Lombok-generated accessors carry a manager id with the old and new phone numbers for a phone
 * change.
 */
package com.brivitra.privileges.domain.identityaccess.service.model;

import com.brivitra.promote.domain.manager.model.ManagerId;
import lombok.Data;

/**
 * @Description :  系统管理员更换手机号
 */
@Data
public class ModifyMobilePhone {

    private ManagerId managerId;  //管理员id
    private String oldPhone;      //旧手机
    private String newPhone;      //新手机号
}
