/*
 * Declares data-access calls for merchant components: fetch one by id, delete one by id, and
 * deleteSonAll.
 */
package com.brivitra.privileges.dal.mapper;

import com.brivitra.privileges.dal.dto.MerchantComponentInfoDTO;

public interface MerchantComponentDalDomainMapper {

    MerchantComponentInfoDTO getComponentById(Long componentId);

    int deleteById(Long id);

    int deleteSonAll(Long id);
}
