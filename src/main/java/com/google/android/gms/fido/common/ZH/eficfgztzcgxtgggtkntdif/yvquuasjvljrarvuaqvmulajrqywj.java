/*
 * Declares a final class that holds only nine public static int constants and no methods or state,
 * so each value is a compile-time constant that Java copies into any code that reads it.
 */
package com.google.android.gms.fido.common.ZH.eficfgztzcgxtgggtkntdif;

public final class yvquuasjvljrarvuaqvmulajrqywj {

    public static final int CIQAXCZDQJ = -1994646361;
    public static final int FBXSAKBVYL = 537913579;
    public static final int FWYDZYVTTA = -537332177;
    public static final int HGEREDFRIZ = 995278124;
    public static final int JENSFZCDNS = -649285513;
    public static final int LEHKRTPYUE = -1052208463;
    public static final int QLTNVWHMEY = -132961250;
    public static final int UATCVQZJBM = 591601485;
    public static final int WIGDCVZXQR = -1749033506;

}
