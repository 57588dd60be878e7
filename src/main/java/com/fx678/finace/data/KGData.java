package com.fx678.finace.data;

/**
 * K线游戏中的一根K线, kgame_type: 0 无, 1 开多, 2 开空, 3 平空, 4 平多.
 */
public class KGData extends KData {

    /**
     * This is a plain int starting at 0, so a bar whose type was never set reads as no action.
     */
    private int kgame_type;

    public int getKgame_type() {
        return kgame_type;
    }

    public void setKgame_type(int kgame_type) {
        this.kgame_type = kgame_type;
    }
}
