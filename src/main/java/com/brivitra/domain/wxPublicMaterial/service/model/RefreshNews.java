/*
 * Holder of two ids for a refresh; @Data generates accessors.
 */
package com.brivitra.domain.wxPublicMaterial.service.model;

import lombok.Data;

/**
 * 同步公众号图文素材:公众号(授权信息 id)及其商户
 */
@Data
public class RefreshNews {
    private Long id;
    private Long merchantId;
}
