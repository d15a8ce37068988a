/*
 * Reads component data through ComponentDalMapper: a full list, one component for the edit form,
 * role-and-plat filtered views, a condition-built example query, and a recursive collection of
 * every descendant under a parent. Most methods pass straight through to the mapper.
 * selectComponentInfo turns both a null ID and a missing row into ComponentNoExitException. The
 * descendant walk writes into the allComponent field, which is shared by all calls on this
 * instance, so selectSon is synchronized to stop concurrent walks from mixing their results.
 */
package com.brivitra.privileges.user.query;

import com.brivitra.partner.platform.model.InComponent;
import com.brivitra.partner.platform.model.InComponentExample;
import com.brivitra.privileges.domain.identityaccess.exception.ComponentNoExitException;
import com.brivitra.privileges.user.query.condition.ComponentCondition;
import com.brivitra.privileges.user.query.dal.mapper.ComponentDalMapper;
import com.brivitra.privileges.user.query.dto.ComponentInfoDTO;
import com.brivitra.privileges.user.query.dto.ComponentListDTO;
import com.brivitra.privileges.user.query.dto.ResourcesComponentListDTO;
import com.brivitra.privileges.user.query.dto.UserComponentListDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ComponentQuery {

    @Autowired
    private ComponentDalMapper componentDalMapper;

    //查询所有组件
    public List<ComponentListDTO> selectComponent() {
        List<ComponentListDTO> componentListDTOS = componentDalMapper.selectComponent();
        return componentListDTOS;
    }

    //编辑组件回显
    public ComponentInfoDTO selectComponentInfo(Long id) {
        // A null ID fails the same way as an absent row, so callers deal with one exception for
        // both cases.
        if (id == null) {
            throw new ComponentNoExitException();
        }

        ComponentInfoDTO componentInfoDTO = componentDalMapper.selectComponentInfo(id);
        if (componentInfoDTO == null) {
            throw new ComponentNoExitException();
        }
        return componentInfoDTO;
    }

    //根据上级组件查询下级组件列表
    List<ResourcesComponentListDTO> allComponent;

    /**
     * The result excludes the starting node and lists each node's direct children before their
     * subtrees. Example: 1 has children 2 and 3, 2 has child 4, and 3 has child 5; selectSon(1)
     * returns [2, 3, 4, 5]. A null id throws NullPointerException when it is unboxed to long for
     * getDownSelect.
     */
    public synchronized List<ResourcesComponentListDTO> selectSon(Long id) {
        if (allComponent != null) {
            allComponent = null;
        }
        allComponent = new ArrayList<ResourcesComponentListDTO>();
        getDownSelect(id);
        return allComponent;

    }

    private void getDownSelect(long pid) {
        // Each visited node costs one mapper query, including leaves, so n descendants mean n + 1
        // queries.
        List<ResourcesComponentListDTO> resourcesComponentListDTOS = componentDalMapper.selectSon(pid);
        List<Long> allId = new ArrayList<>();
        if (resourcesComponentListDTOS.size() != 0) {
            for (ResourcesComponentListDTO resourcesComponentListDTO : resourcesComponentListDTOS) {
                // Copies id, parent, names and show names into a new DTO instead of adding the
                // mapper's object itself.
                ResourcesComponentListDTO agentComponent = new ResourcesComponentListDTO();
                agentComponent.setId(resourcesComponentListDTO.getId());
                allId.add(resourcesComponentListDTO.getId());
                agentComponent.setParentId(resourcesComponentListDTO.getParentId());
                agentComponent.setName(resourcesComponentListDTO.getName());
                agentComponent.setParentName(resourcesComponentListDTO.getParentName());
                agentComponent.setParentShowName(resourcesComponentListDTO.getParentShowName());
                agentComponent.setShowName(resourcesComponentListDTO.getShowName());
                allComponent.add(agentComponent);
            }
        }
        if (allId != null) {
            // Recursion starts only after all siblings have been added, which gives the
            // level-by-level ordering within each subtree. A cycle in the parent links would
            // recurse until the stack overflows.
            for (Long aid : allId) {
                getDownSelect(aid);
            }
        }
    }

    /**
     * 根据主题ID获取角色含有的项目权限信息
     * @param roleId
     * @param plat UserTypeEnum的value
     * @return
     */
    public List<UserComponentListDTO> queryByRoleIdAndPlat(Long roleId, Integer plat) {
        return componentDalMapper.selectUserComponentList(roleId, plat);
    }

        /**
         * 根据主题ID获取角色含有的项目权限所在所有组件的Code
         * @return
         */
    public List<String> queryComponentCodeByRoleIdAndPlat(Long roleId, Integer plat) {
        return componentDalMapper.selectComponentCodeList(roleId, plat);
    }

    /**
     * Each condition field adds an equality filter only when it is set. A blank type or a null
     * plat is skipped, so an empty condition adds no filter at all.
     */
    public List<InComponent> query(ComponentCondition condition) {

        InComponentExample example = new InComponentExample();
        InComponentExample.Criteria criteria = example.createCriteria();
        if (StringUtils.isNotBlank(condition.getType())) {
            criteria.andTypeEqualTo(condition.getType());
        }
        if (null != condition.getPlat()) {
            criteria.andPlatEqualTo(condition.getPlat());
        }
        return componentDalMapper.selectByExample(example);
    }
    
    /**
     * 查询移动支付菜单
     * @return
     */
    public List<ComponentInfoDTO> findMobilepayMenu(){
    	// Passes through to the mapper's mobile-pay menu query with no filtering here.
    	return componentDalMapper.selectMobilepayMenu();
    };
}
