/*
 * Holds a single-object response whose data joins an account balance, a live room record, an app
 * user record, a follower count and todayAmount, which also appears at the top level.
 */
package com.obbero.mine.fragment.bean;

public class LiveRoomBgBean {



    public String code;
    public String ext;
    public String message;
    public int orderId;
    public String todayAmount;

    public DataBean data;

    public static class DataBean {
        /**
         * Boxed Double, so it is null until set.
         */
        public Double account;


        public LiveRoomBean liveRoom;

        public AppUserBean appUser;
        public int followNum;
        public String todayAmount;

        public static class LiveRoomBean {
            public long createTime;
            public String coverssAddress;
            public int id;
            public String name;
            public String messageFlag;
        }

        public static class AppUserBean {
            public long createTime;
            public int id;
            public String name;
        }
    }
}
