// Stand-in for the com.brivitra.publicconfig.response.ClientBoxConfigListResponse class of the 税务 SDK's config service (no registry serves it): only the members the callers use.
// The service can't be had: PolyTaxModelClient answers an empty response (isSuccess unset, so not accepted).
package com.brivitra.publicconfig.response;

import java.util.List;

import lombok.Data;

@Data
public class ClientBoxConfigListResponse {
    private String isSuccess;
    private long total;
    private List<ClientBoxConfigList> configList;
}
