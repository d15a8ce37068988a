/*
 * MyBatis mapper for box configuration data: a lookup and an insert driven by a command object,
 * plus a count and a list driven by the same condition, which together suit paging. Each @Param
 * name is the key the mapped SQL uses to reach its argument.
 */
package com.brivitra.merchantmodule.config.dal.mapper;

import com.brivitra.merchantmodule.config.application.command.BoxConfigCommand;
import com.brivitra.merchantmodule.config.application.result.BoxConfigResult;
import com.brivitra.merchantmodule.config.query.condition.BoxConfigCondition;
import com.brivitra.merchantmodule.config.query.dto.BoxConfigDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BoxConfigMapper {

    List<BoxConfigResult> selectConfig(@Param("boxConfigCommand") BoxConfigCommand boxConfigCommand);

    void insert(@Param("boxConfigCommand") BoxConfigCommand boxConfigCommand);

    /**
     * Returns the total row count for the condition, so it can be paired with the list below.
     */
    Integer boxConfigCount(@Param("boxConfigCondition") BoxConfigCondition boxConfigCondition);

    List<BoxConfigDTO> boxConfig (@Param("boxConfigCondition") BoxConfigCondition boxConfigCondition);

}
