/*
 * Serves read-side lookups for merchant applications through the query mapper: a paged search and
 * a single detail fetch that fails when nothing matches.
 */
package com.brivitra.application.query;

import com.brivitra.application.query.condition.ApplicationListCondition;
import com.brivitra.application.query.dal.mapper.ApplicationDalMapper;
import com.brivitra.application.query.dto.ApplicationInfoDTO;
import com.brivitra.application.query.dto.ApplicationListDTO;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.domain.application.exception.MerchantApplicationNoExitException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商户应用查询
 */
@Service
public class ApplicationQuery {

    @Autowired
    private ApplicationDalMapper applicationDalMapper;

    /**
     * Counts first and fetches items only when the count is positive; with zero matches the result
     * is returned without total or items being set.
     */
    public PagingResult<ApplicationListDTO> applicationSearch(ApplicationListCondition condition) {
        PagingResult<ApplicationListDTO> pagingResult = new PagingResult<>();
        int totalCount = applicationDalMapper.applicationSearchCount(condition);
        if (totalCount > 0) {
            pagingResult.setTotal(totalCount);
            pagingResult.setItems(applicationDalMapper.applicationSearch(condition));
        }
        return pagingResult;
    }

    /**
     * Throws MerchantApplicationNoExitException when nothing matches this merchant user and id.
     */
    public ApplicationInfoDTO details(Long merchantUserId, Long id) {
        ApplicationInfoDTO applicationInfoDTO = applicationDalMapper.details(merchantUserId, id);
        if (applicationInfoDTO == null) {
            throw new MerchantApplicationNoExitException();
        }
        return applicationInfoDTO;
    }
}
