// Stand-in for the Aliyun cloud-shield (cf, 2015-11-27) SDK response, which no registry serves.
package com.aliyuncs.cf.model.v20151127;

import com.aliyuncs.AcsResponse;
import com.aliyuncs.transform.UnmarshallerContext;

public class QuerySimpleResponse extends AcsResponse {

    private Integer code;

    private CollinadataQueryResult collinadataQueryResult;

    public Integer getCode() {
        return code;
    }

    public CollinadataQueryResult getCollinadataQueryResult() {
        return collinadataQueryResult;
    }

    @Override
    public QuerySimpleResponse getInstance(UnmarshallerContext context) {
        // Only Code and Risklevel are read; SDK responses also fill RequestId.
        code = context.integerValue("QuerySimpleResponse.Code");
        collinadataQueryResult = new CollinadataQueryResult();
        collinadataQueryResult.risklevel = context.stringValue("QuerySimpleResponse.CollinadataQueryResult.Risklevel");
        return this;
    }

    public static class CollinadataQueryResult {

        private String risklevel;

        public String getRisklevel() {
            return risklevel;
        }
    }
}
