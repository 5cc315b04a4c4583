/*
 * One message: its content and its date, both kept as strings.
 */
package com.dalnoren.carnival.entity;

public class MessageEntity {

    private String content;
    private String date;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
