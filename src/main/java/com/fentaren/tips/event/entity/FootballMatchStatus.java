/*
 * Maps football state codes to enum constants and back, using a switch-based lookup and a raw-code
 * finish test. The codes are 1 to 5, 0, -1, and -10 to -14, and each constant stores its own code
 * for value().
 */
package com.fentaren.tips.event.entity;

public enum FootballMatchStatus {
    //足球
    上半场(1),
    中场(2),
    下半场(3),
    加时(4),
    点球(5),
    已完赛(-1),
    取消(-10),
    待定(-11),
    腰斩(-12),
    中断(-13),
    推迟(-14),
    未开赛(0);

    private int value = 0;

    FootballMatchStatus(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static FootballMatchStatus getMatchStatus(int matchCode) {
        FootballMatchStatus status;
        // Case 0 shares the default branch, so both 0 and any unknown code, such as 7, yield 未开赛.
        switch (matchCode) {
            case 1:
                status = 上半场;
                break;
            case 2:
                status = 中场;
                break;
            case 3:
                status = 下半场;
                break;
            case 4:
                status = 加时;
                break;
            case 5:
                status = 点球;
                break;
            case -1:
                status = 已完赛;
                break;
            case -10:
                status = 取消;
                break;
            case -11:
                status = 待定;
                break;
            case -12:
                status = 腰斩;
                break;
            case -13:
                status = 中断;
                break;
            case -14:
                status = 推迟;
                break;
            case 0:
            default:
                status = 未开赛;
                break;
        }
        return status;
    }

    /**
     * Only -1 counts as finished; every other code, including negative ones such as -12, returns
     * false.
     */
    public static boolean isFinishMatch(int intMatchState) {
        if (intMatchState == -1) {
            return true;
        }
        return false;
    }
}
