/*
 * Pulls a WeChat official account's news materials through the WeChat material API and mirrors
 * them into local tables. refreshNews gets an access token from WxPublicMenuService.checkPublic,
 * then getMaterials fetches every page of news items. Each item is matched against stored material
 * rows by media id and account id, and is then either inserted or has its detail rows upserted.
 * For each newly saved detail, saveWxOssImageRelation downloads the cover image once per account
 * and media id and records the OSS id returned by UploadFileService. The same token is used for
 * every remote call of one refresh.
 */
package com.brivitra.domain.wxPublicMaterial.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivitra.domain.wxOssImageRelation.model.WxOssImageRelation;
import com.brivitra.domain.wxOssImageRelation.model.WxOssImageRelationRepository;
import com.brivitra.domain.wxPublicMaterial.model.WxPublicMaterial;
import com.brivitra.domain.wxPublicMaterial.model.WxPublicMaterialRepository;
import com.brivitra.domain.wxPublicMaterial.service.model.RefreshNews;
import com.brivitra.domain.wxPublicMaterialDetail.model.WxPublicMaterialDetail;
import com.brivitra.domain.wxPublicMaterialDetail.model.WxPublicMaterialDetailRepository;
import com.brivitra.domain.wxPublicMenu.service.WxPublicMenuService;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public.MaterialInfo;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public.WxPublicMaterials;
import com.brivitra.partner.platform.dao.InWXPublicMaterialMapper;
import com.brivitra.partner.platform.model.InWXPublicMaterial;
import com.brivitra.partner.platform.model.InWXPublicMaterialExample;
import com.brivinia.merchant.common.HttpService;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class WxPublicMaterialService {
    private static final Logger log= LoggerFactory.getLogger(WxPublicMaterialService.class);
    @Autowired
    private WxPublicMaterialRepository wxPublicMaterialRepositor;
    @Autowired
    private WxPublicMaterialDetailRepository wxPublicMaterialDetailRepository;
    @Autowired
    private WxPublicMenuService wxPublicMenuService;
    @Autowired
    private InWXPublicMaterialMapper inWXPublicMaterialMapper;
    @Autowired
    private WxOssImageRelationRepository wxOssImageRelationRepository;
    @Autowired
    private UploadFileService uploadFileService;
    //获取素材总数URL接口
    @Value("${wx.api.domain}/cgi-bin/material/get_materialcount?access_token=")
    private String getMaterialTotalUrl;
    //获取素材列表URL接口
    @Value("${wx.api.domain}/cgi-bin/material/batchget_material?access_token=")
    private String getMaterialUrl;
    //获取永久素材URL接口
    @Value("${wx.api.domain}/cgi-bin/material/get_material?access_token=")
    private String getForeverMaterialUrl;
    /**
     *根据商家获取公众号所有图文消息并同步到系统
     *
     * @param refreshNews
     */
    public void refreshNews(RefreshNews refreshNews) throws Exception{
        //获取access_token
        String token = wxPublicMenuService.checkPublic(refreshNews.getId(), refreshNews.getMerchantId());
        //获取素材数据
        List<WxPublicMaterials> publicMaterials=getMaterials(token);
        //将素材数据更新到系统
        for (WxPublicMaterials material : publicMaterials) {
            // Each remote material is handled according to how many local material rows share its
            // media id and account id: exactly one, none, or several.
            String mediaId=material.getMedia_id();
             //判断是否为系统商家的数据
            InWXPublicMaterialExample agentWXPublicMaterialCriteria=new InWXPublicMaterialExample();
            // The refreshNews id serves as the account key here, the same value later wrapped in
            // WxPublicUserInfoId when new rows are saved.
            agentWXPublicMaterialCriteria.createCriteria().andMediaIdEqualTo(mediaId).andPublicUserIdEqualTo(refreshNews.getId());
            List<InWXPublicMaterial> agentWXPublicMaterials= inWXPublicMaterialMapper.selectByExample(agentWXPublicMaterialCriteria);
            // With exactly one stored material, only its detail rows are synced. The material row
            // itself, including its update time, is left unchanged.
            if(agentWXPublicMaterials!=null&&agentWXPublicMaterials.size()==1){
                //根据mediaId/title查询是否已经更新过
                for(MaterialInfo info:material.getContent().getNews_item()){
                    // The lookup probe carries only mediaId, title and cover media id, so these
                    // are all infoByConditions can use to decide whether the item is already
                    // stored.
                    WxPublicMaterialDetail wxPublicMaterialDetail= wxPublicMaterialDetailRepository.infoByConditions(new WxPublicMaterialDetail(mediaId,info.getTitle(),info.getThumb_media_id()));
                    // Only newly saved details trigger the cover image relation; the update branch
                    // below never downloads an image.
                    if(wxPublicMaterialDetail==null){
                        //没有添加过新增
                        wxPublicMaterialDetailRepository.save(new WxPublicMaterialDetail(mediaId, info.getTitle()
                                , info.getThumb_media_id(), info.getShow_cover_pic(), info.getAuthor(), info.getDigest()
                                , info.getContent_source_url(), info.getUrl(),info.getThumb_url(), "1",material.getContent().getUpdate_time() ,info.getContent()));
                        //微信与oss图片对应关系更新
                        saveWxOssImageRelation(refreshNews.getId(),info.getThumb_media_id(),token);
                    }else{
                        //添加过更新
                        WxPublicMaterialDetail publicMaterialDetail=new WxPublicMaterialDetail(mediaId, info.getTitle()
                                , info.getThumb_media_id(), info.getShow_cover_pic(), info.getAuthor(), info.getDigest()
                                , info.getContent_source_url(), info.getUrl(),info.getThumb_url(), "1",material.getContent().getUpdate_time() ,info.getContent());
                        // The replacement detail takes the stored row's id, so update overwrites
                        // that row instead of adding one.
                        publicMaterialDetail.setId(wxPublicMaterialDetail.getId());
                        wxPublicMaterialDetailRepository.update(publicMaterialDetail);
                    }


                }

            }else{
                // A null or empty result means the material and all its news items are new. Two or
                // more rows fall to the else branch and are only logged, so such materials are
                // never synced.
                if(agentWXPublicMaterials==null||agentWXPublicMaterials.size()==0) {
                    //新增material
                    WxPublicMaterial wxPublicMaterial=new WxPublicMaterial(mediaId,new WxPublicUserInfoId(refreshNews.getId()),"1");
                    // The material is saved first. The detail rows below are linked to it only by
                    // mediaId, not by its id.
                    wxPublicMaterialRepositor.save(wxPublicMaterial);
                    //新增material_detail
                    for(MaterialInfo materialInfo:material.getContent().getNews_item()){

                        WxPublicMaterialDetail wxPublicMaterialDetail=new WxPublicMaterialDetail(mediaId,materialInfo.getTitle(),materialInfo.getThumb_media_id(),materialInfo.getShow_cover_pic()
                                ,materialInfo.getAuthor(),materialInfo.getDigest(),materialInfo.getContent_source_url(),materialInfo.getUrl(),materialInfo.getThumb_url(),"1",material.getContent().getUpdate_time() ,materialInfo.getContent());
                        wxPublicMaterialDetailRepository.save(wxPublicMaterialDetail);
                        //微信与oss图片对应关系更新
                        saveWxOssImageRelation(refreshNews.getId(),materialInfo.getThumb_media_id(),token);
                    }
                }else{
                    // Logged at debug level and otherwise skipped; the loop moves on to the next
                    // material.
                    log.debug("图文消息数据更新异常，异常数据mediaId："+mediaId);
                }
            }

        }
     
    }
    //更新微信与oss图片对应关系
    private void saveWxOssImageRelation(Long wxPublicUserInfoId,String mediaId,String token)throws Exception{
        //根据mediaId和公众号id查询
        WxOssImageRelation wxOssImageRelation=wxOssImageRelationRepository.infoByMediaIdAndPublicUserId(new WxOssImageRelation(new WxPublicUserInfoId(wxPublicUserInfoId),mediaId));
        // A relation already stored for this account and cover media id means the image was copied
        // before, so nothing is downloaded again. Otherwise the WeChat response stream goes
        // straight to the upload under the fixed name wxMaterial.jpg, and the returned OSS id is
        // saved with fresh timestamps.
        if(wxOssImageRelation==null){
            //下载微信图片
            InputStream inputStream=downLoadForeverImageFromWX(mediaId,token);
            //上传阿里oss
            String ossImageId=uploadFileService.uploadFile(inputStream,"wxMaterial.jpg");
            //保存对应关系
            wxOssImageRelationRepository.save(new WxOssImageRelation(new WxPublicUserInfoId(wxPublicUserInfoId),mediaId,ossImageId));
        }
    }
    //获取素材列表
    public List<WxPublicMaterials> getMaterials(String token)throws Exception  {
        //获取素材总数
        String num=HttpService.sendPost(getMaterialTotalUrl+token,null);
        //解析拿到图文消息总数
        Map<String, Object> mapNum= JSON.parseObject(num,Map.class);
        //处理结果
        List<WxPublicMaterials> materials=new ArrayList<>();
        //页数(每次获取20条)
        double newsCount=Math.ceil(Double.parseDouble(mapNum.get("news_count").toString())/20);
        //循环获取素材数据
        for(int i=0;i<newsCount;i++){
            // Pages are fetched 20 at a time: news_count is divided by 20 and rounded up. For
            // example, 45 items give ceil(2.25) = 3 pages at offsets 0, 20 and 40, while a count
            // of 0 sends no request and returns an empty list.
            Map<String, Object> map=new HashMap<>();
            map.put("type","news");
            // offset advances by the page size; count is sent as the string 20, while offset is
            // sent as a number.
            map.put("offset",i*20);
            map.put("count","20");
            String mapString=JSON.toJSONString(map);
            String result=HttpService.sendPost(getMaterialUrl+token,mapString);
            Map<String, Object> info=JSON.parseObject(result,Map.class);
            // Each page's item array becomes WxPublicMaterials objects. A response without an item
            // key makes get return null, and the toString call then throws.
            List<WxPublicMaterials> material=JSON.parseArray(info.get("item").toString(),WxPublicMaterials.class);
            // A new formatter for each page keeps SimpleDateFormat, which is not thread-safe,
            // local to this call.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for(WxPublicMaterials wxPublicMaterials:material){
                //更新时间
                long updateTime=wxPublicMaterials.getContent().getUpdate_time().getTime()*1000;
                // The code treats getTime() of the deserialized Date as seconds and multiplies it
                // by 1000, so 1500000000 becomes 1500000000000 ms. Formatting and reparsing at
                // second precision in the default time zone keeps the same second.
                wxPublicMaterials.getContent().setUpdate_time( simpleDateFormat.parse(simpleDateFormat.format(updateTime)));
                //创建时间
                long createTime=wxPublicMaterials.getContent().getCreate_time().getTime()*1000;
                // Create time gets the same seconds-to-milliseconds conversion as update time.
                wxPublicMaterials.getContent().setCreate_time(simpleDateFormat.parse(simpleDateFormat.format(createTime)));
                materials.add(wxPublicMaterials);
            }
        }
        return materials;
    }
    /**
     * 永久图片素材二进制下载
     *
     * @param mediaId
     * @param accessToken
     * @throws Exception
     */
    public InputStream downLoadForeverImageFromWX(String mediaId, String accessToken) throws Exception{
        // The access token goes in the URL and the media id in the JSON body. Because output is
        // enabled, HttpURLConnection sends the request as a POST.
        String filePath = getForeverMaterialUrl + accessToken;
        PrintWriter out = null;
        //参数URL
        URL realUrl = new URL(filePath);
        // 打开和URL之间的连接
        URLConnection conn = realUrl.openConnection();
        // 设置通用的请求属性
        conn.setConnectTimeout(5 * 1000);
        // Headers accept any content type and ask for a kept-alive connection.
        conn.setRequestProperty("accept", "*/*");
        conn.setRequestProperty("connection", "Keep-Alive");
        conn.setRequestProperty("user-agent","Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        // Output must be enabled before getOutputStream is called, or that call throws.
        conn.setDoOutput(true);
        conn.setDoInput(true);
        //设置参数
        out = new PrintWriter(conn.getOutputStream());
        Map<String,Object> map=new HashMap<>();
        map.put("media_id",mediaId);
        // The body is a fastjson object with the single key media_id.
        out.print(JSON.toJSONString(map));
        // flush输出流的缓冲
        out.flush();
        // The response stream is returned open and unread. The caller uploads it directly, so
        // whatever body WeChat returns is what gets stored.
        return conn.getInputStream();
    }
}
