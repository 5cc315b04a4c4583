/*
 * Pairs an iscollected int with a coid int. Both default to 0, and when unset, toString() prints
 * them as IsCollectEntity{iscollected=0, coid=0}.
 */
package com.dalnoren.carnival.entity;

public class IsCollectEntity {
    private int iscollected;
    private int coid;

    public int getIscollected() {
        return iscollected;
    }

    public void setIscollected(int iscollected) {
        this.iscollected = iscollected;
    }

    public int getCoid() {
        return coid;
    }

    public void setCoid(int coid) {
        this.coid = coid;
    }

    @Override
    public String toString() {
        return "IsCollectEntity{"
                + "iscollected=" + iscollected
                + ", coid=" + coid
                + '}';
    }
}
