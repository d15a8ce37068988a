// Stand-in for the Aliyun jaq (2016-11-23) AfsCheck SDK response, which the registry's jaq SDK no longer holds.
package com.aliyuncs.jaq.model.v20161123;

import com.aliyuncs.AcsResponse;
import com.aliyuncs.transform.UnmarshallerContext;

public class AfsCheckResponse extends AcsResponse {

    private Boolean data;

    public Boolean getData() {
        return data;
    }

    @Override
    public AfsCheckResponse getInstance(UnmarshallerContext context) {
        data = context.booleanValue("AfsCheckResponse.Data");
        return this;
    }
}
