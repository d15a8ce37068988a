/*
 * Handles store creation, editing, shopId changes and status changes for both the merchant
 * operations platform and the open-platform API. Operations-platform methods first resolve the
 * merchant user, both to confirm it exists and to obtain its merchant id. Open-platform methods
 * take the merchant id from the command instead. Name and number validation runs before any Store
 * is built or changed, and the result is written with StoreRepository save (new) or update
 * (existing). Every store needs an apiStoreId: create() produces one, and edits fill it in when it
 * is null or empty.
 */
package com.brivitra.merchant.application;

import com.brivitra.commons.RandomDigital;
import com.brivitra.merchant.application.command.CreateStoreApiCommand;
import com.brivitra.merchant.application.command.CreateStoreCommand;
import com.brivitra.merchant.application.command.EditShopIdCommand;
import com.brivitra.merchant.application.command.EditStoreApiCommand;
import com.brivitra.merchant.application.command.EditStoreCommand;
import com.brivitra.merchant.application.command.EditStoreStatusCommand;
import com.brivitra.merchant.domain.exception.MerchantNotExistsException;
import com.brivitra.merchant.domain.exception.StoreIsNullException;
import com.brivitra.merchant.domain.exception.StoreNameExistingException;
import com.brivitra.merchant.domain.exception.StoreNameIsNullException;
import com.brivitra.merchant.domain.exception.StoreNoExistingException;
import com.brivitra.merchant.domain.exception.StoreNoIsNullException;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.QrcodeId;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional
public class StoreApplication {

    @Autowired
    private MerchantUserRepository merchantUsersRepository;
    @Autowired
    private StoreRepository storeRepository;

    /**
     * 商户运营平台门店创建
     *
     * @param createStoreCommand
     */
    public void storeCreate(CreateStoreCommand createStoreCommand) {
        //检查用户是否存在
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(createStoreCommand.getMerchantUserId()));
        // The lookup happens first, so no store id is generated and nothing is validated for an
        // unknown user.
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        //生成api门店ID值
        String apiStoreId = this.create();
        // 检验门店名称和编号
        this.checkStoreNameAndStoreNo(createStoreCommand.getStoreName(), createStoreCommand.getStoreNo(), new MerchantId(merchantUser.getMerchantId().getId()), null);
        //1.添加进商户门店表
        Store store = new Store(new MerchantId(merchantUser.getMerchantId().getId()),
                createStoreCommand.getStoreNo(),
                createStoreCommand.getStoreName(),
                Store.Status.getStatus(createStoreCommand.getEnable()),
                createStoreCommand.getAddress(),
                createStoreCommand.getProvince(),
                createStoreCommand.getCity(),
                createStoreCommand.getGoodsDescription(),
                createStoreCommand.getPhone(),
                createStoreCommand.getStoreLogo(),
                apiStoreId,
                createStoreCommand.getLongitude(),
                createStoreCommand.getLatitude(),
                createStoreCommand.getAddrNote());
        storeRepository.save(store);
    }

    /**
     * 商户门店编辑
     *
     * @param editStoreCommand
     */
    public void storeEdit(EditStoreCommand editStoreCommand) {
        //检查用户是否存在
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(editStoreCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        // The store is loaded by the command's id. The merchant user is only checked for
        // existence.
        Store store = storeRepository.fromId(new StoreId(editStoreCommand.getId()));
        if (store == null) {
            throw new StoreIsNullException();
        }
        // A store with a null or empty apiStoreId gets a freshly generated one through initStore
        // before the edit is applied.
        if (store.getApiStoreId() == null || "".equals(store.getApiStoreId())) {
            store.initStore(this.create());
        }
        // 检验门店名称和编号
        this.checkStoreNameAndStoreNo(editStoreCommand.getStoreName(), editStoreCommand.getStoreNo(), new MerchantId(merchantUser.getMerchantId().getId()), store.getId());
        store.editStore(editStoreCommand.getStoreName(), editStoreCommand.getStoreNo(),
                Store.Status.getStatus(editStoreCommand.getEnable()),
                editStoreCommand.getAddress(),
                editStoreCommand.getProvince(),
                editStoreCommand.getCity(),
                editStoreCommand.getGoodsDescription(),
                editStoreCommand.getPhone(),
                editStoreCommand.getStoreLogo(),
                editStoreCommand.getQrcodeId() == null ? null : new QrcodeId(editStoreCommand.getQrcodeId()),
                editStoreCommand.getLongitude(),
                editStoreCommand.getLatitude(),
                editStoreCommand.getAddrNote());
        storeRepository.update(store);
    }

    /**
     * 开放平台门店创建
     *
     * @param createStoreApiCommand
     */
    public String storeApiCreate(CreateStoreApiCommand createStoreApiCommand) {
        // 检验门店名称和编号
        this.checkStoreNameAndStoreNo(createStoreApiCommand.getStoreName(), createStoreApiCommand.getStoreNo(), new MerchantId(createStoreApiCommand.getMerchantId()), null);
        //生成api门店ID值
        String apiStoreId = this.create();
        Store store = new Store(new MerchantId(createStoreApiCommand.getMerchantId()),
                createStoreApiCommand.getStoreName(),
                createStoreApiCommand.getStoreNo(),
                createStoreApiCommand.getAddress(),
                createStoreApiCommand.getProvince(),
                createStoreApiCommand.getCity(),
                createStoreApiCommand.getPhone(),
                apiStoreId);
        storeRepository.save(store);
        // The generated apiStoreId is returned so the open-platform caller can refer to the new
        // store.
        return apiStoreId;
    }

    /**
     * Only the name is validated, and only when it is non-empty. The store number is not among the
     * fields this edit passes to editStore.
     */
    public void storeApiEdit(EditStoreApiCommand editStoreApiCommand) {
        Store store = storeRepository.fromId(new StoreId(editStoreApiCommand.getId()));
        if (store == null) {
            throw new StoreIsNullException();
        }
        if (store.getApiStoreId() == null || "".equals(store.getApiStoreId())) {
            store.initStore(this.create());
        }
        if (editStoreApiCommand.getStoreName() != null && !"".equals(editStoreApiCommand.getStoreName())) {
            // This probe Store carries the edited store's id, the command's merchant id and the
            // new name. The repository uses it to look for another store with that name.
            Store checkStore = new Store(store.getId(), new MerchantId(editStoreApiCommand.getMerchantId()), editStoreApiCommand.getStoreName());
            Store checkStoreName = storeRepository.fromStoreNameAndIdNotEqualTo(checkStore);
            if (checkStoreName != null) {
                throw new StoreNameExistingException();
            }
        }
        store.editStore(editStoreApiCommand.getStoreName(),
                editStoreApiCommand.getAddress(),
                editStoreApiCommand.getProvince(),
                editStoreApiCommand.getCity(),
                editStoreApiCommand.getPhone());
        storeRepository.update(store);
    }

    /**
     * 修改门店shopId
     *
     * @param editShopIdCommand
     */
    public void storeEditShopId(EditShopIdCommand editShopIdCommand) {
        //检查用户是否存在
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(editShopIdCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        // A partial Store holding only the store id and shopId goes straight to update, without
        // loading the existing store. Which columns change depends on the repository's update.
        Store store = new Store(new StoreId(editShopIdCommand.getStoreId()), editShopIdCommand.getShopId());
        storeRepository.update(store);

    }


    /**
     * 門店註銷
     *
     * @param editStoreStatusCommand
     */
    public void writeoffStore(EditStoreStatusCommand editStoreStatusCommand) {
        //检查用户是否存在
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(editStoreStatusCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        // A missing store raises StoreIsNullException before writeoffStore changes any state.
        Store store = storeRepository.fromId(new StoreId(editStoreStatusCommand.getId()));
        if (store == null) {
            throw new StoreIsNullException();
        }
        // The state change is made on the loaded aggregate and then persisted with update.
        store.writeoffStore();
        storeRepository.update(store);
    }

    /**
     * 門店啟用
     *
     * @param editStoreStatusCommand
     */
    public void enabledStore(EditStoreStatusCommand editStoreStatusCommand) {
        //检查用户是否存在
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(editStoreStatusCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        Store store = storeRepository.fromId(new StoreId(editStoreStatusCommand.getId()));
        if (store == null) {
            throw new StoreIsNullException();
        }
        // This mirrors writeoffStore: the same checks, then enabledStore, then update.
        store.enabledStore();
        storeRepository.update(store);
    }

    /**
     * 检验门店名称与门店编号
     *
     * @param StoreName 门店名称
     * @param StoreNo   门店编号
     * @param MerchantId  商户Id
     * @param StoreId   门店Id
     */
    private void checkStoreNameAndStoreNo(String StoreName, String StoreNo, MerchantId  MerchantId , StoreId StoreId) {
        // The name is checked before the number, so a command missing both reports
        // StoreNameIsNullException.
        if (StoreName == null || "".equals(StoreName)) {
            throw new StoreNameIsNullException();
        }
        if (StoreNo == null || "".equals(StoreNo)) {
            throw new StoreNoIsNullException();
        }
        // The probe Store carries the optional id, the merchant id, the name and the number as
        // lookup criteria.
        Store store = new Store(StoreId, MerchantId, StoreName, StoreNo);
        // With an id, the IdNotEqualTo lookups skip the store itself. Example: if store 7 is
        // renamed to a name store 9 already uses, StoreNameExistingException is thrown; if store 7
        // keeps its own name, the check passes.
        if (StoreId != null) {
            Store checkStoreName = storeRepository.fromStoreNameAndIdNotEqualTo(store);
            if (checkStoreName != null) {
                throw new StoreNameExistingException();
            }
            Store checkStoreNo = storeRepository.fromStoreNoAndIdNotEqualTo(store);
            if (checkStoreNo != null) {
                throw new StoreNoExistingException();
            }
        } else {
            // The name lookup runs first, so a store clashing on both name and number reports the
            // name exception.
            Store checkStoreName = storeRepository.fromStoreName(store);
            if (checkStoreName != null) {
                throw new StoreNameExistingException();
            }
            Store checkStoreNo = storeRepository.fromStoreNo(store);
            if (checkStoreNo != null) {
                throw new StoreNoExistingException();
            }
        }

    }


    /**
     * create api store id
     *
     * @return
     */
    private String create() {
        // The loop repeats until no stored store has the candidate id. The lookup and the later
        // save are separate steps in the caller's transaction.
        String apiStoreId = null;
        Store st = null;
        do {
            //随机生成字符串
            apiStoreId = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + RandomDigital.randomOnlyNumber(10);
            st = storeRepository.fromApiStoreId(apiStoreId);
        } while (st != null);
        return apiStoreId;
    }

}
