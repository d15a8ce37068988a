// Stand-in for the com.brivitra.signsdk.request.invoice.InvoiceSettingQueryRequest class of the 签约 SDK (no registry serves it): only the members the callers use.
package com.brivitra.signsdk.request.invoice;

import lombok.Data;

@Data
public class InvoiceSettingQueryRequest {
    private String appid;
    private String merchantNum;
}
