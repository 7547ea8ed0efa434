/*
 * Holds one material category as a plain bean: a Long id, which the tests read back filled after
 * create, plus a code and a name, each set without checks.
 */
package com.selbelor.client.api.base.material.entity;

public class MaterialCate {
    private Long id;

    private String cateCode;

    private String cateName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCateCode() {
        return cateCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
