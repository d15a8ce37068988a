/*
 * Translates ProrataSyncLog entities to and from the stored row type through the injected mapper.
 * fromId loads by primary key, rebuilds the entity through its full constructor and then sets the
 * identity. update and save convert the entity with converToIn and hand it to the mapper's
 * selective update or insert, so null fields are left out of the statement.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InProrataSyncLogMapper;
import com.brivitra.partner.platform.model.InProrataSyncLog;
import com.brivitra.promote.domain.prorata.exception.ProrataSyncLogNullException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProrataSyncLogRepository implements Repository<ProrataSyncLog,ProrataSyncLogId> {


    /**
     * Spring-injected mapper; every read and write of this repository goes through it.
     */
    @Autowired
    private InProrataSyncLogMapper inProrataSyncLogMapper;

    @Override
    public ProrataSyncLog fromId(ProrataSyncLogId prorataSyncLogId) {
        InProrataSyncLog inProrataSyncLog = inProrataSyncLogMapper.selectByPrimaryKey(prorataSyncLogId.getId());
        // A missing row throws ProrataSyncLogNullException rather than returning null.
        if (inProrataSyncLog == null){
            throw new ProrataSyncLogNullException();
        }
        return convertToDomain(inProrataSyncLog);
    }

    @Override
    public void update(ProrataSyncLog prorataSyncLog) {
        InProrataSyncLog inProrataSyncLog = converToIn(prorataSyncLog);
        // The update is selective, so null entity fields, such as an unset merchant, leave their
        // columns unchanged.
        inProrataSyncLogMapper.updateByPrimaryKeySelective(inProrataSyncLog);
    }

    @Override
    public void save(ProrataSyncLog prorataSyncLog) {
        InProrataSyncLog inProrataSyncLog =converToIn(prorataSyncLog);
        // A log built with the short constructor has no id, which converToIn maps to null for the
        // insert.
        inProrataSyncLogMapper.insertSelective(inProrataSyncLog);
    }

    private ProrataSyncLog convertToDomain(InProrataSyncLog inProrataSyncLog){
        // a log may be stored without a merchant
        ProrataSyncLog prorataSyncLog = new ProrataSyncLog(inProrataSyncLog.getYearMonth(),
                inProrataSyncLog.getMerchantId()==null?null:new MerchantId(inProrataSyncLog.getMerchantId()),
                inProrataSyncLog.getSubMchId(),inProrataSyncLog.getAliUserId(),inProrataSyncLog.getMessage(),inProrataSyncLog.getCreateTime());
        // The identity is attached after construction because no constructor accepts it.
        prorataSyncLog.setId(new ProrataSyncLogId(inProrataSyncLog.getId()));
        return prorataSyncLog;
    }

    private InProrataSyncLog converToIn(ProrataSyncLog prorataSyncLog){
        InProrataSyncLog inProrataSyncLog = new InProrataSyncLog();
        inProrataSyncLog.setId(prorataSyncLog.getId()==null?null:prorataSyncLog.getId().getId());
        inProrataSyncLog.setAliUserId(prorataSyncLog.getAliUserId());
        inProrataSyncLog.setCreateTime(prorataSyncLog.getCreateTime());
        inProrataSyncLog.setId(prorataSyncLog.getId()==null?null:prorataSyncLog.getId().getId());
        // A log without a merchant maps to a null merchant column, matching the null check applied
        // in convertToDomain when rows are read back.
        inProrataSyncLog.setMerchantId(prorataSyncLog.getMerchantId()==null?null:prorataSyncLog.getMerchantId().getId());
        inProrataSyncLog.setMessage(prorataSyncLog.getMessage());
        inProrataSyncLog.setSubMchId(prorataSyncLog.getSubMchId());
        inProrataSyncLog.setYearMonth(prorataSyncLog.getYearMonth());
        return inProrataSyncLog;
    }
}
