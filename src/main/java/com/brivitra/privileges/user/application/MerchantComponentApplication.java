/*
 * Manages merchant components through MerchantComponentRepository. Add and add-child build a new
 * MerchantComponent from command fields, map the index and platform codes through the entity's
 * enums, and stamp both date fields with the current time. Edit loads the component, applies
 * updateInfo and saves it. Delete removes one row, or a row together with its children.
 */
package com.brivitra.privileges.user.application;

import com.brivitra.domain.identityaccess.model.MerchantComponent;
import com.brivitra.domain.identityaccess.model.MerchantComponentId;
import com.brivitra.domain.identityaccess.model.MerchantComponentRepository;
import com.brivitra.privileges.user.application.command.AddMerchantComponentCommand;
import com.brivitra.privileges.user.application.command.AddSonComponentCommand;
import com.brivitra.privileges.user.application.command.EditMerchantComponentCommand;
import com.brivitra.domain.product.model.ProductId;
import com.brivitra.privileges.domain.identityaccess.exception.ComponentNoExitException;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantComponentApplication {

    @Autowired
    private MerchantComponentRepository merchantComponentRepository;


    /**添加组件*/
    public void addComponent(AddMerchantComponentCommand addCommand) {
        // A top-level component gets parent id 0 and type "menu"; its product id is wrapped as
        // given, without the null-to-0 default used in addSonComponent.
        MerchantComponent merchantComponent = new MerchantComponent(
                addCommand.getName(),
                addCommand.getCode(),
                addCommand.getDescription(),
                addCommand.getUrl(),
                addCommand.getState(),
                MerchantComponent.IsIndex.getIndex(addCommand.getIsIndex()),
                addCommand.getMenuSort(),
                MerchantComponent.Plat.getPlat(addCommand.getPlat()),
                new ProductId(addCommand.getProductId()),
                0l,
                new Date(),
                new Date(),
                "menu"
                );
        merchantComponentRepository.save(merchantComponent);
    }

    /**添加下级组件*/
    public void addSonComponent(AddSonComponentCommand addCommand) {
        // A null product id becomes 0, so a child with no product is stored with ProductId(0); the
        // parent id and type come from the command.
        MerchantComponent merchantComponent = new MerchantComponent(
                addCommand.getName(),
                addCommand.getCode(),
                addCommand.getDescription(),
                addCommand.getUrl(),
                addCommand.getState(),
                MerchantComponent.IsIndex.getIndex(addCommand.getIsIndex()),
                addCommand.getMenuSort(),
                MerchantComponent.Plat.getPlat(addCommand.getPlat()),
                new ProductId(addCommand.getProductId() == null ? 0l : addCommand.getProductId()),
                addCommand.getParentId(),
                new Date(),
                new Date(),
                addCommand.getType()
        );
        merchantComponentRepository.save(merchantComponent);
    }

    /**编辑或更新同级组件*/
    public void editComponent(EditMerchantComponentCommand editCommand) {
        //获取原组件
        MerchantComponent merchantComponent = merchantComponentRepository.seletById(new MerchantComponentId(editCommand.getId()));
        // Edits start from the stored record rather than a new object, and a missing id raises
        // ComponentNoExitException before any update.
        if (merchantComponent == null) {
            throw new ComponentNoExitException();
        }
        //更新原组件状态
        merchantComponent.updateInfo(
                editCommand.getName(),
                editCommand.getCode(),
                editCommand.getDescription(),
                editCommand.getUrl(),
                editCommand.getState(),
                MerchantComponent.IsIndex.getIndex(editCommand.getIsIndex()),
                editCommand.getMenuSort(),
                MerchantComponent.Plat.getPlat(editCommand.getPlat()),
                new ProductId(editCommand.getProductId())
        );
        merchantComponentRepository.update(merchantComponent);
    }

    /**
     * 删除组件
     */
    public int deleteComponent(Long id) {
        // Returns the repository's delete count with no existence or child check beforehand.
        return merchantComponentRepository.deleteById(new MerchantComponentId(id));
    }

    /**
     * 删除当前以及当前下级组件
     */
    public int deleteSonAll(Long id) {
        MerchantComponent merchantComponent = merchantComponentRepository.seletById(new MerchantComponentId(id));
        // Children are removed only if the component exists. deleteById runs either way
        // afterwards, so the returned count covers the component row itself, and an unknown id
        // gets no child cleanup.
        if(merchantComponent != null){
            merchantComponentRepository.deleteSonAll(id);
        }
        return merchantComponentRepository.deleteById(new MerchantComponentId(id));
    }
}
