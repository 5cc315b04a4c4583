package com.dalnoren.carnival.entity;

public class Data<T> extends BaseEntity {

    private T data;

    public T getData() {
        return data;
    }
}
