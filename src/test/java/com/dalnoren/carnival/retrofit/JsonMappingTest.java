package com.dalnoren.carnival.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnoren.carnival.entity.BannerEntity;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.StoreEntity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Retrofit;

/** Reads and writes through the converters of the Retrofit that RetrofitClient builds. */
public class JsonMappingTest {

    private static final Annotation[] NONE = new Annotation[0];

    private static Retrofit retrofit() throws Exception {
        Object handler = Proxy.getInvocationHandler(new RetrofitClient(null).getApi());
        Field outer = handler.getClass().getDeclaredField("this$0");
        outer.setAccessible(true);
        return (Retrofit) outer.get(handler);
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(String method, String json, Class<?>... params) throws Exception {
        Type call = ApiService.class.getMethod(method, params).getGenericReturnType();
        Type type = ((ParameterizedType) call).getActualTypeArguments()[0];
        return (T) retrofit().responseBodyConverter(type, NONE)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void readsRepliesIgnoringUnknownKeysAndEmptyObjects() throws Exception {
        JsonResponse<List<StoreEntity>> stores = read("getStoreList", "{\"error_code\":0,\"msg\":\"ok\",\"extra\":1,"
                + "\"data\":[{\"cityName\":\"上海\",\"list\":[{\"name\":\"A\",\"lat\":\"31.2\",\"imgs\":[\"x\"],\"new\":true}]}]}");
        assertEquals("ok", stores.getMsg());
        assertEquals("31.2", stores.getData().get(0).getList().get(0).getLat());
        assertEquals("x", stores.getData().get(0).getList().get(0).getImgs().get(0));

        Data<BannerEntity> home = read("getHome", "{\"error_code\":1,\"msg\":\"m\",\"data\":{\"giftCard\":\"\",\"office\":\"\","
                + "\"list\":[{\"type\":\"h5\",\"blockClick\":true}],\"video\":{\"id\":\"7\",\"videoInfo\":{\"file_url\":\"u\"}}}}",
                String.class);
        assertEquals(1, home.getError_code());
        assertNull(home.getData().getGiftCard());
        assertNull(home.getData().getOffice());
        assertTrue(home.getData().getList().get(0).isBlockClick());
        assertEquals(7, home.getData().getVideo().getId());
        assertEquals("u", home.getData().getVideo().getVideoInfo().getFile_url());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void writesNullBodyValuesAsEmptyStrings() throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("token", null);
        body.put("count", 2);
        Type type = ApiService.class.getMethod("saveCart", Map.class).getGenericParameterTypes()[0];
        RequestBody request = ((retrofit2.Converter<Object, RequestBody>) retrofit().requestBodyConverter(type, NONE, NONE)).convert(body);
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        JsonNode json = new ObjectMapper().readTree(buffer.readUtf8());
        assertEquals("", json.get("token").textValue());
        assertEquals(2, json.get("count").intValue());
    }
}
