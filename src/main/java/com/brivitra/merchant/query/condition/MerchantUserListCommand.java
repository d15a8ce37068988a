/*
 * Filter bean bound as parameter c to merchantUserListCount and merchantUserList in
 * MerchantUserDalMapper; its fields match ManagerUserListCommand.
 */
package com.brivitra.merchant.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 商户的店长、店员列表查询条件
 */
@Data
public class MerchantUserListCommand extends QueryCondition {

    private Long merchantUserId;

    private String realname;

    private String mobilePhone;
}
