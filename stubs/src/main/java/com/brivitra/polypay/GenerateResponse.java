// Stand-in for the com.brivitra.polypay.GenerateResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay;

import com.brivitra.polypay.dto.mybank.WechatChannelDTO;
import lombok.Data;

import java.util.List;

@Data
public class GenerateResponse {
    private String isSuccess;
    private String errorMsg;
    private String errMsg;
    private String success;
    private String accountNo;
    private Integer applyStatus;
    private String failReason;
    private String flagId;
    private String isvName;
    private String merchantNum;
    private String mybankMerchantNum;
    private String smid;
    private List<WechatChannelDTO> wechatChannelList;
}
