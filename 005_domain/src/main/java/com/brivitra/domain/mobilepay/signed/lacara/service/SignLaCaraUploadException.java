/*
 * Error 006105 for a failed remote file upload, with a default or remote error message.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraUploadException extends BaseException {

    public SignLaCaraUploadException (){ super("006105","拉卡拉上传文件异常"); }

    public SignLaCaraUploadException (String msg){ super("006105",msg); }
}
