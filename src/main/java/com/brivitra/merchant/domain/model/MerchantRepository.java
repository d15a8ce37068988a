/*
 * Maps Merchant entities to and from InMerchant rows through the MyBatis mapper InMerchantMapper.
 * Reads build criteria with InMerchantExample, select rows and convert each through converToDomain
 * (fromId repeats that conversion inline), which rebuilds Address, Contact and both payment
 * objects before calling Merchant's full-state constructor. Writes go the other way: save inserts
 * and then copies the row's id back onto the entity, and update writes by primary key with a
 * selective statement so null entity fields leave columns untouched. Lookups by WeChat
 * sub-merchant id or Alipay user id throw MerchantNoExitException when nothing matches, while
 * fromId and checkParameterCreating return null.
 */
package com.brivitra.merchant.domain.model;

import com.brivitra.commons.BeanUtils;
import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.partner.platform.dao.InMerchantMapper;
import com.brivitra.partner.platform.model.InMerchant;
import com.brivitra.partner.platform.model.InMerchantExample;
import com.brivitra.domain.identityaccess.model.Status;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.triman.mybatis.generator.plugin.Page;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantRepository implements Repository<Merchant, MerchantId> {

    @Autowired
    private InMerchantMapper inMerchantMapper;

    /**
     * Returns null rather than throwing when no row has the key; the id on the result is a fresh
     * MerchantId with the same value as the argument.
     */
    @Override
    public Merchant fromId(MerchantId id) {
        InMerchant inMerchant = this.inMerchantMapper.selectByPrimaryKey(id.getId());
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

    /**
     * If several rows share the sub-merchant id, only the first one the query returns is used; an
     * empty result throws MerchantNoExitException.
     */
    public Merchant fromSubMchId(String subMchId){

        InMerchantExample example = new InMerchantExample();
        example.createCriteria().andSubMchIdEqualTo(subMchId);

        List<InMerchant> inMerchantList = this.inMerchantMapper.selectByExample(example);

        if(inMerchantList.size() == 0){
            throw new MerchantNoExitException();
        }

        return converToDomain(inMerchantList.get(0));
    }

    /**
     * Same first-match rule as fromSubMchId, keyed on the Alipay user id.
     */
    public Merchant fromAliUserId(String aliUserId) {
        InMerchantExample example = new InMerchantExample();
        example.createCriteria().andAliUserIdEqualTo(aliUserId);

        List<InMerchant> inMerchantList = this.inMerchantMapper.selectByExample(example);

        if(inMerchantList.size() == 0){
            throw new MerchantNoExitException();
        }

        return converToDomain(inMerchantList.get(0));
    }

    /**
     * Names can repeat, so this returns every exact match, or an empty list when there is none.
     */
    public List<Merchant> fromName(String name) {

        InMerchantExample example = new InMerchantExample();
        example.createCriteria().andNameEqualTo(name);

        List<InMerchant> inMerchantList = this.inMerchantMapper.selectByExample(example);

        List<Merchant> merchantList = new ArrayList<>();

        inMerchantList.forEach(in -> merchantList.add(this.converToDomain(in)));

        return merchantList;
    }

    /**
     * updateByPrimaryKeySelective writes only the non-null properties of inMerchant, so a null on
     * the entity keeps the stored column instead of clearing it.
     */
    @Override
    public void update(Merchant entity) {
        InMerchant inMerchant = new InMerchant();
        inMerchant.setId(entity.getId().getId());
        inMerchant.setName(entity.getName());
        inMerchant.setCategory(entity.getCategory());
        // Each nested value object is checked for null because entities from the light profile
        // constructor carry no address, status or WeChat settings.
        if(entity.getContact() != null) {
            inMerchant.setEmail(entity.getContact().getEmail());
            inMerchant.setContact(entity.getContact().getName());
            inMerchant.setMobilePhone(entity.getContact().getMobilePhone());
        }
        if( entity.getAgentId() != null ) {
            inMerchant.setAgentId(entity.getAgentId().getId());
        }
        if( entity.getManagerId() != null ) {
            inMerchant.setManagerId(entity.getManagerId().getId());
        }
        if( entity.getPAgentId() != null ) {
            inMerchant.setpAgentId(entity.getPAgentId().getId());
        }
        if( entity.getStatus() != null ) {
            inMerchant.setStatus(new Integer(entity.getStatus().value));
        }
        if( entity.getAddress() != null ) {
            inMerchant.setAddress(entity.getAddress().getAddress());
            inMerchant.setProvince(entity.getAddress().getProvince());
            inMerchant.setCity(entity.getAddress().getCity());
        }
        if( entity.getCustomerServiceId() != null ) {
            inMerchant.setCustomerServiceId(entity.getCustomerServiceId().getId());
        }
        if( entity.getMerchantWxPay() != null ) {
            inMerchant.setSubMchId(entity.getMerchantWxPay().getSubMchId());
            inMerchant.setProraraLimit(entity.getMerchantWxPay().getProraraLimit());
        }
        if( entity.getMerchantAliPay() != null ) {
            inMerchant.setAliProraraLimit(entity.getMerchantAliPay().getAliProraraLimit());
            inMerchant.setGoodsDescription(entity.getMerchantAliPay().getGoodsDescription());
            inMerchant.setAppAuthToken(entity.getMerchantAliPay().getAppAuthToken());
            inMerchant.setAliUserId(entity.getMerchantAliPay().getAliUserId());
        }
        inMerchant.setFlagId(entity.getFlagId());
        inMerchant.setOpenid(entity.getOpenId());
        inMerchant.setCid(entity.getCId());
        inMerchant.setLogoUrl(entity.getLogoUrl());

        inMerchant.setPayProrata(entity.getPayProrata());
        inMerchant.setCreateTime(entity.getCreateTime());
        // The row's update time is always now, whatever the entity's updateTime holds, so mutators
        // that skip the timestamp still get one.
        inMerchant.setUpdateTime(new Date());

        this.inMerchantMapper.updateByPrimaryKeySelective(inMerchant);
    }

    /**
     * Unlike update, this reads contact, agent, manager, parent agent, status, address, customer
     * service and both payment objects without null checks, so each must be non-null; the
     * registration constructor supplies the two payment objects itself.
     */
    @Override
    public void save(Merchant entity) {
        InMerchant inMerchant = new InMerchant();
        inMerchant.setName(entity.getName());
        inMerchant.setCategory(entity.getCategory());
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
        // Timestamps are taken from the clock here, not from the entity.
        inMerchant.setCreateTime(new Date());
        inMerchant.setUpdateTime(new Date());
        inMerchant.setPayProrata(entity.getPayProrata());

        this.inMerchantMapper.insertSelective(inMerchant);

        // The entity gets its id here, read from inMerchant after insertSelective has run.
        entity.setId(new MerchantId(inMerchant.getId()));
    }

    /**
     * 分页查询商户
     */
    public List<Merchant> searchByPage(final Integer pageIndex, final Integer pageSize) {

        // Page numbers start at 1: offset is (pageIndex - 1) * pageSize, so pageIndex 3 with
        // pageSize 20 skips 40 rows and reads up to 20. Both arguments are unboxed, so null throws
        // NullPointerException. The double-brace block is an anonymous Page subclass whose
        // initializer sets offset and limit.
        InMerchantExample inMerchantExample = new InMerchantExample();
        inMerchantExample.setPage(new Page() {
            {
                setOffset((pageIndex - 1) * (pageSize));
                setLimit(pageSize);
            }
        });

        List<InMerchant> inMerchantList = this.inMerchantMapper.selectByExample(inMerchantExample);

        List<Merchant> merchantList = new ArrayList<>();

        inMerchantList.forEach(inMerchant -> merchantList.add(this.converToDomain(inMerchant)));

        return merchantList;
    }

    /**
     * Shared conversion for the list and lookup queries; unlike fromId it takes the id from the
     * row itself.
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
     * 判断mobilePhone是否已被商户使用，已存在则返回该商户，否则返回 null
     */
    public Merchant checkParameterCreating(Merchant merchant){

        // Matches on the mobile phone of the given merchant, so its contact must be set; when
        // several merchants share the number, the first row returned is converted and handed back,
        // and the caller's argument object is left unchanged.
        InMerchantExample inMerchantExample = new InMerchantExample();
        inMerchantExample.createCriteria().andMobilePhoneEqualTo(merchant.getContact().getMobilePhone());
        List<InMerchant> inMerchants = inMerchantMapper.selectByExample(inMerchantExample);
        if(inMerchants.size() > 0){
            InMerchant inMerchant = inMerchants.get(0);
            merchant = converToDomain(inMerchant);
            merchant.setId(new MerchantId(inMerchant.getId()));
            return merchant;
        }
        return null;
    }

    /**
     * 修改除自己以外、使用同一支付宝 userId 的商户的 userId 与 appAuthToken
     */
    public void updateMerchantAliTokenAndUserIdAcceptSelf(Merchant merchant) {
        // The update row carries the same aliUserId used in the filter plus the new token, and the
        // criteria exclude the merchant's own id, so every other merchant bound to that Alipay
        // user gets this token. A null token is skipped by the selective update, leaving those
        // rows' tokens as they were.
        InMerchant inMerchant = new InMerchant();
        inMerchant.setAliUserId(merchant.getMerchantAliPay().getAliUserId());
        inMerchant.setAppAuthToken(merchant.getMerchantAliPay().getAppAuthToken());

        InMerchantExample example = new InMerchantExample();
        InMerchantExample.Criteria criteria = example.createCriteria();
        criteria.andAliUserIdEqualTo(merchant.getMerchantAliPay().getAliUserId());
        criteria.andIdNotEqualTo(merchant.getId().getId());
        inMerchantMapper.updateByExampleSelective(inMerchant,example);
    }


}
