/*
 * MyBatis mapper for merchant components: a filtered list with its matching count, a single
 * component by id, and the permissions of a role.
 */
package com.brivitra.privileges.user.query.dal.mapper;

import com.brivitra.privileges.dal.dto.MerchantComponentInfoDTO;
import com.brivitra.privileges.user.query.condition.MerchantResourceCondition;
import com.brivitra.privileges.user.query.dto.MerchantComponentCommonDTO;
import com.brivitra.privileges.user.query.dto.MerchantComponentDTO;

import java.util.List;

/**
 * 商户组件
 */

public interface MerchantComponentDalMapper {

    /**
     * The list and count take the same condition type, so passing one instance to both filters a
     * page and its total alike.
     */
    List<MerchantComponentDTO> searchComponentList(MerchantResourceCondition merchantResourceCondition);

    int searchComponentCount(MerchantResourceCondition merchantResourceCondition);

    MerchantComponentInfoDTO getComponentById(Long componentId);

    /**
     * 根据id查询相应的权限
     */
    List<MerchantComponentCommonDTO> selectById(Long roleId);
}
