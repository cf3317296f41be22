/*
 * Builds the account body's converter the way the app does and checks how it turns a JSON body
 * into a PersonModel: a text id stays text, and numbers sent as text or left empty become numbers.
 */
package com.eldetra.app.jf.net;

import static org.junit.Assert.assertEquals;

import app.util.ZeroNumbers;
import com.eldetra.app.jf.model.PersonModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;

/** The account that /user/info answers, read the way the app's Retrofit converter reads it. */
public class ApiResponseParsingTest {

    /**
     * Both int and long go through ZeroNumbers, because user_point reads as a long and
     * checkorder_type as an int.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(int.class, new ZeroNumbers())
            .registerTypeAdapter(long.class, new ZeroNumbers())
            .create();

    private Object parse(String json) throws Exception {
        // The Retrofit instance only fills the factory's parameter, and the body is converted in
        // memory, so no request is ever sent.
        return new GsonFallbackFastJsonConverterFactory(gson)
                .responseBodyConverter(PersonModel.class, new java.lang.annotation.Annotation[0],
                        new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build())
                .convert(ResponseBody.create(json, MediaType.get("application/json")));
    }

    @Test
    public void numbersSentEmptyOrAsTextReadAsZeroOrTheirValue() throws Exception {
        // user_point "" should read as 0L, and checkorder_type "6" as the int 6.
        PersonModel person = (PersonModel) parse("{\"appid\":\"100001\",\"user_point\":\"\",\"checkorder_type\":\"6\"}");
        assertEquals("100001", person.getAppid());
        assertEquals(0L, person.getUser_point());
        assertEquals(6, person.getCheckorder_type());
    }
}
