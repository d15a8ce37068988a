/*
 * Persists SignZhimaRent entities through the InSignZhimaRentMapper, translating between the
 * domain object and the InSignZhimaRent row. Reads go through selectByPrimaryKey or a merchant-id
 * example query, and SignZhimaRent.convertToEntity turns the rows back into entities. Writes build
 * a fresh row with converToInEntity and pass it to the selective insert or update. The repository
 * keeps no state beyond the injected mapper.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.dao.mapper.InSignZhimaRentMapper;
import com.brivitra.product.dao.model.InSignZhimaRent;
import com.brivitra.product.dao.model.InSignZhimaRentExample;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignZhimaRentRepository implements Repository<SignZhimaRent, SignZhimaRentId> {

    private final InSignZhimaRentMapper inSignZhimaRentMapper;

    @Autowired
    public SignZhimaRentRepository(InSignZhimaRentMapper inSignZhimaRentMapper) {
        this.inSignZhimaRentMapper = inSignZhimaRentMapper;
    }

    @Override
    public SignZhimaRent fromId(SignZhimaRentId signZhimaRentId) {
        Objects.requireNonNull(signZhimaRentId);
        // A missing row yields null rather than an exception, so callers must check the result.
        InSignZhimaRent inSignZhimaRent = inSignZhimaRentMapper.selectByPrimaryKey(signZhimaRentId.getId());
        if (inSignZhimaRent == null) {
            return null;
        }
        return SignZhimaRent.convertToEntity(inSignZhimaRent);
    }

    @Override
    public void update(SignZhimaRent signZhimaRent) {
        Objects.requireNonNull(signZhimaRent);
        InSignZhimaRent inSignZhimaRent = converToInEntity(signZhimaRent);
        inSignZhimaRentMapper.updateByPrimaryKeySelective(inSignZhimaRent);
    }

    @Override
    public void save(SignZhimaRent signZhimaRent) {
        Objects.requireNonNull(signZhimaRent);
        InSignZhimaRent inSignZhimaRent = converToInEntity(signZhimaRent);
        inSignZhimaRentMapper.insertSelective(inSignZhimaRent);
        // The id is read back from the row object after the insert, so this relies on the insert
        // filling in the generated key; the passed entity is given its id in place.
        signZhimaRent.setId(new SignZhimaRentId(inSignZhimaRent.getId()));
    }

    public SignZhimaRent fromMerchantId(MerchantId merchantId) {
        Objects.requireNonNull(merchantId);
        InSignZhimaRentExample example = new InSignZhimaRentExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignZhimaRent> inSignZhimaRents = inSignZhimaRentMapper.selectByExample(example);
        // Zero rows gives null, more than one throws SignZhimaRentDuplicateException, so each
        // merchant may have at most one record here.
        if (inSignZhimaRents == null || inSignZhimaRents.size() == 0) {
            return null;
        } else if (inSignZhimaRents.size() > 1) {
            throw new SignZhimaRentDuplicateException();
        }
        return SignZhimaRent.convertToEntity(inSignZhimaRents.get(0));
    }

    private InSignZhimaRent converToInEntity(SignZhimaRent signZhimaRent) {
        InSignZhimaRent inSignZhimaRent = new InSignZhimaRent();
        // Same-named properties are copied first, then the status code, ids and timestamps are set
        // by hand from their wrapper objects; signStatus must be non-null or the next line throws
        // NullPointerException.
        BeanUtils.copyProperties(signZhimaRent, inSignZhimaRent);
        inSignZhimaRent.setSignStatus(signZhimaRent.getSignStatus().code);

        // Each wrapper is unwrapped only when present, so an unsaved entity leaves the row's id
        // null for the insert.
        Optional.ofNullable(signZhimaRent.getId())
                .ifPresent(id -> inSignZhimaRent.setId(id.getId()));

        Optional.ofNullable(signZhimaRent.getMerchantId())
                .ifPresent(id -> inSignZhimaRent.setMerchantId(id.getId()));

        Optional.ofNullable(signZhimaRent.getTimestamp())
                .ifPresent(time -> inSignZhimaRent.setCreateTime(time.getCreateTime()));

        Optional.ofNullable(signZhimaRent.getTimestamp())
                .ifPresent(time -> inSignZhimaRent.setUpdateTime(time.getUpdateTime()));

        return inSignZhimaRent;
    }
}
