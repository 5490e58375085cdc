/*
 * Gives the data shape of one recommendation detail as mapped from JSON by Gson: the expert's
 * profile and recent stats, the publication's price, purchase and state flags, share and joint-buy
 * settings, and a list of MatcharryBean entries. Fields map to JSON keys by their own names unless
 * a SerializedName annotation gives another key, and the getters and setters only read and write
 * the fields. Both classes implement Serializable, so a parsed instance can be written out with
 * Java serialization as one object graph.
 */
package com.fentaren.tips.match.entity;

import com.google.gson.annotations.SerializedName;
import com.fentaren.common.entity.ShareEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Every non-transient field, including the nested list and the ShareEntity, is written when this
 * object is serialized, so any object stored in them must be Serializable too or writing throws
 * NotSerializableException.
 */
public class RecommendDetail implements Serializable {
    private String nickid;  //昵称
    /**
     * Primitive fields such as this one keep their Java default, here 0, when the JSON has no
     * matching key, so a 0 cannot be told apart from a missing value.
     */
    private int follow;  //关注状态
    private int paynum;  //订阅人数
    private String headImgPath; //头像
    /**
     * Kept exactly as parsed; this class applies no rounding or scaling to the rates.
     */
    private double hitRate7; //近 7 天命中率
    private double retRate7; //近 7 天回报率
    /**
     * hitnum7 and pubnum7 are stored apart from hitRate7 and nothing here recomputes the rate from
     * them, so the three agree only if the response sends them that way.
     */
    private int hitnum7;
    private int pubnum7;
    private int level;
    private String userid; //达人 id
    private String gameid;
    private String projid;
    private int keephit;
    private int keephitmax;
    private int lastHit;          //昨日命中数
    private int lastPub;         //昨日发布
    private String lastTrend;      //最近是否连红或连黑
    /**
     * Kept separately from retRate7; neither value is derived from the other in this class.
     */
    private double returnRate;       //回报率  预测收益率
    private double amountOfRelief;
    /**
     * Held as a long, so large millisecond-scale values fit without overflow; no unit conversion
     * happens here.
     */
    private long remainTime;       //剩余时间

    private String pubDate;//发布时间
    private int refund;     //退款标记
    private String score; //赛事比分
    private String result;//赛事结果
    private String updatTime; //更新时间
    /**
     * Gson fills this list from the JSON key matcharray; when the key is absent it stays null, so
     * callers of getMatchArray must handle null as well as an empty list.
     */
    private List<MatcharryBean> matcharray;
    private int view; //浏览数
    private int state; //赛事状态
    private int type;//彩种
    private String title; //赛事名称
    private String content;
    private String orderid; // 订单id
    private int special;
    private int pay;  //付费
    /**
     * Held as an int: Gson reads a whole number such as 18, while a fractional value such as 9.5
     * makes parsing fail instead of rounding.
     */
    private int price; //价格
    /**
     * A boolean absent from the JSON stays false, so purchased content defaults to not visible.
     */
    private boolean visible; //已购买 可见数据

    private boolean reward; //该赛事可以打赏给达人
    /**
     * Left null when the response carries no share object.
     */
    private ShareEntity share; //分享配置

    private boolean ssbopen;  //合买功能开关 true 开启
    /**
     * Only 0 is documented; this class attaches no meaning to other values.
     */
    private int ssbstate;  //合买当前进度 0 未开售
    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }
    public double getAmountOfRelief() {
        return amountOfRelief;
    }

    public void setAmountOfRelief(double amountOfRelief) {
        this.amountOfRelief = amountOfRelief;
    }
    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }
    public boolean isSsbopen() {
        return ssbopen;
    }

    public void setSsbopen(boolean ssbopen) {
        this.ssbopen = ssbopen;
    }
    public int getSsbstate() {
        return ssbstate;
    }

    public void setSsbstate(int ssbstate) {
        this.ssbstate = ssbstate;
    }

  /**
   * Static, so each element holds no reference to an enclosing RecommendDetail and Gson can build
   * it on its own with the implicit no-argument constructor while filling the list.
   */
  public  static class MatcharryBean implements Serializable{
        private int cancel;
        private String position1;
        private String position2;
        /**
         * The annotation names the same key as the field, so renaming the Java field keeps reading
         * rfsf; unannotated fields such as code would instead start reading a different key after
         * a rename.
         */
        @SerializedName("rfsf")
        private String rfsf;
        @SerializedName("dxf")
        private String dxf;
        private String code;
        private String score;
        /**
         * Gson creates the bean through its implicit no-argument constructor, so this initializer
         * runs first: with no hit key in the JSON the value stays -1, while an explicit hit of 0
         * overwrites it with 0, keeping -1 distinct from a real zero.
         */
        private int hit = -1; //默认 -1 没有开奖
        private String leagueName; //联赛名
        private String itemid; //赛事id
        private String rqspf; //让球胜平负
        private String hid;
        private String gid;
        private String hn;
        private String gn;
        private long mt; //开球时间戳
        private String name;
        private String spf;
        /**
         * The JSON key state is read into stateX, reached through getStateX and setStateX;
         * RecommendDetail's own state field reads the key one level up, not this one.
         */
        @SerializedName("state")
        private int stateX; //比赛状态
        private String rq;
        private String lid;
        /**
         * The four fields from here take JSON keys that differ from their names: positionrq fills
         * yppk, yprq fills yppl, positiondxq fills dxqpk and ypdxq fills dxqpl.
         */
        @SerializedName("positionrq")
        private String yppk;
        @SerializedName("yprq")
        private String yppl;
        @SerializedName("positiondxq")
        private String dxqpk;
        @SerializedName("ypdxq")
        private String dxqpl; //定义大小球变量

      @SerializedName("sf")
      private  String  sf;

      public String getSf() {
          return sf;
      }

      public void setSf(String sf) {
          this.sf = sf;
      }
     public String getYppl(){
          return yppl;
      }
      /**
       * The parameter is named ypp but the setter writes yppl, the field Gson fills from yprq.
       */
      public void setYppl(String ypp){
          this.yppl = ypp;
      }
      public String getYppk(){
          return yppk;
      }
      public void setYppk(String yppk){
          this.yppk = yppk;
      }
      public String getDxqpl(){
          return dxqpl;
      }
      public void setDxqpl(String dxqpl){
          this.dxqpl = dxqpl;
      }
      public String getDxqpk(){
          return dxqpk;
      }
      public void setDxqpk(String dxqpk){
          this.dxqpk = dxqpk;
      }
      public String getLid() {
          return lid;
      }

      public void setLid(String lid) {
          this.lid = lid;
      }

      public int getCancel() {
          return cancel;
      }

      public void setCancel(int cancel) {
          this.cancel = cancel;
      }


      public String getPosition1() {
          return position1;
      }

      public void setPosition1(String position1) {
          this.position1 = position1;
      }

      public String getPosition2() {
          return position2;
      }

      public void setPosition2(String position2) {
          this.position2 = position2;
      }

      public String getRfsf() {
          return rfsf;
      }

      public void setRfsf(String rfsf) {
          this.rfsf = rfsf;
      }

      public String getDxf() {
          return dxf;
      }

      public void setDxf(String dxf) {
          this.dxf = dxf;
      }

      public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getHit() {
            return hit;
        }

        public void setHit(int hit) {
            this.hit = hit;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getRqspf() {
            return rqspf;
        }

        public void setRqspf(String rqspf) {
            this.rqspf = rqspf;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getHn() {
            return hn;
        }

        public void setHn(String hn) {
            this.hn = hn;
        }

        public String getGn() {
            return gn;
        }

        public void setGn(String gn) {
            this.gn = gn;
        }

        public long getMt() {
            return mt;
        }

        public void setMt(long mt) {
            this.mt = mt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpf() {
            return spf;
        }

        public void setSpf(String spf) {
            this.spf = spf;
        }

        public int getStateX() {
            return stateX;
        }

        public void setStateX(int stateX) {
            this.stateX = stateX;
        }

        public String getRq() {
            return rq;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }
    }

    public String getNickid() {
        return nickid;
    }

    public void setNickid(String nickid) {
        this.nickid = nickid;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getPaynum() {
        return paynum;
    }

    public void setPaynum(int paynum) {
        this.paynum = paynum;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public double getHitRate7() {
        return hitRate7;
    }

    public void setHitRate7(double hitRate7) {
        this.hitRate7 = hitRate7;
    }

    public double getRetRate7() {
        return retRate7;
    }

    public void setRetRate7(double retRate7) {
        this.retRate7 = retRate7;
    }

    public int getHitnum7() {
        return hitnum7;
    }

    public void setHitnum7(int hitnum7) {
        this.hitnum7 = hitnum7;
    }

    public int getPubnum7() {
        return pubnum7;
    }

    public void setPubnum7(int pubnum7) {
        this.pubnum7 = pubnum7;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getProjid() {
        return projid;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }

    public int getKeephit() {
        return keephit;
    }

    public void setKeephit(int keephit) {
        this.keephit = keephit;
    }

    public int getKeephitmax() {
        return keephitmax;
    }

    public void setKeephitmax(int keephitmax) {
        this.keephitmax = keephitmax;
    }

    public int getLastHit() {
        return lastHit;
    }

    public void setLastHit(int lastHit) {
        this.lastHit = lastHit;
    }

    public int getLastPub() {
        return lastPub;
    }

    public void setLastPub(int lastPub) {
        this.lastPub = lastPub;
    }

    public String getLastTrend() {
        return lastTrend;
    }

    public void setLastTrend(String lastTrend) {
        this.lastTrend = lastTrend;
    }

    public double getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(double returnRate) {
        this.returnRate = returnRate;
    }


    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUpdatTime() {
        return updatTime;
    }

    public void setUpdatTime(String updatTime) {
        this.updatTime = updatTime;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    /**
     * getMatchArray and setMatcharry both work on the field matcharray, so tools that derive
     * property names from accessors see two different names, while Gson reads the field and is
     * unaffected. The stored list itself is returned, so changes made through it alter this
     * object.
     */
    public List<MatcharryBean> getMatchArray() {
        return matcharray;
    }

    /**
     * Stores the given list reference as is; null is accepted.
     */
    public void setMatcharry(List<MatcharryBean> matcharray) {
        this.matcharray = matcharray;
    }

}
