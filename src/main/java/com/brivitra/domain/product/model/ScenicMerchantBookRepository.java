/*
 * Moves ScenicMerchantBook objects to and from the InScenicMerchantSubscribe rows of a mapper,
 * which does all reads and writes. Writes go through transformIn, which turns the domain object
 * into a row. Reads go through transformOut, which turns a row back into a ScenicMerchantBook.
 * Order time passes between text and Date using the pattern yyyy-MM-dd HH:mm:ss, price passes
 * between text and BigDecimal, and status passes between the enum and its byte code. The three
 * select methods build an example criteria, take the first matching row and return null when none
 * matches.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.dao.mapper.InScenicMerchantSubscribeMapper;
import com.brivitra.product.dao.model.InScenicMerchantSubscribe;
import com.brivitra.product.dao.model.InScenicMerchantSubscribeExample;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicMerchantBookRepository implements Repository<ScenicMerchantBook, ScenicMerchantBookId> {

    private Logger logger = Logger.getLogger(ScenicMerchantBookRepository.class);

    @Autowired
    private InScenicMerchantSubscribeMapper inScenicMerchantBookMapper;

    @Override
    public ScenicMerchantBook fromId(ScenicMerchantBookId scenicMerchantBookId) {
        // When no row has this key, transformOut receives null and this method returns null.
        InScenicMerchantSubscribe inBook = inScenicMerchantBookMapper.selectByPrimaryKey(scenicMerchantBookId
                .getId());
        return transformOut(inBook);
    }

    @Override
    public void update(ScenicMerchantBook scenicMerchantBook) {
        InScenicMerchantSubscribe inBook = transformIn(scenicMerchantBook);
        // The selective update is given the row from transformIn, where fields the book lacks,
        // such as merchantId before relationOrder, are left null and so are not written.
        inScenicMerchantBookMapper.updateByPrimaryKeySelective(inBook);
    }

    @Override
    public void save(ScenicMerchantBook scenicMerchantBook) {
        InScenicMerchantSubscribe inBook = transformIn(scenicMerchantBook);
        // The row takes its id from the book only when one is set; otherwise the mapper inserts it
        // without an id.
        inScenicMerchantBookMapper.insertSelective(inBook);
    }

    public ScenicMerchantBook selectByPickupCode(String pickupCode) {
        InScenicMerchantSubscribeExample example = new InScenicMerchantSubscribeExample();
        InScenicMerchantSubscribeExample.Criteria criteria = example.createCriteria();
        criteria.andPickupCodeEqualTo(pickupCode);

        // Several rows may share a pickup code; only the first in the mapper's result order is
        // returned.
        List<InScenicMerchantSubscribe> inBooks = inScenicMerchantBookMapper.selectByExample(example);
        if (inBooks != null && !inBooks.isEmpty()) {
            return transformOut(inBooks.get(0));
        }
        return null;
    }

    public ScenicMerchantBook selectByComOrderId(String comOrderId) {
        InScenicMerchantSubscribeExample example = new InScenicMerchantSubscribeExample();
        InScenicMerchantSubscribeExample.Criteria criteria = example.createCriteria();
        criteria.andComOrderIdEqualTo(comOrderId);
        List<InScenicMerchantSubscribe> inBooks = inScenicMerchantBookMapper.selectByExample(example);
        if (inBooks != null && !inBooks.isEmpty()) {
            return transformOut(inBooks.get(0));
        }
        return null;
    }

    public ScenicMerchantBook selectByMerchantIdAndProductId(MerchantId merchantId, ProductId productId) {
        InScenicMerchantSubscribeExample example = new InScenicMerchantSubscribeExample();
        InScenicMerchantSubscribeExample.Criteria criteria = example.createCriteria();
        // Both ids are dereferenced here, so a null merchantId or productId throws
        // NullPointerException before any query runs.
        criteria.andMerchantIdEqualTo(merchantId.getId());
        criteria.andProductIdEqualTo(productId.getId());
        List<InScenicMerchantSubscribe> inBooks = inScenicMerchantBookMapper.selectByExample(example);
        if (inBooks != null && !inBooks.isEmpty()) {
            return transformOut(inBooks.get(0));
        }
        return null;
    }

    private InScenicMerchantSubscribe transformIn(ScenicMerchantBook book) {
        // A null book gives a null row, which the mapper calls above then receive.
        InScenicMerchantSubscribe inBook = null;
        if (book != null) {
            inBook = new InScenicMerchantSubscribe();
            inBook.setAuthTicket(book.getAuthTicket());
            inBook.setComOrderId(book.getComOrderId());
            inBook.setContactor(book.getContactor());
            inBook.setJoinTime(book.getJoinTime());
            if (book.getId() != null) {
                inBook.setId(book.getId().getId());
            }
            if (book.getMerchantId() != null) {
                inBook.setMerchantId(book.getMerchantId().getId());
            }
            inBook.setMerchantPid(book.getMerchantPid());
            inBook.setName(book.getName());
            inBook.setOrderItemNum(book.getOrderItemNum());
            if (StringUtils.isNotBlank(book.getOrderTime())) {
                // A new formatter is made on each call because SimpleDateFormat is not thread-safe
                // and this component may be shared.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    inBook.setOrderTime(sdf.parse(book.getOrderTime()));
                } catch (ParseException e) {
                    logger.error("解析时间出错" + e);
                }
            }
            inBook.setPhone(book.getPhone());
            inBook.setPickupCode(book.getPickupCode());
            if (book.getProductId() != null) {
                inBook.setProductId(book.getProductId().getId());
            }
            inBook.setTitle(book.getTitle());
            if (StringUtils.isNotBlank(book.getTotalPrice())) {
                // A non-numeric price makes new BigDecimal throw NumberFormatException, which is
                // not caught here; a blank price leaves the column unset.
                inBook.setTotalPrice(new BigDecimal(book.getTotalPrice()));
            }
            if (book.getStatus() != null) {
                // The enum is stored as its byte code, so BOOK_YES becomes 1.
                inBook.setStatus(book.getStatus().getStatus());
            }
            inBook.setAppId(book.getAppId());
            inBook.setTimestamp(book.getTimestampStr());
        }
        return inBook;
    }

    private ScenicMerchantBook transformOut(InScenicMerchantSubscribe inBook) {
        ScenicMerchantBook book = null;
        if (inBook != null) {
            String orderTime = null;
            if (inBook.getOrderTime() != null) {
                // The same pattern as transformIn, so a stored time formats back to the text shape
                // that was parsed.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                orderTime = sdf.format(inBook.getOrderTime());
            }
            String totalPrice = null;
            if (inBook.getTotalPrice() != null) {
                // BigDecimal.toString keeps the scale, so a stored 12.50 comes back as "12.50".
                totalPrice = inBook.getTotalPrice().toString();
            }
            ScenicMerchantBook.BookStatus bookStatus = null;
            if (inBook.getStatus() != null) {
                // A byte with no matching constant maps to null, and the constructor then leaves
                // the book's status null.
                bookStatus = ScenicMerchantBook.BookStatus.getRentStatus(inBook.getStatus());
            }
            book = new ScenicMerchantBook(inBook.getComOrderId(), orderTime, inBook.getTitle(),
                    inBook.getName(), inBook.getMerchantPid(), inBook.getContactor(), inBook.getPhone(),
                    inBook.getOrderItemNum(), totalPrice, inBook.getPickupCode(), inBook.getAuthTicket(),
                    inBook.getAppId(), inBook.getTimestamp(), bookStatus);
            // The id is set after construction because the constructors take no id argument.
            book.setId(new ScenicMerchantBookId(inBook.getId()));
        }
        return book;
    }
}
