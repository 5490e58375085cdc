/*
 * Maps a bank code string to the drawable resource id of that bank's logo, returning -1 when the
 * code has no logo.
 */
package com.fentaren.tips.recharge.utils;

import com.fentaren.tips.recharge.R;

public class BankLogoMapper {

    /**
     * Matching is exact and case-sensitive, so "ICBC" yields R.drawable.bank_icbc while "icbc"
     * falls through to -1, and the "xingye" case only matches in lowercase. A null code throws
     * NullPointerException, because switching on a null String does. Callers must check for -1
     * before using the result as a resource id.
     */
    public static int bankLogoRes(String bankCode) {
        // Stays -1 when no case matches, since the switch has no default branch.
        int res = -1;
        switch (bankCode) {
            case "ICBC":
                res = R.drawable.bank_icbc;
                break;
            case "CMB":
                res = R.drawable.bank_cmb;
                break;
            case "CCB":
                res = R.drawable.bank_ccb;
                break;
            case "BOC":
                res = R.drawable.bank_boc;
                break;
            case "COMM":
                res = R.drawable.bank_comm;
                break;
            case "CMBC":
                res = R.drawable.bank_cmbc;
                break;
            case "CITIC":
                res = R.drawable.bank_citic;
                break;
            case "HXB":
                res = R.drawable.bank_hxb;
                break;
            case "PSBC":
                res = R.drawable.bank_psbc;
                break;
            case "ABC":
                res = R.drawable.bank_abc;
                break;
            case "BOS":
                res = R.drawable.bank_bos;
                break;
            case "GDB":
                res = R.drawable.bank_gdb;
                break;
            case "xingye":
                res = R.drawable.bank_xingye;
                break;
            case "BCCB":
                res = R.drawable.bank_bccb;
                break;
            case "SPDB":
                res = R.drawable.bank_spdb;
                break;
            case "NJCB":
                res = R.drawable.bank_njcb;
                break;
            case "JSB":
                res = R.drawable.bank_jsb;
                break;
            case "HSBANK":
                res = R.drawable.bank_hsbank;
                break;
            case "GZCB":
                res = R.drawable.bank_gzcb;
                break;
            case "NBCB":
                res = R.drawable.bank_nbcb;
                break;
            case "HCCB":
                res = R.drawable.bank_hccb;
                break;
            case "SZPAB":
                res = R.drawable.bank_szpab;
                break;
        }
        return res;
    }
}
