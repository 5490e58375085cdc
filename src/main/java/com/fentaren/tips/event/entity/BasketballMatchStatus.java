/*
 * Translates the integer basketball state codes found in match data into enum constants and back.
 * Each constant stores its code, and value() returns it. getMatchStatus does the reverse lookup
 * with a switch whose cases repeat the constructor arguments. isFinishMatch tests the raw int
 * directly, so a caller can check for a finished game without building an enum first.
 */
package com.fentaren.tips.event.entity;

public enum BasketballMatchStatus {
    //篮球
    未开赛(0),
    第一节(13),
    第二节(14),
    第三节(15),
    第四节(16),
    暂停(30),
    第一节结束(31),
    中场(32),
    第三节结束(33),
    加时1(34),
    加时2(35),
    加时(40),
    延期(60),
    推迟(61),
    取消(70),
    中断(80),
    弃赛(90),
    完赛(100),
    完赛1(110);

    /**
     * Set once by the constructor, so the 0 initializer is always overwritten.
     */
    private int value = 0;

    BasketballMatchStatus(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Unlisted codes fall to the default and return 未开赛, so the lookup cannot be reversed for
     * them: getMatchStatus(50).value() gives 0, not 50. A new constant needs a matching case here
     * as well as its constructor value.
     */
    public static BasketballMatchStatus getMatchStatus(int matchCode) {
        BasketballMatchStatus status;
        switch (matchCode) {
            case 0:
                status = 未开赛;
                break;
            case 13:
                status = 第一节;
                break;
            case 14:
                status = 第二节;
                break;
            case 15:
                status = 第三节;
                break;
            case 16:
                status = 第四节;
                break;
            case 30:
                status = 暂停;
                break;
            case 31:
                status = 第一节结束;
                break;
            case 32:
                status = 中场;
                break;
            case 33:
                status = 第三节结束;
                break;
            case 34:
                status = 加时1;
                break;
            case 35:
                status = 加时2;
                break;
            case 40:
                status = 加时;
                break;
            case 60:
                status = 延期;
                break;
            case 61:
                status = 推迟;
                break;
            case 70:
                status = 取消;
                break;
            case 80:
                status = 中断;
                break;
            case 90:
                status = 弃赛;
                break;
            case 100:
                status = 完赛;
                break;
            case 110:
                status = 完赛1;
                break;
            default:
                status = 未开赛;
                break;
        }
        return status;
    }

    /**
     * Only codes 100 and 110 count as finished; codes such as 90, 70 or 80 return false.
     */
    public static boolean isFinishMatch(int intMatchState) {
        if (intMatchState == 100 || intMatchState == 110) {
            return true;
        }
        return false;
    }
}
