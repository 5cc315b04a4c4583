/*
 * Holds one int point count, read-only.
 */
package com.dalnoren.carnival.entity;

public class PointEntity {

    private int points;

    public int getPoints() {
        return points;
    }
}
