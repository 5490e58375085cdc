/*
 * Holds one reply page for the push settings screen: paging counts, the user's overall switch and
 * the list of experts. Only each expert's switch can change after the page is read.
 */
package com.fentaren.tips.push.entity;

import java.util.List;

/**
 * One page of /custom/customPushFollowList.do: the followed experts with their push switch, and
 * the user's switch for pushes of all followed experts (pushType, 1 = on).
 */
public class ExpertPushSettingEntity {

    /**
     * Comparing currentPage with totalPage tells whether another page can be asked for.
     */
    private int currentPage;
    private int totalPage;
    private int total;
    /**
     * This is the overall switch, separate from the pushtype on each ListBean.
     */
    private int pushType;
    private List<ListBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotal() {
        return total;
    }

    public int getPushType() {
        return pushType;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A followed expert: id, nickname, avatar address and push switch (pushtype, 1 = on).
     */
    public static class ListBean {

        private String userid;
        private String expertnick;
        private String uploadphoto;
        private int pushtype;

        public String getUserid() {
            return userid;
        }

        public String getExpertnick() {
            return expertnick;
        }

        public String getUploadphoto() {
            return uploadphoto;
        }

        public int getPushtype() {
            return pushtype;
        }

        /**
         * Lets the screen update one expert's switch in the list it already holds, without
         * reloading the page.
         */
        public void setPushtype(int pushtype) {
            this.pushtype = pushtype;
        }
    }
}
