/*
 * Inserts InPayOrderAuthAuthorizationRelation rows and queries them by an example filter; no
 * update, delete or lookup by id is declared.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InPayOrderAuthAuthorizationRelation;
import com.brivitra.partner.platform.model.InPayOrderAuthAuthorizationRelationExample;
import java.util.List;

public interface InPayOrderAuthAuthorizationRelationMapper {
    int insertSelective(InPayOrderAuthAuthorizationRelation record);

    List<InPayOrderAuthAuthorizationRelation> selectByExample(InPayOrderAuthAuthorizationRelationExample example);
}
