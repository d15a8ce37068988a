/*
 * MyBatis mapper for component queries. It adds list, detail, child, role-scoped and mobile menu
 * selects to the methods inherited from InComponentMapper.
 */
package com.brivitra.privileges.user.query.dal.mapper;

import com.brivitra.partner.platform.dao.InComponentMapper;
import com.brivitra.privileges.user.query.dto.ComponentInfoDTO;
import com.brivitra.privileges.user.query.dto.ComponentListDTO;
import com.brivitra.privileges.user.query.dto.ResourcesComponentListDTO;
import com.brivitra.privileges.user.query.dto.UserComponentListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ComponentDalMapper extends InComponentMapper {

    List<ComponentListDTO> selectComponent();

    ComponentInfoDTO selectComponentInfo(@Param("id") Long id);

    List<ResourcesComponentListDTO> selectSon(@Param("id") Long id);

    /**
     * The Java parameter roleIds is bound under the name roleId, which is the name the SQL must
     * use; plat is bound as plat.
     */
    List<UserComponentListDTO> selectUserComponentList(@Param("roleId") Long roleIds, @Param("plat") Integer plat);

    List<String> selectComponentCodeList(@Param("roleId") Long roleId, @Param("plat") Integer plat);

    /**
     * 移动收银菜单
     */
    List<ComponentInfoDTO> selectMobilepayMenu();
}
