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

    /**
     * A record for a list of {@code total} items read in pages of 20.
     */
    public static <T> PageRecord<T> getPageRecord(int total) {
        PageRecord<T> record = new PageRecord<>();
        record.pageSize = 20;
        record.total = total;
        return record;
    }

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
     * True while the pages up to this one hold fewer items than the total.
     */
    public boolean hasNextPage() {
        return (long) pageNumber * pageSize < total;
    }
}
