/*
 * Adds nothing to Banner, so a News item has exactly Banner's fields and behaviour.
 */
package com.dalnoren.carnival.entity;

public class News extends Banner {
}
