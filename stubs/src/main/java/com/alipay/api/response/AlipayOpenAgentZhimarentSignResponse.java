// Stand-in for the Alipay SDK response of alipay.open.agent.zhimarent.sign, absent from the alipay-sdk-java the build uses.
package com.alipay.api.response;

import com.alipay.api.AlipayResponse;

public class AlipayOpenAgentZhimarentSignResponse extends AlipayResponse {

    private static final long serialVersionUID = 1L;
}
