/*
 * Write-only mapper for InOpenAuthorizeToken: plain insert and full-row update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOpenAuthorizeToken;

public interface InOpenAuthorizeTokenMapper {
    int insert(InOpenAuthorizeToken record);

    int updateByPrimaryKey(InOpenAuthorizeToken record);
}
