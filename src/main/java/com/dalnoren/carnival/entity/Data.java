/*
 * Adds nothing to JsonResponse, so it has the same error_code, msg and data.
 */
package com.dalnoren.carnival.entity;

public class Data<T> extends JsonResponse<T> {
}
