// Stand-in helper for the payment channel SDK stand-ins (聚合支付 / 翼支付 / 进件 / 签约 / 税务): builds the
// response object that belongs to a request, following the SDKs' naming (xxx.request.FooRequest -> xxx.response.FooResponse).
package com.brivitra.polypay.utils;

public final class StandInResponses {

    /** 通道替身的答复：交易未成功（未支付 / 未退款） */
    public static final String UNPAID = "通道未开通：交易未成功";

    private StandInResponses() {
    }

    public static Object newResponse(Object request, Class<?> fallback) {
        String name = request.getClass().getName();
        String simple = request.getClass().getSimpleName();
        String responseSimple = simple.endsWith("Req") ? simple.substring(0, simple.length() - 3) + "Resp"
                : simple.replace("Requset", "Response").replace("Request", "Response");
        String pkg = name.substring(0, name.length() - simple.length() - 1);
        String unprefixed = responseSimple.startsWith("Poly") ? responseSimple.substring(4) : responseSimple;
        String[] candidates = {pkg.replace(".request", ".response") + "." + responseSimple, pkg + "." + responseSimple,
                pkg.replace(".request", ".response") + "." + unprefixed};
        for (String candidate : candidates) {
            try {
                Class<?> type = Class.forName(candidate);
                if (fallback.isAssignableFrom(type)) {
                    return type.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                // 下一个候选
            }
        }
        try {
            return fallback.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
