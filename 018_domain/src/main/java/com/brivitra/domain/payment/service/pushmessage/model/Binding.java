/*
 * Input to binding: an xid and/or deviceToken plus the owning merchant user, with Lombok-generated
 * accessors.
 */
package com.brivitra.domain.payment.service.pushmessage.model;

import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.Data;

@Data
public class Binding {

    private String xid;

    private String deviceToken;

    private MerchantUserId merchantUserId;
}
