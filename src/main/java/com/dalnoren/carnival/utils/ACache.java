/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.dalnoren.carnival.utils;

public class ACache {
}
