/*
 * Serves read-only user queries. Simple lookups pass straight to the UserDalMapper SQL mapper.
 * Profile, merchant and phone lookups instead load MerchantUser, Merchant or StoreUser objects
 * through their repositories or the UserDalDomainMapper, and build a DTO from them. A merchant
 * user with no store user id is treated as the merchant account itself, while one with a store
 * user id is a store employee; each method picks its data source by that test. Stored file keys
 * for logos and portraits are turned into download URLs through UploadFileService before they are
 * returned.
 */
package com.brivitra.privileges.user.query;

import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.privileges.dal.dto.MerchantUserInfoDTO;
import com.brivitra.privileges.dal.dto.SearchMyDetailsDTO;
import com.brivitra.privileges.dal.mapper.UserDalDomainMapper;
import com.brivitra.privileges.domain.identityaccess.exception.MerchantUserNotExistsException;
import com.brivitra.privileges.domain.identityaccess.exception.UserNameExistException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.privileges.user.query.dal.mapper.UserDalMapper;
import com.brivitra.privileges.user.query.dto.MerchantInfoDTO;
import com.brivitra.privileges.user.query.dto.UserComponentDTO;
import com.brivitra.privileges.user.query.dto.UserComponentListDTO;
import com.brivitra.privileges.user.query.dto.UserFindPhone;
import com.brivitra.privileges.user.query.dto.UserInfoDTO;
import com.brivitra.privileges.user.query.dto.UserLoginInfoDTO;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserQuery {

    @Autowired
    private UserDalMapper userDalMapper;
    @Autowired
    private UserDalDomainMapper userDalDomainMapper;
    @Autowired
    private MerchantUserRepository merchantUsersRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private StoreUserRepository storeUsersRepository;
    @Autowired
    private UploadFileService uploadFileService;


    public List<UserComponentListDTO> selectUserComponentList(Long userId) {
        return userDalMapper.userComponentListByUserId(userId);
    }

    public List<UserComponentDTO> selectUserComponentListForPc(Long userId) {
        return userDalMapper.selectUserComponentListForPc(userId);
    }

    public UserInfoDTO selectUserInfo(Long userId) {
        return userDalMapper.selectUserInfo(userId);
    }

    public UserLoginInfoDTO selectLoginUserInfo(String username) {
        return userDalMapper.selectLoginUserInfo(username);
    }

    public UserFindPhone selectUserPhone(String username) {
        return userDalMapper.getPhoneByUsername(username);
    }

    /**
     * 查询个人信息
     */
    public MerchantUserInfoDTO getMyInfo(Long userId) {

        // The DTO carries both the merchant logo key and the personal portrait key, and which one
        // becomes the shown image depends on whether the user is tied to a store.
        MerchantUserInfoDTO userInfoDTO = this.userDalDomainMapper.getMyInfo(userId);

        // Missing either the store id or the store user id counts as a merchant-level account, so
        // the logo key is used; only when both are present is the portrait used. For example,
        // storeId 5 with storeUserId null still shows the logo.
        if (Objects.equals(userInfoDTO.getStoreId(), null) || Objects.equals(userInfoDTO.getStoreUserId(), null)) {
            userInfoDTO.setMerchantLogoUrl(uploadFileService.getDownloadUrl(userInfoDTO.getLogoUrl()));
        } else {
            userInfoDTO.setMerchantLogoUrl(uploadFileService.getDownloadUrl(userInfoDTO.getPortrait()));
        }

        return userInfoDTO;
    }

    /**
     * 根据用户ID获取商户信息
     */
    public MerchantInfoDTO getMerchantInfo(Long userId) {
        // Fields are copied one by one from the Merchant. Nested values such as contact, address,
        // agent ids and both pay settings are read with no null checks, so each must be present on
        // the loaded merchant.
        MerchantInfoDTO merchantInfoDTO = new MerchantInfoDTO();
        //获取商户用户
        MerchantUser merchantUser = this.merchantUsersRepository.fromId(new MerchantUserId(userId));
        //获取商户
        Merchant merchant = this.merchantRepository.fromId(new MerchantId(merchantUser.getMerchantId().getId()));

        merchantInfoDTO.setId(merchant.getId().getId());
        merchantInfoDTO.setName(merchant.getName());
        merchantInfoDTO.setCategory(merchant.getCategory());
        merchantInfoDTO.setContact(merchant.getContact().getName());
        merchantInfoDTO.setMobilePhone(merchant.getContact().getMobilePhone());
        merchantInfoDTO.setEmail(merchant.getContact().getEmail());

        merchantInfoDTO.setAgentId(merchant.getAgentId().getId());
        merchantInfoDTO.setManagerId(merchant.getManagerId().getId());
        merchantInfoDTO.setPAgentId(merchant.getPAgentId().getId());

        // The raw value field of the status object is narrowed to int for the DTO.
        merchantInfoDTO.setStatus((int) merchant.getStatus().value);

        merchantInfoDTO.setAddress(merchant.getAddress().getAddress());

        merchantInfoDTO.setCustomerServiceId(merchant.getCustomerServiceId().getId());	//客服Id

        //微信信息
        merchantInfoDTO.setSubMchId(merchant.getMerchantWxPay().getSubMchId());
        merchantInfoDTO.setProraraLimit(merchant.getMerchantWxPay().getProraraLimit());

        //商户所在省市
        merchantInfoDTO.setProvince(merchant.getAddress().getProvince());
        merchantInfoDTO.setCity(merchant.getAddress().getCity());

        merchantInfoDTO.setFlagId(merchant.getFlagId());
        merchantInfoDTO.setOpenid(merchant.getOpenId());
        merchantInfoDTO.setCid(merchant.getCId());

        merchantInfoDTO.setGoodsDescription(merchant.getMerchantAliPay().getGoodsDescription());
        merchantInfoDTO.setAppAuthToken(merchant.getMerchantAliPay().getAppAuthToken());
        merchantInfoDTO.setAliProraraLimit(merchant.getMerchantAliPay().getAliProraraLimit());
        // A null or empty logo key leaves logoUrl unset rather than asking for a download URL.
        if(merchant.getLogoUrl() != null && !merchant.getLogoUrl().isEmpty()){
            merchantInfoDTO.setLogoUrl(uploadFileService.getDownloadUrl(merchant.getLogoUrl()));
        }
        return merchantInfoDTO;
    }

    //根据用户账号查用户手机号
    public String getPhoneByUsername(String username){

        // A missing user, merchant or store user all end in the same UserNameExistException, so
        // callers cannot tell which lookup failed.
        MerchantUser merchantUser = this.merchantUsersRepository.fromByUsername(username);
        String mobilePhone = "";
        if(merchantUser == null){
            throw new UserNameExistException();
        }
        // No store user id means a merchant account, whose phone is the merchant contact's mobile;
        // otherwise the store user's own mobile is returned.
        if(Objects.equals(merchantUser.getStoreUserId(), null)){
            Merchant merchant =  this.merchantRepository.fromId(merchantUser.getMerchantId());
            if(merchant == null){
                throw new UserNameExistException();
            }
             mobilePhone = merchant.getContact().getMobilePhone();
        }else{
            StoreUser storeUser = this.storeUsersRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));
            if(storeUser == null){
                throw new UserNameExistException();
            }
             mobilePhone = storeUser.getMobilePhone();
        }


        return mobilePhone;
    }

    //根据用户id查详情
    public SearchMyDetailsDTO searchMyDetails(long userId) {
        // Unlike getPhoneByUsername, a missing user here raises MerchantUserNotExistsException.
        MerchantUser merchantUser = this.merchantUsersRepository.fromId(new MerchantUserId(userId));

        if(merchantUser == null){
            throw new MerchantUserNotExistsException();
        }
        SearchMyDetailsDTO dto = new SearchMyDetailsDTO();
        // The empty DTO created above is always replaced by the mapper result of one branch.
        if(merchantUser.getStoreUserId() == null){
            //商户
            dto = this.userDalDomainMapper.searchMyDetails(merchantUser.getMerchantId().getId());
            // Only the merchant branch sets type 0; for a store employee the type is whatever
            // storeSearchMyDetails filled in.
            dto.setType((byte)0);
        }else{
            //员工
            dto = this.userDalDomainMapper.storeSearchMyDetails(merchantUser.getStoreUserId().getId());
        }

        // A null result from the mapper is returned as is, and a non-empty portrait key is swapped
        // for its download URL.
        if(dto != null && dto.getPortraitUrl() != null && !dto.getPortraitUrl().isEmpty()){
            dto.setPortraitUrl(uploadFileService.getDownloadUrl(dto.getPortraitUrl()));
        }
        return dto;
    }


}
