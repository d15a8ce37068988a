/*
 * Lists the names and ids of a store's QR codes on behalf of a merchant user. It first resolves
 * that user through the repository to learn the owning merchant, then passes the merchant id and
 * the store id to the MyBatis mapper. No repository or mapper call is made for a null store id.
 */
package com.brivitra.payment.query.qrcode;

import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.domain.payment.execption.OtherException;
import com.brivitra.payment.query.qrcode.dal.mapper.QRCodeDalMapper;
import com.brivitra.payment.query.qrcode.dto.QRCodeNameAndIdDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class QRCodeQuery {

    @Autowired
    private MerchantUserRepository merchantUsersRepository;

    @Autowired
    private QRCodeDalMapper qrCodeDalMapper;

    /**
     * Requires a non-null storeId and an existing merchant user; either failure throws instead of
     * returning an empty list.
     */
    public List<QRCodeNameAndIdDTO> searchQrcodeNameAndId(Long merchantUserId, Long storeId){
        //校验store_id
        if(!(storeId == null || "".equals(storeId))){
            // A Long never equals the empty string, so a null storeId is the only value that
            // reaches the else branch.
            MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
            // An unknown merchantUserId stops the query here, before any QR code lookup runs.
            if (merchantUser == null){
                throw new MerchantNotExistsException();
            }
            // Only the QR codes of the user's own merchant are listed for the store.
            List<QRCodeNameAndIdDTO> list = qrCodeDalMapper.searchQrcodeNameAndId(merchantUser.getMerchantId().getId(), storeId);
            // The mapper's list is returned as is, so a store with no codes gives whatever the
            // mapper yields for zero rows.
            return list;
        }else{
            // Rejects a missing store id with a message stating that the store id must not be
            // empty.
            throw new OtherException("门店ID不能为空");
        }
    }
}
