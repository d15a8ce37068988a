/*
 * Builds a paged plug-in list by asking the mapper for the total first, and fetches rows only when
 * that total is positive.
 */
package com.brivitra.merchantmodule.plugin.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchantmodule.plugin.dal.mapper.PlugInDalMapper;
import com.brivitra.merchantmodule.plugin.query.condition.PlugInListCondition;
import com.brivitra.merchantmodule.plugin.query.dto.PlugInListDTO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PlugInQuery {

    private static final Logger log = LoggerFactory.getLogger(PlugInQuery.class);

    @Autowired
    private PlugInDalMapper plugInDalMapper;

    public PagingResult<PlugInListDTO> plugInSearch(PlugInListCondition plugInListCondition){
        PagingResult<com.brivitra.merchantmodule.plugin.query.dto.PlugInListDTO> result = new PagingResult<>();
        Integer totalCount = plugInDalMapper.plugInSearchCount(plugInListCondition);
        // A null or zero count skips the row query; the result then carries an empty item list,
        // and total is left unset.
        if (totalCount != null && totalCount > 0){
            result.setTotal(totalCount);
            // The same condition object drives both queries, so the count and the rows use
            // identical filters.
            List<com.brivitra.merchantmodule.plugin.query.dto.PlugInListDTO> plugInListDTOS = plugInDalMapper.plugInSearch(plugInListCondition);
            result.setItems(plugInListDTOS);
        }else {
            List<PlugInListDTO> cardListDTOS = new ArrayList<>();
            result.setItems(cardListDTOS);
        }
        return result;
    }

}
