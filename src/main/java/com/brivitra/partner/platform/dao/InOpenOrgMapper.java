/*
 * Read-only mapper listing InOpenOrg rows that match an InOpenOrgExample's criteria.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOpenOrg;
import com.brivitra.partner.platform.model.InOpenOrgExample;
import java.util.List;

public interface InOpenOrgMapper {
    List<InOpenOrg> selectByExample(InOpenOrgExample example);
}
