/*
 * Serves update data to POS devices from configured properties. A version check reports the newest
 * version and the byte size of its file. A download call returns one byte range of that file,
 * Base64-encoded, but only when the newest version is named. A separate DM68 check returns an
 * update address. The only test throughout is string equality against the configured version: a
 * match means no update for the check calls, while the download requires a match.
 */
package com.brivitra.merchantmodule.config.query;

import com.brivitra.merchantmodule.config.query.condition.PosDeviceUpdateCondition;
import com.brivitra.merchantmodule.config.query.condition.PosDeviceVersionCondition;
import com.brivitra.merchantmodule.config.query.dto.PosDeviceUpdateDTO;
import com.brivitra.merchantmodule.config.query.dto.PosDeviceVersionDTO;
import com.brivitra.merchantmodule.domain.posDevice.exception.PosDeviceException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.util.Base64;

@Component
public class PosDeviceQuery {

  private static final Logger log = Logger.getLogger(PosDeviceQuery.class.getName());
  @Value("${pos.deviceFile:}")
  private String deviceFile;//设备最新版本文件路径
  @Value("${pos.deviceVersion:}")
  private String deviceVersion;//设备最新版本编号
  @Value("${pos.deviceType:}")
  private String deviceType;//设备类型
  @Value("${xlf.dm68.version.num:}")
  private String xlfDm68VersionNum;//DM68最新版本号
  @Value("${xlf.dm68.update.file:}")
  private String xlfDm68UpdateFile;//DM68最新更新包下载地址

  /**
   * pos查询版本信息
   * @return
   */
  public PosDeviceVersionDTO deviceVersion(PosDeviceVersionCondition condition) throws Exception {
    PosDeviceVersionDTO versionInfoDTO = new PosDeviceVersionDTO();
    // Any version that differs from the configured one is offered the update, whether older or
    // newer. With "2.1" configured, a device sending "2.0" receives "2.1" and the file size.
    if(deviceVersion.equals(condition.getDeviceVersion())){
      throw new PosDeviceException("10002","未找到最新的版本");
    }
    versionInfoDTO.setFileTotal(getFileSize(deviceFile));
    versionInfoDTO.setNewVersion(deviceVersion);
    return versionInfoDTO;
  }
  /**
   * pos版本更新
   * @param condition
   * @return
   */
  public PosDeviceUpdateDTO deviceUpdate(PosDeviceUpdateCondition condition) {
    PosDeviceUpdateDTO updateDTO = new PosDeviceUpdateDTO();
    // Each call downloads the whole file again and then slices out the requested range.
    if(deviceVersion.equals(condition.getNewVersion())){
      String base = getFileStrFromUrl(deviceFile,condition.getOffset(),condition.getLength());
      updateDTO.setByteDate(base);
      return updateDTO;
    }else {
      throw new PosDeviceException("10003","未找到匹配的版本");
    }
  }

  /**
   * 从url路径获取文件转成Base64
   * @param fileUrl
   * @return
   */
  public String getFileStrFromUrl(String fileUrl,int off,int len){
    URL url = null;
    InputStream inStream = null;
    Base64.Encoder encoder = Base64.getEncoder();
    byte[] streamByte;
    try {
      url = new URL(fileUrl);
      URLConnection conn = url.openConnection();
      // Only the connect phase is bounded, to 5 seconds; reading uses the connection's own
      // settings.
      conn.setConnectTimeout(5 * 1000);
      conn.setUseCaches(false);//不使用缓存
      conn.setDoInput(true);
      inStream = conn.getInputStream();
      streamByte = readStream(inStream);
    } catch (Exception e) {
      e.printStackTrace();
      throw new PosDeviceException("10001","系统异常");
    } finally {
      if (inStream != null) {
        try {
          inStream.close();
        } catch (Exception ignored) {
        }
      }
    }
    // The slice is taken outside the try block, so range errors escape unwrapped. For example, off
    // 1024 and len 512 yield 512 bytes, which encode to 684 Base64 characters.
    return encoder.encodeToString(subBytes(streamByte,off,len));
  }

  /**
   * 获取某文件的大小  单位是byte
   * @param fileUrl
   * @return
   * @throws Exception
   */
  private Integer getFileSize(String fileUrl) throws Exception {
    URL url = new URL(fileUrl);
    URLConnection conn = url.openConnection();
    // URLConnection returns -1 when the length is not known, and that value is passed on as the
    // file total.
    Integer size = conn.getContentLength();
    conn.getInputStream().close();
    return size;
  }

  /**
   *
   * @param data 完整数组
   * @param off 开始下标
   * @param len 截取长度
   * @return
   */
  public byte[] subBytes(byte[] data, int off, int len) {
    // Requires 0 <= off and off + len <= data.length. A range past the end throws
    // ArrayIndexOutOfBoundsException, and a negative len throws NegativeArraySizeException.
    byte[] bs = new byte[len];
    for (int i = off; i < off+len; i++) {
      bs[i - off] = data[i];
    }
    return bs;
  }
  /**
   * 读取流
   * @param inStream
   * @return 字节数组
   * @throws Exception
   */
  public byte[] readStream(InputStream inStream) throws Exception{
    ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
    // available() may be 0 for network streams; a zero-length buffer would never reach EOF
    byte[] buffer = new byte[Math.max(inStream.available(), 1024)];
    int len = -1;
    // Writes only the bytes each read actually returned, until end of stream.
    while((len = inStream.read(buffer)) != -1){
      outSteam.write(buffer, 0, len);
    }
    outSteam.close();
    // Closes the input stream itself, so callers get it back already closed.
    inStream.close();
    return outSteam.toByteArray();
  }


  /**
   * DM68设备更新
   * @param version 当前版本号
   * @return
   */
  public String xlfUpdate(String version) {
    // A null or empty version is refused just like a version that already matches, both with code
    // 10002. Only a different, non-empty version receives the configured address.
    if(StringUtils.isEmpty(version) || Objects.equals(xlfDm68VersionNum,version)){
      throw new PosDeviceException("10002","未找到最新的版本");
    }
    return xlfDm68UpdateFile;
  }
}
