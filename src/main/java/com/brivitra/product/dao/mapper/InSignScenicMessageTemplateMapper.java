/*
 * MyBatis mapper for InSignScenicMessageTemplate rows that offers only insert and example query,
 * with no key lookup or update.
 */
package com.brivitra.product.dao.mapper;

import com.brivitra.product.dao.model.InSignScenicMessageTemplate;
import com.brivitra.product.dao.model.InSignScenicMessageTemplateExample;

import java.util.List;

public interface InSignScenicMessageTemplateMapper {
    int insertSelective(InSignScenicMessageTemplate record);

    List<InSignScenicMessageTemplate> selectByExample(InSignScenicMessageTemplateExample example);
}
