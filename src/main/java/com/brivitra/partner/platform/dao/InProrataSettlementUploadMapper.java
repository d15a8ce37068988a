/*
 * Data-access calls for InProrataSettlementUpload rows keyed by Long id: insert, query by an
 * InProrataSettlementUploadExample filter, lookup and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProrataSettlementUpload;
import com.brivitra.partner.platform.model.InProrataSettlementUploadExample;
import java.util.List;

public interface InProrataSettlementUploadMapper {
    int insertSelective(InProrataSettlementUpload record);

    List<InProrataSettlementUpload> selectByExample(InProrataSettlementUploadExample example);

    InProrataSettlementUpload selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProrataSettlementUpload record);
}
