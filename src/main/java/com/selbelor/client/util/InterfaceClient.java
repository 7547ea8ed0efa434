/*
 * Posts an SRM request to the interface platform using settings from the SdkProperties singleton,
 * then unwraps a two-level response and throws if either level's code is not 200.
 */
package com.selbelor.client.util;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONObject;

public class InterfaceClient {
    public JSONObject invoke(JSONObject srmParam, String srmInterfaceCode) {
        // 参数创建及初始化
        SdkProperties properties = SdkProperties.getInstance();
        String busAccount = properties.getBusAccount();
        // Maps the SRM code to the platform's code; if there is no "interface.<code>" entry this
        // is null and is sent as is.
        String interfaceCode = properties.getInterfaceMap().get(srmInterfaceCode);
        String url = properties.getUrl();
        String key = properties.getKey();
        String secret = properties.getSecret();

        // These keys are written into the caller's own object, so the JSON passed in is changed.
        srmParam.put("interfaceCode", srmInterfaceCode);
        srmParam.put("busAccount", busAccount);

        // srm传参
        JSONObject param = new JSONObject();
        param.put("bus_account", busAccount);
        param.put("interface_code", interfaceCode);
        param.put("body", srmParam);

        // 调用接口平台
        String result = HttpRequest.post(url)
                .header("key", key)
                .header("secret", secret)
                .body(param.toJSONString())
                .execute().body();
        // 结果解析获取result字段
        JSONObject resultObj = JSONObject.parseObject(result);
        // getIntValue yields 0 for a missing code, so a response without one is treated as a
        // failure.
        if (200 != resultObj.getIntValue("code")) {
            throw new RuntimeException("调用接口平台异常：" + resultObj.getString("message"));
        }
        JSONObject srmResult = resultObj.getJSONObject("result");
        if (200 != srmResult.getIntValue("code")) {
            throw new RuntimeException("调用SRM接口异常：" + srmResult.getString("message"));
        }
        return srmResult.getJSONObject("result");
    }
}
