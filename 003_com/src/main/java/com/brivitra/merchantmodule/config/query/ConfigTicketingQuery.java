/*
 * Builds the receipt configuration shown to a merchant user, after first confirming that the user
 * exists. It takes the first row the ticketing mapper returns and turns its icon into a download
 * address through the upload service. It then attaches a fixed list of payment-status filter
 * options, whose first entry depends on a configuration switch. The combined result is logged as
 * JSON and returned.
 */
package com.brivitra.merchantmodule.config.query;

import com.alibaba.fastjson.JSON;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchantmodule.config.dal.mapper.ConfigTicketingMapper;
import com.brivitra.merchantmodule.config.query.dto.ConfigDTO;
import com.brivitra.merchantmodule.config.query.dto.ConfigTicketingInfoDTO;
import com.brivitra.merchantmodule.domain.configTicketing.model.ConfigTicketingRepository;
import com.brivitra.merchantmodule.domain.merchant.exception.MerchantNotExistsException;
import com.brivitra.payment.query.order.dto.OpenPayStatusDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ConfigTicketingQuery {

    private static final Logger log = Logger.getLogger(ConfigTicketingQuery.class.getName());
    @Autowired
    private ConfigTicketingMapper configTicketingMapper;
    @Autowired
    private MerchantUserRepository merchantUsersRepository;

    @Autowired
    private ConfigTicketingRepository configTicketingRepository;
    
    @Autowired
    private MerchantRepository merchantsRepository;

    @Autowired
    private UploadFileService uploadFileService;
    /**
     * Defaults to an empty string, so the extra filter option stays off unless the property is set
     * to exactly "0".
     */
    @Value("${orderExceptionSwitch:}")
    private String orderExceptionSwitch;//为"0"时支付状态筛选项中加入待支付（2）

    /**
     * 小票配置信息
     * @param merchantUserId
     * @return
     */
    public ConfigDTO configTicketingInfo(Long merchantUserId) {
        // The lookup serves only as an existence check; the user object is not used after this
        // guard.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if(merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        ConfigDTO configDTO = new ConfigDTO();
        ConfigTicketingInfoDTO configTicketingInfoDTO = new ConfigTicketingInfoDTO();
        // Only the first row is used; when the list is null or empty, the response carries the
        // blank DTO created above.
        List<ConfigTicketingInfoDTO> configTicketingInfoDTOs = configTicketingMapper.configTicketingInfo();
        if(configTicketingInfoDTOs!=null&&configTicketingInfoDTOs.size()>0){
            // A null first row is replaced by an empty DTO, so the icon handling below never
            // dereferences null.
            configTicketingInfoDTO = configTicketingInfoDTOs.get(0)==null? new ConfigTicketingInfoDTO() : configTicketingInfoDTOs.get(0);
            // An empty icon is kept as an empty string; any other value is replaced by the address
            // the upload service returns for it.
            if(configTicketingInfoDTO == null || "".equals(configTicketingInfoDTO.getIcon()) || configTicketingInfoDTO ==null){
                configTicketingInfoDTO.setIcon("");
            }else{
                configTicketingInfoDTO.setIcon(uploadFileService.getDownloadUrl(configTicketingInfoDTO.getIcon()));
            }
        }
        // With the switch on, the list holds seven options, starting with code 2. With it off, it
        // holds six, starting with code 0, followed by 1, 3, 7, 8 and 9 in that order.
        List<OpenPayStatusDTO> openPayStatusDTOS = new ArrayList<>();
        if("0".equals(orderExceptionSwitch)){
            openPayStatusDTOS.add(new OpenPayStatusDTO("待支付",2));
        }
        openPayStatusDTOS.add(new OpenPayStatusDTO("支付成功",0));
        openPayStatusDTOS.add(new OpenPayStatusDTO("支付失败",1));
        openPayStatusDTOS.add(new OpenPayStatusDTO("退款",3));
        openPayStatusDTOS.add(new OpenPayStatusDTO("冻结中",7));
        openPayStatusDTOS.add(new OpenPayStatusDTO("退款中",8));
        openPayStatusDTOS.add(new OpenPayStatusDTO("退款失败",9));
        configDTO.setConfigPayStatus(openPayStatusDTOS);
        configDTO.setConfigTicketing(configTicketingInfoDTO);
        log.info("小票配置..:"+JSON.toJSONString(configDTO)+"...");
        return configDTO;
    }
}
