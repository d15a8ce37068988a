/*
 * Maps settlement-upload records between the row type handled by the mapper and the
 * ProrataSettlementUpload domain entity. Reads go through the mapper and then convertToDomain,
 * which builds the entity from the row fields and attaches its identity afterwards. Writes go
 * through convertToIn and then the mapper's selective update or insert. The injected mapper is the
 * only state this component holds.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InProrataSettlementUploadMapper;
import com.brivitra.partner.platform.model.InProrataSettlementUpload;
import com.brivitra.partner.platform.model.InProrataSettlementUploadExample;
import com.brivitra.promote.domain.prorata.exception.ProrataSettlementUploadNullException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProrataSettlementUploadRepository implements Repository<ProrataSettlementUpload,ProrataSettlementUploadId> {

    /**
     * Spring-injected mapper through which every read and write in this repository passes.
     */
    @Autowired
    private InProrataSettlementUploadMapper inProrataSettlementUploadMapper;

    /**
     * Loads every row whose status column equals 1 and converts each one to a domain entity; when
     * no row matches, a new empty ArrayList is returned instead of a converted list.
     */
    public List<ProrataSettlementUpload> searchUnSync(){
        InProrataSettlementUploadExample example = new InProrataSettlementUploadExample();
        example.createCriteria().andStatusEqualTo(1);
        List<InProrataSettlementUpload> inProrataSettlementUploadList = inProrataSettlementUploadMapper.selectByExample(example);
        if (inProrataSettlementUploadList.size()>0){
            return convertToDomain(inProrataSettlementUploadList);
        }
        return new ArrayList<>();
    }


    @Override
    public ProrataSettlementUpload fromId(ProrataSettlementUploadId prorataSettlementUploadId) {
        InProrataSettlementUpload inProrataSettlementUpload = inProrataSettlementUploadMapper.selectByPrimaryKey(prorataSettlementUploadId.getId());
        // A missing row is reported by throwing ProrataSettlementUploadNullException instead of
        // returning null, so callers of fromId always get an entity back or an exception.
        if (inProrataSettlementUpload == null) {
            throw new ProrataSettlementUploadNullException();
        }
        return convertToDomain(inProrataSettlementUpload);
    }

    @Override
    public void update(ProrataSettlementUpload prorataSettlementUpload) {
        InProrataSettlementUpload inProrataSettlementUpload = convertToIn(prorataSettlementUpload);
        // The update is selective, so entity fields left null are not written and the stored
        // column values stay as they were.
        inProrataSettlementUploadMapper.updateByPrimaryKeySelective(inProrataSettlementUpload);
    }

    @Override
    public void save(ProrataSettlementUpload prorataSettlementUpload) {
        InProrataSettlementUpload inProrataSettlementUpload = convertToIn(prorataSettlementUpload);
        // The insert is selective and leaves null fields out of the statement; a new entity
        // normally has no id, which convertToIn passes through as null.
        inProrataSettlementUploadMapper.insertSelective(inProrataSettlementUpload);
    }

    private ProrataSettlementUpload convertToDomain(InProrataSettlementUpload inProrataSettlementUpload){
        ProrataSettlementUpload prorataSettlementUpload = new ProrataSettlementUpload(
                inProrataSettlementUpload.getYearMonth(),inProrataSettlementUpload.getFileType(),
                inProrataSettlementUpload.getOperationType(),inProrataSettlementUpload.getLink(),
                inProrataSettlementUpload.getStatus(),inProrataSettlementUpload.getCreateTime(),
                inProrataSettlementUpload.getUpdateTime());
        // The identity is set after construction because the constructor takes only the data
        // fields.
        prorataSettlementUpload.setId(new ProrataSettlementUploadId(inProrataSettlementUpload.getId()));
        return prorataSettlementUpload;
    }

    private List<ProrataSettlementUpload> convertToDomain(List<InProrataSettlementUpload> inProrataSettlementUploadList){
        List<ProrataSettlementUpload> prorataSettlementUploadList = new ArrayList<>();
        // Converts row by row, keeping the order in which the mapper returned the rows.
        inProrataSettlementUploadList.forEach(inProrataSettlementUpload -> prorataSettlementUploadList.add(convertToDomain(inProrataSettlementUpload)));
        return prorataSettlementUploadList;
    }

    private InProrataSettlementUpload convertToIn(ProrataSettlementUpload prorataSettlementUpload){
        InProrataSettlementUpload inProrataSettlementUpload = new InProrataSettlementUpload();
        // An entity that has not been stored yet has no identity; it maps to a null id column
        // rather than failing on getId().getId().
        inProrataSettlementUpload.setId(prorataSettlementUpload.getId()==null?null:prorataSettlementUpload.getId().getId());
        inProrataSettlementUpload.setYearMonth(prorataSettlementUpload.getYearMonth());
        inProrataSettlementUpload.setFileType(prorataSettlementUpload.getFileType());
        inProrataSettlementUpload.setOperationType(prorataSettlementUpload.getOperationType());
        inProrataSettlementUpload.setLink(prorataSettlementUpload.getLink());
        inProrataSettlementUpload.setStatus(prorataSettlementUpload.getStatus());
        inProrataSettlementUpload.setCreateTime(prorataSettlementUpload.getCreateTime());
        inProrataSettlementUpload.setUpdateTime(prorataSettlementUpload.getUpdateTime());
        return inProrataSettlementUpload;
    }
}
