package com.brivitra.merchantmodule.extendapplication.dal.mapper;

import com.brivitra.merchantmodule.extendapplication.query.condition.ExtendApplicationCondition;
import com.brivitra.merchantmodule.extendapplication.query.condition.OpenApplicationCondition;
import com.brivitra.merchantmodule.extendapplication.query.dto.ExtendApplicationDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description 扩展应用查询mapper
 */
public interface ExtendApplicationDalMapper {

    /**
     * 查询扩展应用总数
     * @return 扩展应用总数
     */
    Integer findCount();

    /**
     * 根据条件分页查询扩展应用列表
     * @param extendApplicationCondition 扩展应用查询的条件
     * @return
     */
    List<ExtendApplicationDTO> findAppByPage(@Param("extendApplicationCondition") ExtendApplicationCondition extendApplicationCondition);

    /**
     * 获取全部应用
     * @return
     */
    List<ExtendApplicationDTO> findApp();

    /**
     * 获取唯一应用
     * @param openApplicationCondition 参数封装条件
     * @return
     */
    Integer findOnlyApplication(@Param("openApplicationCondition") OpenApplicationCondition openApplicationCondition);
}
