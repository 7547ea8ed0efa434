/*
 * Stand-in for the interface platform and the SRM behind it, which these machines lack; not part
 * of the library. It keeps material categories in memory, keyed by cateCode.
 */
package com.selbelor.client.stub;

import cn.hutool.http.HttpUtil;
import cn.hutool.http.server.SimpleServer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelor.client.util.SdkProperties;

import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class StandInPlatform {
    private final Map<String, JSONObject> cates = new LinkedHashMap<>();

    private long nextId = 1;

    public static void main(String[] args) throws Exception {
        start(new URL(SdkProperties.getInstance().getUrl()).getPort());
    }

    public static SimpleServer start(int port) {
        StandInPlatform platform = new StandInPlatform();
        SimpleServer server = HttpUtil.createServer(port);
        server.addAction("/", (request, response) -> response.write(
                platform.answer(JSONObject.parseObject(request.getBody())).toJSONString(),
                "application/json;charset=UTF-8"));
        server.start();
        return server;
    }

    private JSONObject answer(JSONObject param) {
        String interfaceCode = param.getString("interface_code");
        if (!SdkProperties.getInstance().getInterfaceMap().containsValue(interfaceCode)) {
            return reply(404, "接口编码不存在：" + interfaceCode, null);
        }
        JSONObject body = param.getJSONObject("body");
        String srmCode = body.getString("interfaceCode");
        JSONObject data = body.getJSONObject("data");
        try {
            return reply(200, "成功", reply(200, "成功", "materialCate_queryPageList".equals(srmCode)
                    ? queryPageList(data) : write(srmCode, JSONObject.parseArray(data.getString("headList")))));
        } catch (IllegalArgumentException e) {
            return reply(200, "成功", reply(500, e.getMessage(), null));
        }
    }

    private static JSONObject reply(int code, String message, JSONObject result) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("result", result);
        return reply;
    }

    private JSONObject write(String srmCode, JSONArray headList) {
        for (int i = 0; i < headList.size(); i++) {
            JSONObject cate = headList.getJSONObject(i);
            String cateCode = cate.getString("cateCode");
            if ("materialCate_create".equals(srmCode)) {
                if (cateCode == null || cateCode.isEmpty() || cates.containsKey(cateCode)) {
                    throw new IllegalArgumentException("物料分类编码为空或已存在：" + cateCode);
                }
                cate.put("id", nextId++);
                cates.put(cateCode, cate);
            } else if (!cates.containsKey(cateCode)) {
                throw new IllegalArgumentException("物料分类编码不存在：" + cateCode);
            } else if ("materialCate_update".equals(srmCode)) {
                cates.get(cateCode).putAll(cate);
            } else {
                cates.remove(cateCode);
            }
        }
        JSONObject result = new JSONObject();
        result.put("headList", headList.toJSONString());
        return result;
    }

    private JSONObject queryPageList(JSONObject data) {
        int pageNo = data.getIntValue("pageNo");
        int pageSize = data.getIntValue("pageSize");
        data.keySet().removeAll(Arrays.asList("pageNo", "pageSize", "queryDetail"));
        List<JSONObject> matches = cates.values().stream().filter(cate -> data.entrySet().stream()
                .allMatch(field -> String.valueOf(field.getValue()).equals(cate.getString(field.getKey()))))
                .collect(Collectors.toList());
        JSONObject page = new JSONObject();
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("total", matches.size());
        page.put("records", matches.stream().skip((pageNo - 1L) * pageSize).limit(pageSize).toArray());
        return page;
    }
}
