/*
 * Declares one data-access call, checkOpenId, which returns an int for an open id.
 */
package com.brivitra.privileges.dal.mapper;

public interface MerchantUserDalDomainMapper {
    int checkOpenId(String openId);
}
