/*
 * Persists OperationLog entries. save copies each field of the entity onto an InOperationLog row
 * object and passes it to the mapper's insertSelective, storing both enums as their integer codes.
 */
package com.brivitra.domain.operationlog.model;

import com.brivitra.partner.platform.dao.InOperationLogMapper;
import com.brivitra.partner.platform.model.InOperationLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * BCRM操作日志仓储
 *
 */
@Repository
public class OperationLogRepository implements com.brivitra.dddbase.Repository<OperationLog, OperationLogId> {

    @Autowired
    private InOperationLogMapper operationLogMapper;

    @Override
    public OperationLog fromId(OperationLogId operationLogId) {

        return null;
    }

    @Override
    public void update(OperationLog operationLog) {

    }

    @Override
    public void save(OperationLog operationLog) {
        // A null entry is silently ignored rather than rejected.
        if (operationLog!= null){
            // The entity's id is not copied onto the row.
            InOperationLog in = new InOperationLog();
            in.setAccountName(operationLog.getAccountName());
            in.setUserName(operationLog.getUserName());
            in.setExceptionInfo(operationLog.getExceptionInfo());
            in.setIp(operationLog.getIp());
            in.setOperTime(operationLog.getOperTime());
            in.setProcessingTimeMillis(operationLog.getProcessingTimeMillis());
            in.setRequestDesc(operationLog.getRequestDesc());
            in.setRequestParams(operationLog.getRequestParams());
            in.setRequestPath(operationLog.getRequestPath());
            // Status and channel are written as their integer value, so both must be set on the
            // entry; a null here throws NullPointerException.
            in.setStatus(operationLog.getStatus().value);
            in.setChannel(operationLog.getChannel().value);
            operationLogMapper.insertSelective(in);
        }
    }
}
