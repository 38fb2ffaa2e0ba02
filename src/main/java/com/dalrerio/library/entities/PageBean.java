/*
 * Holds one page of a paged result: the page's items, its page index, the total item count and
 * whether another page follows. It has only getters and setters, and nothing here checks that the
 * values agree.
 */
package com.dalrerio.library.entities;

import java.util.List;

public class PageBean<TBean> {

    private List<TBean> Data;
    private int PageIndex;
    private int TotalCount;
    private boolean HasNextPage;

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        HasNextPage = hasNextPage;
    }

    public List<TBean> getData() {
        return Data;
    }

    public void setData(List<TBean> data) {
        Data = data;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
