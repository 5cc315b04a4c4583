/*
 * Holds a list of GatewayEntity items, readable through getGateway.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class PayEntity {

    private List<GatewayEntity> gateway;

    public List<GatewayEntity> getGateway() {
        return gateway;
    }
}
