package com.fentaren.tips.event.contract;

/**
 * 类型映射工具 — 将原始 type 映射为分组类型
 */
public class ViewTypeMapper {

    public static final int TYPE_PRIMARY = 768;

    public static final int TYPE_PRIMARY_ALT = 769;

    public static final int TYPE_SECONDARY = 512;

    public static final int TYPE_NONE = 256;

    /**
     * 将原始 type 映射为分组类型
     *
     * @param type 原始类型
     */
    public static int mapType(int type) {
        // Same as passing flag 0, so type 99 maps to TYPE_PRIMARY (768).
        return mapTypeWithFlag(type, 0);
    }

    /**
     * 带额外标记的映射（标记只在 type==99 时生效）
     *
     * @param type       原始类型
     * @param biFaTeg    为 1 时 type==99 映射为 TYPE_PRIMARY_ALT
     */
    public static int mapTypeWithFlag(int type, int biFaTeg) {
        // The early checks test distinct values, so their order does not change the result.
        if (type == 0) {
            return TYPE_NONE;
        }
        if (type == 40) {
            return TYPE_SECONDARY;
        }
        if (type == 99) {
            // Example: (99, 1) gives 769, while (99, 0) or (99, 2) gives 768.
            return biFaTeg == 1 ? TYPE_PRIMARY_ALT : TYPE_PRIMARY;
        }
        // Example: 13 to 16 and 30 to 35 give 512, while 17, 36 or any negative value falls
        // through to 768.
        switch (type) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                return TYPE_SECONDARY;
            default:
                return TYPE_PRIMARY;
        }
    }
}
