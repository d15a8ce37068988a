/*
 * Turns a comma-separated tag string into tag rows for one good and saves them, or replaces the
 * good's stored tags. Both public methods build and validate the list first, so too many tags or a
 * duplicate throws before the repository is touched. An empty input yields null in place of a
 * list; in the update path the good's old tags are still deleted.
 */
package com.brivitra.domain.applets.service;

import com.brivitra.domain.applets.exception.ScenicGoodsTagIndexOutOfBoundsException;
import com.brivitra.domain.applets.exception.ScenicGoodsTagRepeatException;
import com.brivitra.domain.applets.model.ScenicGoodsId;
import com.brivitra.domain.applets.model.ScenicGoodsTag;
import com.brivitra.domain.applets.model.ScenicGoodsTagRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: ScenicGoodsTag DomainService
 */
@Component
public class ScenicGoodsTagDomainService {
    private static final Logger log = LoggerFactory.getLogger(ScenicGoodsTagDomainService.class);

    @Autowired
    private ScenicGoodsTagRepository scenicGoodsTagRepository;

    /**
     * 更新商品标签表
     *
     * @param goodsId
     * @param goodsTags
     */
    public void updateGoodsTagList(ScenicGoodsId goodsId, String goodsTags) {
        List<ScenicGoodsTag> goodsTagList = generateGoodsTagList(goodsId, goodsTags);
        // This delete runs even when the tag string is null or empty, so such an update clears the
        // good's tags.
        scenicGoodsTagRepository.deleteGoodsTagList(goodsId);
        scenicGoodsTagRepository.saveList(goodsTagList);
    }

    /**
     * 保存商品标签表
     *
     * @param goodsId
     * @param goodsTags
     */
    public void saveGoodsTagList(ScenicGoodsId goodsId, String goodsTags) {
        List<ScenicGoodsTag> goodsTagList = generateGoodsTagList(goodsId, goodsTags);
        scenicGoodsTagRepository.saveList(goodsTagList);
    }

    /**
     * @param goodsId
     * @param goodsTags
     * @return
     */
    private List<ScenicGoodsTag> generateGoodsTagList(ScenicGoodsId goodsId, String goodsTags) {
        // Returns null, not an empty list, and that null is what reaches saveList.
        if (goodsTags == null || "".equals(goodsTags)) {
            return null;
        }

        // String.split drops trailing empty strings but keeps inner ones. "a,b," gives two tags,
        // while "a,,b" gives three, one of them empty. Tags are not trimmed.
        String[] goodsTagArr = goodsTags.split(",");
        // Eleven or more pieces throw; ten is still allowed.
        if (goodsTagArr.length > 10) {
            throw new ScenicGoodsTagIndexOutOfBoundsException();
        }

        if (checkGoodsTagRepeat(goodsTagArr)) {
            throw new ScenicGoodsTagRepeatException();
        }

        List<ScenicGoodsTag> goodsTagList = new ArrayList<ScenicGoodsTag>();

        ScenicGoodsTag goodsTag = null;
        for (String tagName : goodsTagArr) {
            goodsTag = new ScenicGoodsTag(goodsId, tagName);
            goodsTagList.add(goodsTag);
        }
        return goodsTagList;
    }

    /**
     * 检查数组中是否有重复字符
     *
     * @param args
     * @return
     */
    private boolean checkGoodsTagRepeat(String[] args) {

        // Compares every pair, O(n²), with case-sensitive equals. "a,b,a" is caught, but "a, a" is
        // not, since " a" differs from "a".
        for (int index = 0; index < args.length - 1; index++) {
            for (int point = index + 1; point < args.length; point++) {
                if (args[index].equals(args[point])) {
                    return true;
                }
            }
        }
        return false;
    }


}
