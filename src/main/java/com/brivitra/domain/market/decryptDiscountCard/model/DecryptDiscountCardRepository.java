/*
 * Maps DecryptDiscountCard domain objects to and from InDecryptDiscountCardWithBLOBs rows through
 * the generated mapper. Reads build queries by order number or by discount number and turn each
 * row back into a domain object. save and update copy same-named properties with BeanUtils, then
 * set each identity field as a raw long, because the domain side wraps ids in identity objects.
 */
package com.brivitra.domain.market.decryptDiscountCard.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.market.card.model.CardId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.partner.platform.dao.InDecryptDiscountCardMapper;
import com.brivitra.partner.platform.model.InDecryptDiscountCardExample;
import com.brivitra.partner.platform.model.InDecryptDiscountCardWithBLOBs;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class DecryptDiscountCardRepository implements Repository<DecryptDiscountCard, DecryptDiscountCardId> {

	@Autowired
	private InDecryptDiscountCardMapper inDecryptDiscountCardMapper;

	@Override
	public DecryptDiscountCard fromId(DecryptDiscountCardId decryptDiscountCardId) {

		return null;
	}

	/**
	 * Returns null when no row has this order number. When several rows match, the first one the
	 * database returns wins, since the query sets no ordering.
	 */
	public DecryptDiscountCard fromOrderNumber(String orderNumber){
		InDecryptDiscountCardExample example = new InDecryptDiscountCardExample();
		example.createCriteria().andOrderNumberEqualTo(orderNumber);
		List<InDecryptDiscountCardWithBLOBs> list = inDecryptDiscountCardMapper.selectByExampleWithBLOBs(example);
		if(list.isEmpty()){
			return null;
		}
		return wrap(list.get(0));
	}


	/**
	 * Null store and store user columns stay null in the domain object, and the record id is set
	 * only when the row has one.
	 */
	public DecryptDiscountCard wrap(InDecryptDiscountCardWithBLOBs in){
		DecryptDiscountCard card=  new DecryptDiscountCard(
				new CardId(in.getDiscountCardId().longValue()),
				in.getDiscountNumber(),

				in.getStoreId()==null?null:new StoreId(in.getStoreId().longValue()),
				in.getStoreUserId()==null?null: new StoreUserId(in.getStoreUserId().longValue()),
				new MerchantId(in.getMerchantId().longValue()),
				in.getStatus(),in.getNote(),in.getDescription(),in.getOrderNumber()
		);
		card.setId(in.getId()==null?null:new DecryptDiscountCardId(in.getId().longValue()));
		return card;
	}


	@Override
	public void update(DecryptDiscountCard decryptDiscountCard) {

		// Selective update writes only non-null fields, keyed by the record id. The caller must
		// therefore supply a record id and non-null store and store user ids; CardDomainService
		// uses 0 for missing ones.
		InDecryptDiscountCardWithBLOBs in = new InDecryptDiscountCardWithBLOBs();
		BeanUtils.copyProperties(decryptDiscountCard,in);
		in.setDiscountCardId(decryptDiscountCard.getDiscountCardId().getId());
		in.setId(decryptDiscountCard.getId().getId());
		in.setMerchantId(decryptDiscountCard.getMerchantId().getId());
		in.setStoreId(decryptDiscountCard.getStoreId().getId());
		in.setStoreUserId(decryptDiscountCard.getStoreUserId().getId());
		in.setOrderNumber(decryptDiscountCard.getOrderNumber());
		// Only the update time is stamped, so the stored create time is kept.
		in.setUpdateTime(new Date());
		inDecryptDiscountCardMapper.updateByPrimaryKeySelective(in);
	}

	@Override
	public void save(DecryptDiscountCard decryptDiscountCard) {
		// Mirrors update but sets no id, letting the insert create the key. It stamps the create
		// time instead of the update time.
		InDecryptDiscountCardWithBLOBs in = new InDecryptDiscountCardWithBLOBs();
		BeanUtils.copyProperties(decryptDiscountCard,in);
        in.setDiscountCardId(decryptDiscountCard.getDiscountCardId().getId());
        in.setMerchantId(decryptDiscountCard.getMerchantId().getId());
        in.setStoreId(decryptDiscountCard.getStoreId().getId());
        in.setStoreUserId(decryptDiscountCard.getStoreUserId().getId());
        in.setOrderNumber(decryptDiscountCard.getOrderNumber());
		in.setCreateTime(new Date());
		inDecryptDiscountCardMapper.insertSelective(in);
	}

	/**
	 * Only the discount number of the argument is read. The loop overwrites its result on each
	 * row, so when several rows share a number the last row returned is the one given back. The
	 * result is null when none match.
	 */
	public DecryptDiscountCard infoByDiscountNumber(DecryptDiscountCard decryptDiscountCard) {
		InDecryptDiscountCardExample inDecryptDiscountCardExample = new InDecryptDiscountCardExample();
		inDecryptDiscountCardExample.createCriteria().andDiscountNumberEqualTo(decryptDiscountCard.getDiscountNumber());
		List<InDecryptDiscountCardWithBLOBs> bloBs = inDecryptDiscountCardMapper.selectByExampleWithBLOBs(inDecryptDiscountCardExample);
		DecryptDiscountCard decryptDiscount = null;
		if (bloBs != null && bloBs.size() > 0) {
			for (InDecryptDiscountCardWithBLOBs in : bloBs) {
				decryptDiscount = new DecryptDiscountCard(
						new CardId(in.getDiscountCardId().longValue()),
						in.getDiscountNumber(),
						new StoreId(in.getStoreId().longValue()),
						new StoreUserId(in.getStoreUserId().longValue()),
						new MerchantId(in.getMerchantId().longValue()),
						in.getStatus(),in.getNote(),in.getDescription(),in.getOrderNumber()
				);
				decryptDiscount.setId(new DecryptDiscountCardId(in.getId()));
			}
		}
		return decryptDiscount;
	}
}
