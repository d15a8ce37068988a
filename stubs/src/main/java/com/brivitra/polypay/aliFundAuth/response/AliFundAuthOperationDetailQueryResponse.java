// Stand-in for the com.brivitra.polypay.aliFundAuth.response.AliFundAuthOperationDetailQueryResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliFundAuth.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AliFundAuthOperationDetailQueryResponse extends GenerateResponse {
    private String aliAuthOperationNum;
    private String aliAuthOrderNum;
    private String aliTransTime;
    private String freezeAmount;
    private String operationType;
    private String outAuthOperationNum;
    private String outAuthOrderNum;
    private String status;
}
