/*
 * Filter bean bound as parameter c to managerUserListCount and managerUserList in
 * MerchantUserDalMapper; Lombok generates its accessors.
 */
package com.brivitra.merchant.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 店长查询本门店店员的列表条件
 */
@Data
public class ManagerUserListCommand extends QueryCondition {

    private Long merchantUserId;

    private String realname;

    private String mobilePhone;
}
