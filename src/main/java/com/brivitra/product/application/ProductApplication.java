/*
 * Serves as the application layer for product audits, scenic applets and invoices: callers pass
 * ids or command objects, commands are copied by property name into domain models, and the work
 * goes to ProductDomainService. Audit steps instead load a ProductAudit, change its state and
 * write it back through the repository. Most methods run in a transaction that rolls back on any
 * Throwable. submitToAliAudit, verifyAliAppInfo, submitInvoiceAudit and invoiceEnable carry no
 * transactional annotation of their own.
 */
package com.brivitra.product.application;

import com.alipay.api.AlipayApiException;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.application.command.InvoiceEnableCommand;
import com.brivitra.product.application.command.ScenicAppletInfoCommand;
import com.brivitra.product.application.command.SubmitInvoiceAuditCommand;
import com.brivitra.product.application.command.WXAppletPaySwitchUpdateCommand;
import com.brivitra.product.application.result.WxAppletResult;
import com.brivitra.product.domain.model.ProductAudit;
import com.brivitra.product.domain.model.ProductAuditId;
import com.brivitra.product.domain.model.ProductAuditRepository;
import com.brivitra.domain.product.model.ScenicApplet;
import com.brivitra.domain.product.model.ScenicAppletId;
import com.brivitra.domain.product.model.ScenicAppletRepository;
import com.brivitra.product.domain.service.ProductDomainService;
import com.brivitra.product.domain.service.model.InvoiceEnable;
import com.brivitra.product.domain.service.model.ProductCheck;
import com.brivitra.product.domain.service.model.ScenicAppletOperateResult;
import com.brivitra.domain.product.service.model.ScenicAppletSubmitModel;
import com.brivitra.product.domain.service.model.SubmitInvoiceAudit;
import com.brivitra.domain.product.service.model.WxAppletCheckResult;
import com.brivitra.product.exception.ProductOfficialCheckException;
import com.brivitra.product.exception.ProductOperterChenkException;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductApplication {
    @Autowired
    private ProductAuditRepository productAuditRepository;
    @Autowired
    private ProductDomainService productService;
    @Autowired
    private ScenicAppletRepository scenicAppletRepository;

    /**
     * 运营提交
     * 提交申请修改状态为已处理。
     *
     * @param id 产品提交ID
     */
    @Transactional(rollbackFor = Throwable.class)
    public void operterCheck(Long id){
        // Load, change, then update: the state change from checkSubmit persists only because
        // update runs after it in the same transaction.
        try{
            ProductAudit productAudit=productAuditRepository.fromId(new ProductAuditId(id));
            productAudit.checkSubmit();
            productAuditRepository.update(productAudit);
        }catch (Exception e){
            // Any failure in the three steps, including the lookup, reaches callers as
            // ProductOperterChenkException, and the transaction rolls back.
            throw new ProductOperterChenkException();
        }
    }

    /**
     * 管理提交
     *
     * @param productCheck 审核信息
     * @param managerId 管理ID
     */
    @Transactional(rollbackFor = Throwable.class)
    public void officialCheck(ProductCheck productCheck,Long managerId){
        try {
            productService.officialCheck(productCheck, managerId);
        }catch (Exception e){
            // The stack trace is printed before wrapping, so callers see only
            // ProductOfficialCheckException whatever the domain service threw.
            e.printStackTrace();
            throw new ProductOfficialCheckException();
        }

    }

    /**
     * 启用
     *
     * @param id
     */
    @Transactional(rollbackFor = Throwable.class)
    public void enable(Long id){
        // Same load, change and save order as operterCheck, but exceptions propagate unchanged
        // instead of being wrapped.
        ProductAudit productAudit=productAuditRepository.fromId(new ProductAuditId(id));
        productAudit.enable();
        productAuditRepository.update(productAudit);
    }

    @Transactional(rollbackFor = Throwable.class)
    public int wxCheck(Long id){
        return  productService.wxCheck(id);
    }

    @Transactional(rollbackFor = Throwable.class)
    public int invokeRelease(Long id, Integer paySwitch) {
        return productService.invokeRelease(id, paySwitch);
    }


    @Transactional(rollbackFor = Throwable.class)
    public void resetDeploy(Long id){
        productService.resetDeploy(id);
    }

    /**
     * The callback is keyed by the applet's appid rather than an internal id, and the domain
     * service's int result is returned unchanged.
     */
    @Transactional(rollbackFor = Throwable.class)
    public int auditCallback(String appid, boolean success, String reason) {
        return productService.auditCallback(appid, success, reason);
    }

    @Transactional(rollbackFor = Throwable.class)
    public WxAppletResult wxAppletSubmitAudit(Long id) {
        WxAppletCheckResult result= productService.wxAppletSubmitAudit(id);
        WxAppletResult wxAppletResult=new WxAppletResult();
        // copyProperties fills only properties that have matching names and compatible types on
        // both classes; any others keep their defaults in WxAppletResult.
        BeanUtils.copyProperties(result,wxAppletResult);
        return wxAppletResult;
    }

    @Transactional(rollbackFor = Throwable.class)
    public void updatePaySwitch(WXAppletPaySwitchUpdateCommand command) {
        productService.updatePaySwitch(command.getId(),command.getPaySwitch());
    }

    /**
     * 填写信息提交
     * @param command command
     */
    @Transactional(rollbackFor = Throwable.class)
    public void submitAppletInformation(ScenicAppletInfoCommand command){
        // Only merchantId is checked, and it is checked before any copying, so a missing merchant
        // fails with NullPointerException.
        Objects.requireNonNull(command.getMerchantId());
        ScenicAppletSubmitModel model = new ScenicAppletSubmitModel();
        BeanUtils.copyProperties(command,model);
        // These three values are set after copyProperties, so they override anything of the same
        // name copied from the command.
        model.setAppCategoryIds("107209_107423");
        model.setAppVersionDesc("小程序版本描述小程序版本描述小程序版本描述程序版本描述小程序");
        model.setRegionType("LOCATION");
        productService.submitInfo(model);
    }

    /**
     * 创建小程序提交
     * 调用isv创建小程序
     * @param merchantId
     */
    @Transactional(rollbackFor = Throwable.class)
    public void submitToIsvAudit(MerchantId merchantId){
        // Fails fast with NullPointerException before the domain service is reached.
        Objects.requireNonNull(merchantId);
        productService.submitToIsvAudit(merchantId);
    }

    /**
     * 运营打回小程序创建
     * @param scenicAppletId 小程序
     * @param message  拒绝原因
     * @param managerId  操作人
     */
    @Transactional(rollbackFor = Throwable.class)
    public void fctRejectApplet(ScenicAppletId scenicAppletId, String message, ManagerId managerId) {
        // Only the applet id is checked; message and managerId go to the domain service as given,
        // even if null.
        Objects.requireNonNull(scenicAppletId);
        productService.fctRejectApplet(scenicAppletId, message, managerId);
    }

    /**
     * 小程序提交
     * @param scenicAppletId  小程序ID
     * @see ScenicAppletOperateResult
     */
    public void  submitToAliAudit(ScenicAppletId scenicAppletId) throws AlipayApiException {
        // Runs without its own transactional annotation, and the checked AlipayApiException from
        // the Alipay SDK call passes straight to the caller.
        Objects.requireNonNull(scenicAppletId);
        productService.submitToAli(scenicAppletId);
    }

    /**
     * 刷新申请状态
     * @param scenicAppletId
     * @return
     * @see ScenicAppletOperateResult
     */
    @Transactional(rollbackFor = Throwable.class)
    public ScenicAppletOperateResult refreshAliAudit(ScenicAppletId scenicAppletId) throws AlipayApiException {
        Objects.requireNonNull(scenicAppletId);
        return productService.refreshAliAudit(scenicAppletId);
    }

    @Transactional(rollbackFor = Throwable.class)
    public ScenicAppletOperateResult depolyApplet(ScenicAppletId scenicAppletId) throws AlipayApiException{
        // Delegates to deployApplet and returns its result unchanged.
        Objects.requireNonNull(scenicAppletId);
        return productService.deployApplet(scenicAppletId);
    }

    /**
     * 查询小程序是否重名
     * @param appNameCn
     * @param appNameEn
     * @return
     */
    public boolean verifyAliAppInfo(String appNameCn, String appNameEn) {
        ScenicApplet applet = scenicAppletRepository.fromAppName(appNameCn, appNameEn);
        // Returns true when the repository finds no applet for this name pair, so true means the
        // names are free to use.
        return applet == null ? true : false;
    }

    /**
     * 提交发票审核结果
     * @param submitInvoiceAuditCommand
     * @throws Exception
     */
    public void submitInvoiceAudit(SubmitInvoiceAuditCommand submitInvoiceAuditCommand) throws Exception {

        SubmitInvoiceAudit submitInvoiceAudit = new SubmitInvoiceAudit();
        // Manager id, audit id, status and reject reason reach the domain model only where
        // SubmitInvoiceAudit has properties with the same names.
        BeanUtils.copyProperties(submitInvoiceAuditCommand , submitInvoiceAudit);
        productService.submitInvoiceAudit(submitInvoiceAudit);
    }

    /**
     * 发票开通
     * @param invoiceEnableCommand
     * @throws Exception
     */
    public void invoiceEnable(InvoiceEnableCommand invoiceEnableCommand) throws Exception {

        InvoiceEnable invoiceEnable = new InvoiceEnable();
        // Same property-copy conversion as submitInvoiceAudit, here into InvoiceEnable.
        BeanUtils.copyProperties(invoiceEnableCommand,invoiceEnable);
        productService.invoiceEnable(invoiceEnable);
    }
}
