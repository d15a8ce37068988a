/*
 * Converts material articles between the domain WxPublicMaterialDetail and
 * InWXPublicMaterialDetail rows through one injected mapper. Both reads pass their row through
 * wrap, which rebuilds the domain object from row fields and attaches the row id, so no match
 * gives null. save and update copy same-named properties with BeanUtils and handle the id on their
 * own, because the domain id is a WxPublicMaterialDetailId wrapper. A detail gets its id from save
 * or a read, and update needs that id.
 */
package com.brivitra.domain.wxPublicMaterialDetail.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InWXPublicMaterialDetailMapper;
import com.brivitra.partner.platform.model.InWXPublicMaterialDetail;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 图文素材文章仓储:WxPublicMaterialDetail 与 in_wx_public_material_detail 行互转
 */
@Component
public class WxPublicMaterialDetailRepository implements Repository<WxPublicMaterialDetail, WxPublicMaterialDetailId> {

    @Autowired
    private InWXPublicMaterialDetailMapper inWXPublicMaterialDetailMapper;

    @Override
    public WxPublicMaterialDetail fromId(WxPublicMaterialDetailId id) {
        return wrap(inWXPublicMaterialDetailMapper.selectByPrimaryKey(id.getId()));
    }

    /**
     * 同一素材下标题与封面相同的文章
     */
    public WxPublicMaterialDetail infoByConditions(WxPublicMaterialDetail detail) {
        // Only mediaId, title and thumbMediaId are read from the argument, so a detail with no id
        // works as a search probe.
        return wrap(inWXPublicMaterialDetailMapper.selectByConditions(detail.getMediaId(), detail.getTitle(), detail.getThumbMediaId()));
    }

    @Override
    public void save(WxPublicMaterialDetail detail) {
        InWXPublicMaterialDetail in = new InWXPublicMaterialDetail();
        BeanUtils.copyProperties(detail, in);
        inWXPublicMaterialDetailMapper.insertSelective(in);
        // The row id read back after the insert is what later update calls on this same detail key
        // on.
        detail.setId(new WxPublicMaterialDetailId(in.getId()));
    }

    @Override
    public void update(WxPublicMaterialDetail detail) {
        InWXPublicMaterialDetail in = new InWXPublicMaterialDetail();
        BeanUtils.copyProperties(detail, in);
        // The detail must already carry an id from save, fromId or infoByConditions; otherwise
        // detail.getId() is null and this line throws NullPointerException.
        in.setId(detail.getId().getId());
        // Null properties are skipped, so fields left unset keep their stored column values.
        inWXPublicMaterialDetailMapper.updateByPrimaryKeySelective(in);
    }

    private WxPublicMaterialDetail wrap(InWXPublicMaterialDetail in) {
        if (in == null) {
            return null;
        }
        // Arguments are positional and several are Strings, so a swapped pair still compiles but
        // fills the wrong fields; keep this in step with the constructor's order.
        WxPublicMaterialDetail detail = new WxPublicMaterialDetail(in.getMediaId(), in.getTitle(), in.getThumbMediaId(), in.getShowCoverPic(),
                in.getAuthor(), in.getDigest(), in.getContentSourceUrl(), in.getUrl(), in.getThumbUrl(), in.getIsUpdate(), in.getUpdateTime(),
                in.getContent());
        detail.setId(new WxPublicMaterialDetailId(in.getId()));
        return detail;
    }
}
