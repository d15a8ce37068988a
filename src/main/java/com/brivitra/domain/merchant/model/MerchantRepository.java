/*
 * Maps Merchant entities to and from InMerchant rows through the InMerchantMapper. Reads build the
 * value objects (address, contact, WeChat and Alipay settings) from columns, call the full
 * Merchant constructor, then set the id. Lookups by sub-merchant number or Alipay user id throw
 * when nothing matches, while fromId returns null and fromName returns an empty list. Writes copy
 * entity fields onto a fresh InMerchant: save inserts and copies the record's id back onto the
 * entity, while update and the Alipay token sync use the selective mapper calls, so columns whose
 * property is null are not written.
 */
package com.brivitra.domain.merchant.model;

import com.brivitra.merchant.domain.model.MerchantAliPay;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantWxPay;

import com.brivitra.commons.BeanUtils;
import com.brivitra.dddbase.Repository;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.identityaccess.model.Status;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.partner.platform.dao.InMerchantMapper;
import com.brivitra.partner.platform.model.InMerchant;
import com.brivitra.partner.platform.model.InMerchantExample;
import com.triman.mybatis.generator.plugin.Page;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantRepository implements Repository<Merchant, MerchantId>{

    @Autowired
    private InMerchantMapper inMerchantMapper;

    @Override
    public Merchant fromId(MerchantId id) {
        InMerchant inMerchant = this.inMerchantMapper.selectByPrimaryKey(id.getId());
        // Builds the domain object inline with the same mapping as converToDomain, but takes the
        // id from the argument; a missing row yields null rather than an exception.
        if (inMerchant != null) {
            Address address = new Address(inMerchant.getProvince(), inMerchant.getCity(), inMerchant.getAddress());
            Contact contact = new Contact(inMerchant.getContact(), inMerchant.getMobilePhone(), inMerchant.getEmail());
            MerchantWxPay merchantWxPay = new MerchantWxPay(inMerchant.getSubMchId(), inMerchant.getProraraLimit());
            MerchantAliPay merchantAliPay = new MerchantAliPay(inMerchant.getGoodsDescription(), inMerchant.getAppAuthToken(), inMerchant.getAliProraraLimit(), inMerchant.getAliUserId());
            Merchant merchant = new Merchant(new AgentId(inMerchant.getAgentId()), new ManagerId(inMerchant.getManagerId()), new AgentId(inMerchant.getpAgentId()), new ManagerId(inMerchant.getCustomerServiceId()), inMerchant.getFlagId(), inMerchant.getName(), contact, Status.getStatus(inMerchant.getStatus()), address, inMerchant.getOpenid(), inMerchant.getCid(), inMerchant.getCategory(), inMerchant.getLogoUrl(), merchantWxPay, merchantAliPay, inMerchant.getCreateTime(), inMerchant.getUpdateTime(), inMerchant.getPayProrata());
            merchant.setId(new MerchantId(id.getId()));
            return merchant;
        }
        return null;
    }

    public Merchant fromSubMchId(String subMchId) {
        InMerchantExample example = new InMerchantExample();
        example.createCriteria().andSubMchIdEqualTo(subMchId);
        // The example sets no ordering or limit, so when several rows share the sub-merchant
        // number, the first row the query returns is used.
        List<InMerchant> inMerchantList = this.inMerchantMapper.selectByExample(example);
        if (inMerchantList.size() == 0) {
            throw new MerchantNoExitException();
        }
        return converToDomain(inMerchantList.get(0));
    }

    public Merchant fromAliUserId(String aliUserId) {
        InMerchantExample example = new InMerchantExample();
        example.createCriteria().andAliUserIdEqualTo(aliUserId);
        // Same rule as fromSubMchId: no match throws, several matches give the first returned.
        List<InMerchant> inMerchantList = this.inMerchantMapper.selectByExample(example);
        if (inMerchantList.size() == 0) {
            throw new MerchantNoExitException();
        }
        return converToDomain(inMerchantList.get(0));
    }

    public List<Merchant> fromName(String name) {
        InMerchantExample example = new InMerchantExample();
        example.createCriteria().andNameEqualTo(name);
        // Exact name match; no match gives an empty list.
        List<InMerchant> inMerchantList = this.inMerchantMapper.selectByExample(example);
        List<Merchant> merchantList = new ArrayList<>();
        inMerchantList.forEach((in) -> {
            merchantList.add(converToDomain(in));
        });
        return merchantList;
    }

    @Override
    public void update(Merchant entity) {
        // A new, otherwise empty record is filled, so with the selective update only non-null
        // properties reach the row. A null value object leaves its columns as they were.
        InMerchant inMerchant = new InMerchant();
        inMerchant.setId(entity.getId().getId());
        inMerchant.setName(entity.getName());
        inMerchant.setCategory(entity.getCategory());
        if (entity.getContact() != null) {
            inMerchant.setEmail(entity.getContact().getEmail());
            inMerchant.setContact(entity.getContact().getName());
            inMerchant.setMobilePhone(entity.getContact().getMobilePhone());
        }
        if (entity.getAgentId() != null) {
            inMerchant.setAgentId(entity.getAgentId().getId());
        }
        if (entity.getManagerId() != null) {
            inMerchant.setManagerId(entity.getManagerId().getId());
        }
        if (entity.getPAgentId() != null) {
            inMerchant.setpAgentId(entity.getPAgentId().getId());
        }
        if (entity.getStatus() != null) {
            // Stores the status's value field as an Integer.
            inMerchant.setStatus(new Integer(entity.getStatus().value));
        }
        if (entity.getAddress() != null) {
            inMerchant.setAddress(entity.getAddress().getAddress());
            inMerchant.setProvince(entity.getAddress().getProvince());
            inMerchant.setCity(entity.getAddress().getCity());
        }
        if (entity.getCustomerServiceId() != null) {
            inMerchant.setCustomerServiceId(entity.getCustomerServiceId().getId());
        }
        if (entity.getMerchantWxPay() != null) {
            inMerchant.setSubMchId(entity.getMerchantWxPay().getSubMchId());
            inMerchant.setProraraLimit(entity.getMerchantWxPay().getProraraLimit());
        }
        if (entity.getMerchantAliPay() != null) {
            inMerchant.setAliProraraLimit(entity.getMerchantAliPay().getAliProraraLimit());
            inMerchant.setGoodsDescription(entity.getMerchantAliPay().getGoodsDescription());
            inMerchant.setAppAuthToken(entity.getMerchantAliPay().getAppAuthToken());
            inMerchant.setAliUserId(entity.getMerchantAliPay().getAliUserId());
        }
        // Set without checks; when null they are skipped by the selective update just like the
        // guarded ones.
        inMerchant.setFlagId(entity.getFlagId());
        inMerchant.setOpenid(entity.getOpenId());
        inMerchant.setCid(entity.getCId());
        inMerchant.setLogoUrl(entity.getLogoUrl());
        inMerchant.setPayProrata(entity.getPayProrata());
        inMerchant.setCreateTime(entity.getCreateTime());
        // Always the current time, whatever updateTime the entity holds.
        inMerchant.setUpdateTime(new Date());
        this.inMerchantMapper.updateByPrimaryKeySelective(inMerchant);
    }

    @Override
    public void save(Merchant entity) {
        InMerchant inMerchant = new InMerchant();
        inMerchant.setName(entity.getName());
        inMerchant.setCategory(entity.getCategory());
        // Unlike update, save dereferences contact, agent ids, manager ids, status, address and
        // both payment objects directly, so each must be non-null. The ten-argument Merchant
        // constructor creates the payment objects, but the caller must pass non-null values for
        // the rest.
        inMerchant.setContact(entity.getContact().getName());
        inMerchant.setMobilePhone(entity.getContact().getMobilePhone());
        inMerchant.setEmail(entity.getContact().getEmail());
        inMerchant.setAgentId(entity.getAgentId().getId());
        inMerchant.setManagerId(entity.getManagerId().getId());
        inMerchant.setpAgentId(entity.getPAgentId().getId());
        inMerchant.setStatus(new Integer(entity.getStatus().value));
        inMerchant.setAddress(entity.getAddress().getAddress());
        inMerchant.setCustomerServiceId(entity.getCustomerServiceId().getId());
        inMerchant.setSubMchId(entity.getMerchantWxPay().getSubMchId());
        inMerchant.setProraraLimit(entity.getMerchantWxPay().getProraraLimit());
        inMerchant.setAliProraraLimit(entity.getMerchantAliPay().getAliProraraLimit());
        inMerchant.setProvince(entity.getAddress().getProvince());
        inMerchant.setCity(entity.getAddress().getCity());
        inMerchant.setFlagId(entity.getFlagId());
        inMerchant.setOpenid(entity.getOpenId());
        inMerchant.setCid(entity.getCId());
        inMerchant.setLogoUrl(entity.getLogoUrl());
        inMerchant.setGoodsDescription(entity.getMerchantAliPay().getGoodsDescription());
        inMerchant.setAppAuthToken(entity.getMerchantAliPay().getAppAuthToken());
        inMerchant.setAliUserId(entity.getMerchantAliPay().getAliUserId());
        // Both times come from the clock, not from the entity.
        inMerchant.setCreateTime(new Date());
        inMerchant.setUpdateTime(new Date());
        inMerchant.setPayProrata(entity.getPayProrata());
        this.inMerchantMapper.insertSelective(inMerchant);
        // The entity gets whatever id the record holds after insertSelective, which is non-null
        // only if the mapper writes the generated key back onto inMerchant.
        entity.setId(new MerchantId(inMerchant.getId()));
    }

    public List<Merchant> searchByPage(Integer pageIndex, Integer pageSize) {
        InMerchantExample inMerchantExample = new InMerchantExample();
        // An anonymous Page subclass sets offset and limit in its instance initialiser. pageIndex
        // is 1-based: pageIndex 3 with pageSize 20 gives offset (3 - 1) * 20 = 40 and limit 20,
        // i.e. rows 41 to 60. Both arguments are unboxed, so null throws, and no sort is set, so
        // page contents follow the database's order.
        inMerchantExample.setPage(new Page(){
            {
                setOffset((pageIndex - 1) * pageSize);
                setLimit(pageSize);
            }
        });
        List<InMerchant> inMerchantList = this.inMerchantMapper.selectByExample(inMerchantExample);
        List<Merchant> merchantList = new ArrayList<>();
        inMerchantList.forEach((inMerchant) -> {
            merchantList.add(converToDomain(inMerchant));
        });
        return merchantList;
    }

    /**
     * Shared conversion for the finder methods: Status.getStatus turns the stored status column
     * back into a Status, and the id comes from the row.
     */
    private Merchant converToDomain(InMerchant inMerchant) {
        Address address = new Address(inMerchant.getProvince(), inMerchant.getCity(), inMerchant.getAddress());
        Contact contact = new Contact(inMerchant.getContact(), inMerchant.getMobilePhone(), inMerchant.getEmail());
        MerchantWxPay merchantWxPay = new MerchantWxPay(inMerchant.getSubMchId(), inMerchant.getProraraLimit());
        MerchantAliPay merchantAliPay = new MerchantAliPay(inMerchant.getGoodsDescription(), inMerchant.getAppAuthToken(), inMerchant.getAliProraraLimit(), inMerchant.getAliUserId());
        Merchant merchant = new Merchant(new AgentId(inMerchant.getAgentId()), new ManagerId(inMerchant.getManagerId()), new AgentId(inMerchant.getpAgentId()), new ManagerId(inMerchant.getCustomerServiceId()), inMerchant.getFlagId(), inMerchant.getName(), contact, Status.getStatus(inMerchant.getStatus()), address, inMerchant.getOpenid(), inMerchant.getCid(), inMerchant.getCategory(), inMerchant.getLogoUrl(), merchantWxPay, merchantAliPay, inMerchant.getCreateTime(), inMerchant.getUpdateTime(), inMerchant.getPayProrata());
        merchant.setId(new MerchantId(inMerchant.getId()));
        return merchant;
    }

    /**
     * Looks for a stored merchant with the same mobile phone as the one being created and returns
     * the first match, or null when the phone is unused. merchant.getContact() must be non-null.
     */
    public Merchant checkParameterCreating(Merchant merchant) {
        InMerchantExample inMerchantExample = new InMerchantExample();
        inMerchantExample.createCriteria().andMobilePhoneEqualTo(merchant.getContact().getMobilePhone());
        List<InMerchant> inMerchants = this.inMerchantMapper.selectByExample(inMerchantExample);
        if (inMerchants.size() > 0) {
            InMerchant inMerchant = inMerchants.get(0);
            merchant = converToDomain(inMerchant);
            merchant.setId(new MerchantId(inMerchant.getId()));
            return merchant;
        }
        return null;
    }

    /**
     * Copies this merchant's Alipay user id and token onto every other row with the same Alipay
     * user id; the id-not-equal criterion excludes this merchant's own row. With the selective
     * update, a null token is not written.
     */
    public void updateMerchantAliTokenAndUserIdAcceptSelf(Merchant merchant) {
        InMerchant inMerchant = new InMerchant();
        inMerchant.setAliUserId(merchant.getMerchantAliPay().getAliUserId());
        inMerchant.setAppAuthToken(merchant.getMerchantAliPay().getAppAuthToken());
        InMerchantExample example = new InMerchantExample();
        InMerchantExample.Criteria criteria = example.createCriteria();
        criteria.andAliUserIdEqualTo(merchant.getMerchantAliPay().getAliUserId());
        criteria.andIdNotEqualTo(merchant.getId().getId());
        this.inMerchantMapper.updateByExampleSelective(inMerchant, example);
    }
}
