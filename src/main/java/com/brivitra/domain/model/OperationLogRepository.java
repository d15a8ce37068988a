/*
 * Persists OperationLog entities by copying each field into an InOperationLog row and inserting
 * that row through the mapper, with the enums stored as their int values.
 */
package com.brivitra.domain.model;

import com.brivitra.partner.platform.dao.InOperationLogMapper;
import com.brivitra.partner.platform.model.InOperationLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * @Description 操作日志
 **/
@Repository
public class OperationLogRepository implements com.brivitra.dddbase.Repository<OperationLog,OperationLogId> {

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
        // A null log is skipped silently and raises no error.
        if(operationLog!=null){
            InOperationLog in=new InOperationLog();
            in.setAccountName(operationLog.getAccountName());
            in.setUserName(operationLog.getUserName());
            in.setExceptionInfo(operationLog.getExceptionInfo());
            in.setIp(operationLog.getIp());
            in.setOperTime(operationLog.getOperTime());
            in.setProcessingTimeMillis(operationLog.getProcessingTimeMillis());
            in.setRequestDesc(operationLog.getRequestDesc());
            in.setRequestParams(operationLog.getRequestParams());
            in.setRequestPath(operationLog.getRequestPath());
            // Status and channel are stored as their int values, so both must be non-null here or
            // the dereference throws NullPointerException. For example, FAILER is stored as 1 and
            // CLIENT as 3.
            in.setStatus(operationLog.getStatus().value);
            in.setChannel(operationLog.getChannel().value);
            // Each call performs one insert and returns nothing to the caller.
            operationLogMapper.insertSelective(in);
        }
    }
}
