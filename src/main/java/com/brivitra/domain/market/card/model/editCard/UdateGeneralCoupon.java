/*
 * Holds one BaseUpdateInfo in base_info, with accessors generated by Lombok @Data.
 */
package com.brivitra.domain.market.card.model.editCard;

import com.brivitra.merchantmodule.domain.market.card.model.editCard.BaseUpdateInfo;
import lombok.Data;

@Data
public class UdateGeneralCoupon {

    private BaseUpdateInfo base_info;

}
