package com.fentaren.tips.digital.entity

import com.google.gson.annotations.SerializedName
import com.fentaren.common.entity.ShareEntity
import java.io.Serializable

/**
 * Gson fills fields by their SerializedName keys. A key missing from the reply keeps the initial
 * value shown here, while an explicit JSON null sets a nullable field to null.
 */
class DigitalRecommendDetail : Serializable {

    /**
     * userid : string    用户UID
     * nickid : string    用户昵称
     * headpath : string  头像路径
     * orderid : string  订单号
     * pubdate : string    发布日期
     * codenum : integer  注数
     * code : string   号码串
     * playtype : string  玩法类型
     * hitnum : integer  命中
     * pubnum: 发布人数
     * title : string    串标题
     * pay : number
     * follow : number
     * projid : string    项目ID
     * periodid : string    期号
     * specialprice : number  入门价格
     * price : number  单期实际价格
     * gameId : string
     */

    // 投注信息
    @SerializedName("digitaFGameInfoResps")
    var digitalRecommendDetail :List<DigitalGameInfoResp>? = null

    @SerializedName("nickid")
    var nickId :String? = ""

    @SerializedName("userid")
    var userId :String? = ""

    @SerializedName("headpath")
    var userPhoto :String? = ""

    @SerializedName("pay")
    var pay = 0

    @SerializedName("reward")
    var isReward = false

    @SerializedName("follow")
    var follow = 0

    @SerializedName("share")
    var shareEntity :ShareEntity?= null

    @SerializedName("orderid")
    var orderId :String? = null

    @SerializedName("playtype")
    var playType :String? = ""

    @SerializedName("projid")
    var projId :String? = ""

    @SerializedName("periodid")
    var periodId :String? = ""

    @SerializedName("title")
    var title :String? = ""

    /**
     * A missing price key leaves -1.0, which cannot be mistaken for a price of 0.
     */
    @SerializedName("specialprice")
    var specialPrice :Double? = -1.0

    @SerializedName("price")
    var price :Double? = -1.0

    @SerializedName("pubdate")
    var pubDate :String? = ""

    @SerializedName("code")
    var code :String? = ""

    /**
     * The codenum key lands in planNum, so match fields to the reply by key, not by property name.
     */
    @SerializedName("codenum")
    var planNum :Int? = 0

    @SerializedName("pubnum")
    var pubNum = 0

    @SerializedName("hitnum")
    var hitNum = 0

    //红单标识
    @SerializedName("state")
    var state = 0

    @SerializedName("gameId")
    var gameId :String? = ""

    /**
     * This is the element type of digitalRecommendDetail. Its keys repeat top-level ones, so each
     * entry carries its own playtype, code, hitnum and pubnum.
     */
    class DigitalGameInfoResp : Serializable {
        @SerializedName("playtype")
        var playType :String? = ""
        @SerializedName("code")
        var code :String? = ""
        @SerializedName("hitnum")
        var hitNum = 0
        @SerializedName("pubnum")
        var pubNum = 0
    }

    class ResultNum(var number: String, var ballType: Int)
}
