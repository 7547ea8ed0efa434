/*
 * Carries one page of results for any record type: records holds only the requested slice while
 * total counts every match. The tests read total 3 beside one record for page 2 of size 2.
 */
package com.selbelor.client.common;

import java.util.List;

public class Page<T> {
    private Integer pageNo;

    private Integer pageSize;

    private Long total;

    private List<T> records;

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }
}
