// Stand-in for the com.brivitra.publicconfig.request.ClientBoxConfigListRequest class of the 税务 SDK's config service (no registry serves it): only the members the callers use.
package com.brivitra.publicconfig.request;

import lombok.Data;

@Data
public class ClientBoxConfigListRequest {
    private String appId;
    private String name;
    private int pageNumber;
    private int pageSize;
}
