/*
 * Pairs a name with a ParamsEntity of parameters; both start null and are only read and written
 * through the accessors.
 */
package com.dalnoren.carnival.entity;

public class GatewayEntity {
    private String name;
    private ParamsEntity params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ParamsEntity getParams() {
        return params;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }
}
