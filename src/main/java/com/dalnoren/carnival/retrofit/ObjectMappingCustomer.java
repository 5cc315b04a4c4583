/*
 * Configures Jackson for the app's converter. Decoding skips unknown fields, encoding writes nulls
 * as empty strings, and dates use one fixed text pattern.
 */
package com.dalnoren.carnival.retrofit;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class ObjectMappingCustomer extends ObjectMapper {

    private static final long serialVersionUID = 1L;

    public ObjectMappingCustomer() {
        // Without this, a response field with no matching entity property would make decoding
        // throw, failing the whole call.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // null values are written as empty strings
        getSerializerProvider().setNullValueSerializer(new JsonSerializer<Object>() {
            @Override
            public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider)
                    throws IOException, JsonProcessingException{
                jgen.writeString("");
            }
        });
        // Dates are written and parsed with this pattern, accurate to the second. Text in any
        // other layout fails to parse.
        setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }
}
