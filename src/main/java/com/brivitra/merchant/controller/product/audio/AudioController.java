/*
 * Exposes audio-device management under /audio as POST endpoints that take validated JSON bodies.
 * Init, binding a QR code, enable, disable, edit and delete each build a command for
 * AudioApplication, while the detail and binding-info reads build a condition for AudioQuery. A
 * request names a binding by an id wrapped as AudioQrcodeRefId, a QR code by an id wrapped as
 * QrcodeId, or a device by its device number. Every handler answers through ResponseUtils.success,
 * with data only for init, binding and the two reads.
 */
package com.brivitra.merchant.controller.product.audio;

import com.brivitra.audio.application.AudioApplication;
import com.brivitra.audio.application.command.AudioInitCommand;
import com.brivitra.audio.application.command.AudioQrcodeBindingCommand;
import com.brivitra.audio.application.command.AudioQrcodeDeleteCommand;
import com.brivitra.audio.application.command.AudioQrcodeDisableCommand;
import com.brivitra.audio.application.command.AudioQrcodeEditCommand;
import com.brivitra.audio.application.command.AudioQrcodeEnableCommand;
import com.brivitra.audio.application.result.AudioInitResult;
import com.brivitra.audio.application.result.AudioQrcodeBindingResult;
import com.brivitra.commons.BeanUtils;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRefId;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRefRepository;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.request.product.audio.AudioInitRequest;
import com.brivitra.merchant.request.product.audio.AudioQrcodeBindingInfoRequest;
import com.brivitra.merchant.request.product.audio.AudioQrcodeBindingRequest;
import com.brivitra.merchant.request.product.audio.AudioQrcodeDeleteRequest;
import com.brivitra.merchant.request.product.audio.AudioQrcodeDetailRequest;
import com.brivitra.merchant.request.product.audio.AudioQrcodeDisableRequest;
import com.brivitra.merchant.request.product.audio.AudioQrcodeEditRequest;
import com.brivitra.merchant.request.product.audio.AudioQrcodeEnableRequest;
import com.brivitra.merchant.response.product.audio.AudioInitResponse;
import com.brivitra.merchant.response.product.audio.AudioQrcodeBindingInfoResponse;
import com.brivitra.merchant.response.product.audio.AudioQrcodeBindingResponse;
import com.brivitra.merchant.response.product.audio.AudioQrcodeDetailResponse;
import com.brivitra.payment.query.audio.AudioQuery;
import com.brivitra.payment.query.audio.condition.AudioQrcodeBindingInfoCondition;
import com.brivitra.payment.query.audio.condition.AudioQrcodeDetailCondition;
import com.brivitra.payment.query.audio.dto.AudioQrcodeBindingInfoDTO;
import com.brivitra.payment.query.audio.dto.AudioQrcodeDetailDTO;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 音箱管理Controller
 */
@RestController
@RequestMapping("/audio")
public class AudioController {

    private static final Logger log = Logger.getLogger(AudioController.class);

    private final AudioApplication audioApplication;

    private final AudioQuery audioQuery;

    private final AudioQrcodeRefRepository audioQrcodeRefRepository;

    /**
     * Constructor injection sets the three collaborators once as final fields, so the controller
     * keeps no per-request state of its own.
     */
    @Autowired
    public AudioController(AudioApplication audioApplication, AudioQuery audioQuery, AudioQrcodeRefRepository audioQrcodeRefRepository) {
        this.audioApplication = audioApplication;
        this.audioQuery = audioQuery;
        this.audioQrcodeRefRepository = audioQrcodeRefRepository;
    }

    /**
     * 音箱初始化
     * @param request
     * @return com.brivitra.merchant.response.product.audio.AudioInitResponse
     */
    @RequestMapping(value = "/init",method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Response audioInit(@Validated @RequestBody AudioInitRequest request){
        // audioInit is the only handler here without @Login and @Permissions markers. Request
        // fields are bean-copied into the command, and the result is copied back into an
        // AudioInitResponse.
        AudioInitCommand command = new AudioInitCommand();
        BeanUtils.convertBean(request,command);
        AudioInitResult result = audioApplication.audioInit(command);
        AudioInitResponse response = new AudioInitResponse();
        BeanUtils.convertBean(result,response);
        return ResponseUtils.success(response);
    }

    /**
     * 音箱二维码绑定
     * @param request
     * @return com.brivitra.merchant.response.product.audio.AudioQrcodeBindingResponse
     */
    @Login
    @Permissions(value = "50501")
    @RequestMapping(value = "/qrcode/binding",method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Response audioQrcodeBinding(@Validated @RequestBody AudioQrcodeBindingRequest request){
        AudioQrcodeBindingCommand command = new AudioQrcodeBindingCommand();
        // The callback fills qrcodeId by wrapping the request's raw QR code id in a QrcodeId,
        // since the command's setter takes the typed id.
        BeanUtils.convertBean(request,command,((req,cod) -> {cod.setQrcodeId(new QrcodeId(req.getQrcodeId()));}));
        AudioQrcodeBindingResult result = audioApplication.audioQrcodeBinding(command);
        AudioQrcodeBindingResponse response = new AudioQrcodeBindingResponse();
        // Only the id inside the returned AudioQrcodeRefId is sent back. It is the value that
        // enable, disable, edit and delete requests pass in again, each wrapping it as
        // AudioQrcodeRefId.
        response.setId(result.getAudioQrcodeRefId().getId());
        return ResponseUtils.success(response);
    }

    /**
     * 开启二维码播報
     * @param request
     * @return com.brivitra.commons.response.Response
     */
    @Login
    @Permissions(value = "50502")
    @RequestMapping(value = "/qrcode/enable",method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Response audioQrcodeEnable(@Validated @RequestBody AudioQrcodeEnableRequest request){
        AudioQrcodeEnableCommand command = new AudioQrcodeEnableCommand();
        // Enable and disable differ only in the command class and the application method they
        // call. Both need nothing from the request except the binding id.
        command.setAudioQrcodeRefId(new AudioQrcodeRefId(request.getId()));
        audioApplication.audioQrcodeEnable(command);
        return ResponseUtils.success();
    }

    /**
     * 关闭二维码播报
     * @param request
     * @return com.brivitra.commons.response.Response
     */
    @Login
    @Permissions(value = "50503")
    @RequestMapping(value = "/qrcode/disable",method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Response audioQrcodeDisable(@Validated @RequestBody AudioQrcodeDisableRequest request){
        AudioQrcodeDisableCommand command = new AudioQrcodeDisableCommand();
        command.setAudioQrcodeRefId(new AudioQrcodeRefId(request.getId()));
        audioApplication.audioQrcodeDisable(command);
        return ResponseUtils.success();
    }

    /**
     * 编辑音箱
     * @param request
     * @return com.brivitra.commons.response.Response
     */
    @Login
    @Permissions(value = "50504")
    @RequestMapping(value = "/qrcode/edit",method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Response audioQrcodeEdit(@Validated @RequestBody AudioQrcodeEditRequest request){
        AudioQrcodeEditCommand command = new AudioQrcodeEditCommand();
        command.setAudioQrcodeRefId(new AudioQrcodeRefId(request.getId()));
        // Besides the binding id, only the device number is taken from the edit request, so the
        // command carries nothing else from it.
        command.setDeviceNum(request.getDeviceNum());
        audioApplication.audioQrcodeEdit(command);
        return ResponseUtils.success();
    }

    /**
     * 查询二维码绑定情况
     * @param request
     * @return com.brivitra.commons.response.Response
     */
    @Login
    @Permissions(value = "50505")
    @RequestMapping(value = "/qrcode/detail",method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Response audioQrcodeDetail(@Validated @RequestBody AudioQrcodeDetailRequest request){
        AudioQrcodeDetailCondition condition = new AudioQrcodeDetailCondition();
        condition.setQrcodeId(new QrcodeId(request.getQrcodeId()));
        // This read looks up the binding by QR code id, whereas the binding-info read below looks
        // it up by device number.
        AudioQrcodeDetailDTO dto = audioQuery.audioQrcodeDetail(condition);
        AudioQrcodeDetailResponse response = null;
        // A null DTO gives success with null data instead of an empty AudioQrcodeDetailResponse.
        if (dto != null) {
            response = new AudioQrcodeDetailResponse();
            BeanUtils.convertBean(dto,response);
        }
        return ResponseUtils.success(response);
    }

    /**
     * 查询音箱绑定信息
     * @param request
     * @return com.brivitra.commons.response.Response
     */
    @Login
    @Permissions(value = "50506")
    @RequestMapping(value = "/qrcode/binding-info",method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Response audioQrcodeBindingInfo(@Validated @RequestBody AudioQrcodeBindingInfoRequest request){
        AudioQrcodeBindingInfoCondition condition = new AudioQrcodeBindingInfoCondition();
        condition.setDeviceNum(request.getDeviceNum());
        // Unlike the detail read, this one has no null check, so an AudioQrcodeBindingInfoResponse
        // is always created and the DTO is copied into it.
        AudioQrcodeBindingInfoDTO dto = audioQuery.audioQrcodeBingdingInfo(condition);
        AudioQrcodeBindingInfoResponse response = new AudioQrcodeBindingInfoResponse();
        BeanUtils.convertBean(dto,response);
        return ResponseUtils.success(response);
    }

    /**
     * 删除二维码
     * @param request
     * @return com.brivitra.commons.response.Response
     */
    @Login
    @Permissions(value = "50507")
    @RequestMapping(value = "/qrcode/delete",method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Response audioQrcodeDelete(@Validated @RequestBody AudioQrcodeDeleteRequest request){
        AudioQrcodeDeleteCommand command = new AudioQrcodeDeleteCommand();
        // Deletion names the binding by its id, the same way as enable, disable and edit.
        command.setAudioQrcodeRefId(new AudioQrcodeRefId(request.getId()));
        audioApplication.audioQrcodeDelete(command);
        return ResponseUtils.success();
    }

}
