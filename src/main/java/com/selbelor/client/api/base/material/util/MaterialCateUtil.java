/*
 * Sends material category create, update, delete and paged query requests through InterfaceClient,
 * each with its own SRM interface code. Every request wraps its payload under "data" with
 * simpleFlag "1"; only create and queryPageList read the response.
 */
package com.selbelor.client.api.base.material.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selbelor.client.api.base.material.entity.MaterialCate;
import com.selbelor.client.common.Page;
import com.selbelor.client.util.InterfaceClient;

import java.util.List;

public class MaterialCateUtil {


    public List<MaterialCate> create(List<MaterialCate> cateList) {
        // The list goes as a JSON string, not a nested array, so an empty list is sent as "[]".
        String cateListStr = JSONArray.toJSONString(cateList);
        JSONObject srmBody = new JSONObject();
        srmBody.put("headList", cateListStr);
        JSONObject srmParam = new JSONObject();

        srmParam.put("data", srmBody);
        srmParam.put("simpleFlag", "1");
        InterfaceClient client = new InterfaceClient();

        JSONObject result = client.invoke(srmParam, "materialCate_create");

        return JSONObject.parseArray(result.getString("headList"), MaterialCate.class);
    }


    public void delete(List<MaterialCate> cateList) {
        invokeWithHeadList(cateList, "materialCate_delete");
    }


    public void update(List<MaterialCate> cateList) {
        invokeWithHeadList(cateList, "materialCate_update");
    }

    public Page<MaterialCate> queryPageList(MaterialCate cate, Integer pageNo, Integer pageSize,
                                            String queryDetail) {
        // The category's properties become top-level body keys, so the paging keys added next
        // overwrite any fields with the same names.
        JSONObject srmBody = (JSONObject) JSONObject.toJSON(cate);
        srmBody.put("pageNo", pageNo);
        srmBody.put("pageSize", pageSize);
        srmBody.put("queryDetail", queryDetail);
        JSONObject srmParam = new JSONObject();
        srmParam.put("data", srmBody);
        srmParam.put("simpleFlag", "1");
        JSONObject result = new InterfaceClient().invoke(srmParam, "materialCate_queryPageList");
        // Round-trips through a string so the anonymous TypeReference supplies the generic
        // Page<MaterialCate> type that erasure would otherwise lose.
        return JSONObject.parseObject(result.toJSONString(), new TypeReference<Page<MaterialCate>>() {
        });
    }

    private void invokeWithHeadList(List<MaterialCate> cateList, String srmInterfaceCode) {
        JSONObject srmBody = new JSONObject();
        srmBody.put("headList", JSONArray.toJSONString(cateList));
        JSONObject srmParam = new JSONObject();
        srmParam.put("data", srmBody);
        srmParam.put("simpleFlag", "1");
        // The returned result is discarded, so failures show up only as the RuntimeException
        // thrown by InterfaceClient.
        new InterfaceClient().invoke(srmParam, srmInterfaceCode);
    }


}
