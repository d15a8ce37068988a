/*
 * MyBatis mapper whose reads return raw column maps keyed by column names such as download_url,
 * which PlugInDownloadRepository converts. On writes, the status is passed as a separate byte
 * parameter.
 */
package com.brivitra.merchantmodule.plugin.dal.mapper;

import com.brivitra.merchantmodule.domain.plugInDownload.model.PlugInDownload;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 表 in_plug_in_download
 */
public interface PlugInDownloadMapper {

    List<Map<String, Object>> selectByPlugInCode(@Param("plugInCode") String plugInCode, @Param("version") String version);

    int updateStatusByPlugInCode(@Param("plugInCode") String plugInCode, @Param("status") byte status);

    int insert(@Param("p") PlugInDownload plugInDownload, @Param("status") byte status);
}
