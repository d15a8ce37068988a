/*
 * Read-only access to Best Pay institution configs. fromId unwraps the typed id, passes the Long
 * to the mapper and returns the mapper's object unchanged.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.domain.dal.mapper.BestPayMchConfigDomainMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 翼支付机构配置 Repository
 */
@Component
public class BestPayMchConfigRepository {

    @Autowired
    private BestPayMchConfigDomainMapper bestPayMchConfigDomainMapper;

    /**
     * 无此配置时为 null
     */
    public BestPayMchConfig fromId(BestPayMchConfigId id) {
        // id must not be null, because getId() is called on it before the mapper runs.
        return bestPayMchConfigDomainMapper.selectById(id.getId());
    }
}
