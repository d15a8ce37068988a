/*
 * Command naming the member to delete, together with the operation info recorded for the change.
 * Both values are fixed by the constructor, and there are no setters.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;

/**
 * 删除会员
 */
public class DeleteMember {

    private MemberId memberId;

    /**
     * 操作信息
     */
    private OperationInfo operationInfo;

    public DeleteMember(MemberId memberId, OperationInfo operationInfo){
        this.memberId = memberId;
        this.operationInfo = operationInfo;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }

    @Override
    public String toString() {
        // Builds the text from the getters, so the output depends on the toString of MemberId and
        // OperationInfo.
        return "DeleteMember(memberId=" + this.getMemberId() + ", operationInfo=" + this.getOperationInfo() + ")";
    }
}
