/*
 * Drives MaterialCateUtil through create, update, delete and paged query of material categories,
 * printing each result as fastjson text. The update and delete name categories by the codes
 * created first. A final create with an empty code sits in a try block, so a RuntimeException from
 * it is printed rather than ending main.
 */
package com.selbelor.client.example;

import com.alibaba.fastjson.JSON;
import com.selbelor.client.api.base.material.entity.MaterialCate;
import com.selbelor.client.api.base.material.util.MaterialCateUtil;

import java.util.Arrays;

/** A caller's use of the library against the platform that the properties file's url names. */
public class MaterialCateExample {
    public static void main(String[] args) {
        MaterialCateUtil util = new MaterialCateUtil();
        System.out.println("created: " + JSON.toJSONString(util.create(Arrays.asList(
                cate("C001", "原材料"), cate("C002", "辅料")))));
        util.update(Arrays.asList(cate("C001", "钢材")));
        // An empty MaterialCate as filter with page 1 of size 10 lists what the platform holds
        // after the rename.
        System.out.println("updated: " + JSON.toJSONString(util.queryPageList(new MaterialCate(), 1, 10, "0")));
        // Only the code is set: the name is left null.
        util.delete(Arrays.asList(cate("C002", null)));
        System.out.println("deleted: " + JSON.toJSONString(util.queryPageList(new MaterialCate(), 1, 10, "0")));
        try {
            util.create(Arrays.asList(cate("", "无编码")));
        } catch (RuntimeException e) {
            System.out.println("refused: " + e.getMessage());
        }
    }

    /**
     * Builds a category with only code and name set, leaving the id null.
     */
    private static MaterialCate cate(String cateCode, String cateName) {
        MaterialCate cate = new MaterialCate();
        cate.setCateCode(cateCode);
        cate.setCateName(cateName);
        return cate;
    }
}
