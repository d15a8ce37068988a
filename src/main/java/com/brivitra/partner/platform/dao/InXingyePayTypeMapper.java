/*
 * Read-only access to InXingyePayType rows matching an InXingyePayTypeExample filter.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InXingyePayType;
import com.brivitra.partner.platform.model.InXingyePayTypeExample;
import java.util.List;

public interface InXingyePayTypeMapper {
    List<InXingyePayType> selectByExample(InXingyePayTypeExample example);
}
