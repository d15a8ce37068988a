/*
 * Read side of extend-application management. Both methods first require the requesting merchant
 * user to exist. Each then uses the mapper's total count to decide whether to query rows, and
 * replaces each non-empty stored picture value with a download URL from UploadFileService.
 * queryByPage returns the count with one page of items, while queryAllApp returns every
 * application or throws when the count is zero.
 */
package com.brivitra.merchantmodule.extendapplication.query;

import com.brivitra.domain.payment.execption.OtherException;
import com.brivitra.merchantmodule.extendapplication.dal.mapper.ExtendApplicationDalMapper;
import com.brivitra.merchantmodule.extendapplication.query.condition.ExtendApplicationCondition;
import com.brivitra.merchantmodule.extendapplication.query.dto.ExtendApplicationDTO;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.privileges.domain.identityaccess.exception.MerchantUserNotExistsException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 扩展应用管理查询模块
 */
@Component
public class ExtendApplicationQuery {


    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private ExtendApplicationDalMapper extendApplicationDalMapper;

    /**
     * Converts stored picture values into download URLs before the DTOs are returned.
     */
    @Autowired
    private UploadFileService uploadFileService;

    /**
     * 根据条件分页查询扩展应用列表
     * @param extendApplicationCondition 扩展应用中用户查询的条件
     * @return 自定义扩展应用对象
     */
    public  PagingResult<ExtendApplicationDTO>queryByPage( final ExtendApplicationCondition extendApplicationCondition) {
        // The user is only checked for existence; nothing from it filters the results.
        MerchantUser user = this.merchantUserRepository.
                fromId(new MerchantUserId(extendApplicationCondition.getMerchantUserId()));
        if(user==null){
            throw new MerchantUserNotExistsException();
        }
        PagingResult<ExtendApplicationDTO>   pagingResult= new PagingResult<>();
        // findCount takes no condition, so the reported total counts all applications regardless
        // of the page filter.
        Integer intCount= extendApplicationDalMapper.findCount();
        if(intCount>0){
                List<ExtendApplicationDTO> dtos = this.extendApplicationDalMapper.findAppByPage(extendApplicationCondition);
                // A null or empty page is still placed in the result unchanged, with the nonzero
                // total.
                if(dtos!=null && dtos.size()>0){
                    dtos.forEach(dto -> {
                        if(StringUtils.isNotEmpty(dto.getApplicationPicture())){
                            // Overwrites the field in place, so the returned DTO holds the URL
                            // rather than the stored value.
                            dto.setApplicationPicture(this.uploadFileService.getDownloadUrl(dto.getApplicationPicture()));
                        }
                    });
                }
                // Example: a count of 25 with a page of 10 rows gives total 25 and those 10 items.
                pagingResult.setTotal(intCount);
                pagingResult.setItems(dtos);
        }else{
            // A zero count skips the page query and returns an empty list, not null.
            List<ExtendApplicationDTO>  list = new ArrayList<>();
            pagingResult.setTotal(intCount);
            pagingResult.setItems(list);
        }

        return pagingResult;
    }

    /**
     *
     * 获取全部应用
     * @param extendApplicationCondition 扩展应用中用户查询的条件
     * @return 自定义扩展应用对象
     */
    public List<ExtendApplicationDTO> queryAllApp(final ExtendApplicationCondition extendApplicationCondition){
        MerchantUser user = this.merchantUserRepository.
                fromId(new MerchantUserId(extendApplicationCondition.getMerchantUserId()));
        if(user==null){
            throw new MerchantUserNotExistsException();
        }
        List<ExtendApplicationDTO> dtos = new ArrayList<>();
        Integer intCount= extendApplicationDalMapper.findCount();
        if(intCount>0){
            // No condition is passed, so all applications are returned in one list.
            List<ExtendApplicationDTO> apps = this.extendApplicationDalMapper.findApp();
            // Count was positive but no rows came back; an empty list is returned rather than the
            // exception below.
            if(apps == null || apps.size()==0){
                return dtos;
            }
            apps.forEach(app -> {
                if(StringUtils.isNotEmpty(app.getApplicationPicture())){
                    app.setApplicationPicture(this.uploadFileService.getDownloadUrl(app.getApplicationPicture()));
                }
                dtos.add(app);
            });
            return dtos;
        }else{
            // Unlike queryByPage, a zero count here is treated as an error instead of an empty
            // result.
            throw new OtherException("开放应用不存在");
        }
    }




}
