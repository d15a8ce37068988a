/*
 * Serves merchant component data from MerchantComponentDalMapper: a paged search, a lookup by ID,
 * and a recursive collection of every component beneath a parent. The paged search counts first
 * and fetches rows only when the count is positive. The descendant collection uses the Merchant
 * field as a shared accumulator: getAllComponent resets it and getDown appends to it. For that
 * reason getAllComponent is synchronized.
 */
package com.brivitra.privileges.user.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.privileges.dal.dto.MerchantComponentInfoDTO;
import com.brivitra.privileges.user.query.condition.MerchantResourceCondition;
import com.brivitra.privileges.user.query.dal.mapper.MerchantComponentDalMapper;
import com.brivitra.privileges.user.query.dto.MerchantComponentCommonDTO;
import com.brivitra.privileges.user.query.dto.MerchantComponentDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目权限管理
 */
@Service
public class MerchantComponentQuery {

    @Autowired
    private MerchantComponentDalMapper merchantComponentDalMapper;

    //获取组件列表
    public PagingResult<MerchantComponentDTO> searchComponentList(MerchantResourceCondition merchantResourceCondition) {
        PagingResult<MerchantComponentDTO> pagingResult = new PagingResult<MerchantComponentDTO>();
        // The Integer count is unboxed in the comparison below, so a null count throws
        // NullPointerException.
        Integer totalCount = merchantComponentDalMapper.searchComponentCount(merchantResourceCondition);
        // With a zero count, total and items keep whatever defaults PagingResult has, and the list
        // query is skipped.
        if (totalCount > 0) {
            pagingResult.setTotal(totalCount);
            List<MerchantComponentDTO> componentlList = merchantComponentDalMapper.searchComponentList(merchantResourceCondition);
            pagingResult.setItems(componentlList);
        }
        return pagingResult;
    }

    //根据编号查找组件
    public MerchantComponentInfoDTO getComponentById(Long id) {
        return merchantComponentDalMapper.getComponentById(id);

    }

    //查找商户全部目录权限
    List<MerchantComponentCommonDTO> Merchant;

    /**
     * Returns every descendant of id but not id itself. Example: 10 has children 11 and 12, and 11
     * has child 13; the result is [11, 12, 13].
     */
    public synchronized List<MerchantComponentCommonDTO> getAllComponent(Long id) {
        if (Merchant != null) {
            Merchant = null;
        }
        Merchant = new ArrayList<MerchantComponentCommonDTO>();
        getDown(id);
        return Merchant;
    }

    /**
     * Appends all direct children of id, then recurses into each one, issuing one selectById per
     * visited node.
     */
    private void getDown(Long id) {
        List<MerchantComponentCommonDTO> merchant = merchantComponentDalMapper.selectById(id);
        List<Long> allId = new ArrayList<>();
        if (merchant.size() != 0) {
            for (int i = 0; i < merchant.size(); i++) {
                // Builds a new DTO from the selected fields instead of storing the mapper's row
                // object.
                MerchantComponentCommonDTO common = new MerchantComponentCommonDTO();
                common.setId(merchant.get(i).getId());
                common.setParentId(merchant.get(i).getParentId());
                common.setMerchantComponentName(merchant.get(i).getMerchantComponentName());
                common.setFname(merchant.get(i).getFname());
                common.setFdescription(merchant.get(i).getFdescription());
                common.setDescription(merchant.get(i).getDescription());
                allId.add(merchant.get(i).getId());
                Merchant.add(common);
            }
        }
        if (allId != null) {
            for (Long fid : allId) {
                getDown(fid);
            }
        }

    }
}
