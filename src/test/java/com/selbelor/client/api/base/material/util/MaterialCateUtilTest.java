/*
 * Tests MaterialCateUtil end to end over HTTP against an in-memory platform. Before each test a
 * new platform starts, SdkProperties is pointed at its port, and C1 to C3 are created, receiving
 * ids 1 to 3. After each test the server stops. Results are compared as strings from text(), so
 * order, ids, codes and names are checked at once.
 */
package com.selbelor.client.api.base.material.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import cn.hutool.http.server.SimpleServer;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.client.api.base.material.entity.MaterialCate;
import com.selbelor.client.common.Page;
import com.selbelor.client.stub.StandInPlatform;
import com.selbelor.client.util.InterfaceClient;
import com.selbelor.client.util.SdkProperties;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MaterialCateUtilTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own util.
     */
    private final MaterialCateUtil util = new MaterialCateUtil();

    private SimpleServer server;

    @Before
    public void startPlatform() {
        // Port 0 lets the system pick a free port, read back on the next line.
        server = StandInPlatform.start(0);
        // Must precede the create below, or it would go to the previously set url.
        SdkProperties.getInstance().setUrl("http://localhost:" + server.getAddress().getPort());
        util.create(Arrays.asList(cate("C1", "a"), cate("C2", "b"), cate("C3", "c")));
    }

    @After
    public void stopPlatform() {
        // Stops the underlying server with no delay so its listener does not outlive the test.
        server.getRawServer().stop(0);
    }

    @Test
    public void createReturnsCategoriesWithIds() {
        // Ids continue from the three created in setup, so the new ones get 4 and 5.
        assertEquals("4:D1:d,5:D2:e", text(util.create(Arrays.asList(cate("D1", "d"), cate("D2", "e")))));
    }

    @Test
    public void updateChangesWhatThePlatformHolds() {
        util.update(Arrays.asList(cate("C1", "renamed")));
        assertEquals("1:C1:renamed,2:C2:b,3:C3:c", text(util.queryPageList(new MaterialCate(), 1, 9, "0").getRecords()));
    }

    @Test
    public void deleteRemovesTheCategory() {
        util.delete(Arrays.asList(cate("C2", null)));
        assertEquals("1:C1:a,3:C3:c", text(util.queryPageList(new MaterialCate(), 1, 9, "0").getRecords()));
    }

    @Test
    public void queryPageListPagesAndFilters() {
        // Page 2 of size 2 skips two of the three matches, leaving only C3, while total still
        // counts all three.
        Page<MaterialCate> page = util.queryPageList(new MaterialCate(), 2, 2, "0");
        assertEquals("3:C3:c", text(page.getRecords()));
        assertEquals(Long.valueOf(3), page.getTotal());
        assertEquals("1:C1:a,2:C2:b", text(util.queryPageList(new MaterialCate(), 1, 2, "0").getRecords()));
        // Filtering by code C2 narrows both records and total to one.
        page = util.queryPageList(cate("C2", null), 1, 10, "0");
        assertEquals("2:C2:b", text(page.getRecords()));
        assertEquals(Long.valueOf(1), page.getTotal());
    }

    @Test
    public void refusalsThrowTheirEnvelopesMessage() {
        // The first refusal comes from the outer envelope and the next two from the inner result,
        // so their prefixes differ; an unmapped key reaches the platform as a null interface code.
        assertEquals("调用接口平台异常：接口编码不存在：null", assertThrows(RuntimeException.class,
                () -> new InterfaceClient().invoke(new JSONObject(), "unmapped")).getMessage());
        assertEquals("调用SRM接口异常：物料分类编码为空或已存在：", assertThrows(RuntimeException.class,
                () -> util.create(Arrays.asList(cate("", "x")))).getMessage());
        assertEquals("调用SRM接口异常：物料分类编码不存在：never", assertThrows(RuntimeException.class,
                () -> util.delete(Arrays.asList(cate("never", null)))).getMessage());
    }

    private static MaterialCate cate(String cateCode, String cateName) {
        MaterialCate cate = new MaterialCate();
        cate.setCateCode(cateCode);
        cate.setCateName(cateName);
        return cate;
    }

    /**
     * Joins each category as id:code:name with commas; an empty list gives an empty string.
     */
    private static String text(List<MaterialCate> cates) {
        return cates.stream().map(cate -> cate.getId() + ":" + cate.getCateCode() + ":" + cate.getCateName())
                .collect(Collectors.joining(","));
    }
}
