/*
 * Data-access interface returning receipt configuration rows; its caller reads only the first row.
 */
package com.brivitra.merchantmodule.config.dal.mapper;

import com.brivitra.merchantmodule.config.query.dto.ConfigTicketingInfoDTO;

import java.util.List;

/**
 * @desc 小票配置
 */
public interface ConfigTicketingMapper {

    List<ConfigTicketingInfoDTO> configTicketingInfo();

}
