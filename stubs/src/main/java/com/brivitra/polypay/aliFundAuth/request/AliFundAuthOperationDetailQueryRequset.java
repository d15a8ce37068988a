// Stand-in for the com.brivitra.polypay.aliFundAuth.request.AliFundAuthOperationDetailQueryRequset class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliFundAuth.request;

import lombok.Data;

@Data
public class AliFundAuthOperationDetailQueryRequset {
    private String aliAuthOperationNum;
    private String aliAuthOrderNum;
    private String appId;
    private String merchantNum;
    private String nonceStr;
    private String outAuthOperationNum;
    private String outAuthOrderNum;
}
