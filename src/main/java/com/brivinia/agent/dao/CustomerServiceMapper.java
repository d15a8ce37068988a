/*
 * Declares customer service record queries: a filtered search and count sharing one VO, a
 * single-record info lookup by VO, a list for one id, and a list that takes no argument.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.CustomerServiceCommon;
import com.brivinia.agent.VO.CustomerServiceCommonVO;

import java.util.List;

public interface CustomerServiceMapper {

	List<CustomerServiceCommon>search(CustomerServiceCommonVO customerServiceCommonVO);

	int searchCount(CustomerServiceCommonVO customerServiceCommonVO);

	CustomerServiceCommon info(CustomerServiceCommonVO customerServiceCommonVO);

	List<CustomerServiceCommon> chooseSearch(Long id);

	List<CustomerServiceCommon> allSearch();

}
