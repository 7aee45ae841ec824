/*
 * A retrofit2 i_2 subclass that builds converters from the d_2 passed to its constructor. Both
 * methods wrap the Type in an n7.a_2 and ask d_2.d for an adapter. a passes the d_2 and the
 * adapter to a new JsonRequestBodyConverter. b stores the adapter in the X field of a new s_2.
 */
package app.net.retrofit;

import com.google.android.gms.ads.internal.client.s_2;

import json.d_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.i_2;
import retrofit2.j_2;

import x.V_2;

public final class RetrofitConverterFactory extends i_2 {
    public final d_2 converterFactory;

    public RetrofitConverterFactory(d_2 gson) {
        this.converterFactory = gson;
    }

    @Override
    public final j_2 a(Type type) {
        n7.a_2 typeToken = new n7.a_2(type);
        d_2 gson = this.converterFactory;
        return new JsonRequestBodyConverter(gson, gson.d(typeToken));
    }

    @Override
    public final j_2 b(Type type, Annotation[] annotationArr, V_2 retrofit2) {
        n7.a_2 typeToken = new n7.a_2(type);
        // The adapter is looked up again on each call, because this class keeps no cache.
        h7.j_2 adapter = this.converterFactory.d(typeToken);
        s_2 converter = new s_2();
        converter.X = adapter;
        return converter;
    }
}
