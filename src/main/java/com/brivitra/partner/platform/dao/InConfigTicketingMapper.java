/*
 * Mapper for InConfigTicketing rows with plain insert, example-based listing, fetch by Long id and
 * a full-row update keyed on the primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InConfigTicketing;
import com.brivitra.partner.platform.model.InConfigTicketingExample;
import java.util.List;

public interface InConfigTicketingMapper {
    int insert(InConfigTicketing record);

    List<InConfigTicketing> selectByExample(InConfigTicketingExample example);

    InConfigTicketing selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InConfigTicketing record);
}
