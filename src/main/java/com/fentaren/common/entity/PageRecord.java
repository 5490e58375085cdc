package com.fentaren.common.entity;

/**
 * One page of a paged list as the server sends it: the page's items, its page number, the page
 * size and the total count of items.
 */
public class PageRecord<T> {

    /**
     * The size of the app's pages.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    private T datas;
    private int pageNumber;
    private int pageSize;
    private int total;

    public T getDatas() {
        return datas;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * A record of a list of total items read in pages of the app's size, at its first page.
     */
    public static PageRecord getPageRecord(int total) {
        PageRecord record = new PageRecord();
        record.pageNumber = 1;
        record.pageSize = DEFAULT_PAGE_SIZE;
        record.total = total;
        return record;
    }

    /**
     * True while the pages up to this one hold fewer items than the total.
     */
    public boolean hasNextPage() {
        return (long) pageNumber * pageSize < total;
    }
}
