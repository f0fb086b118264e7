package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.model.Phase;

import java.util.List;

/**
 * Keeps the runtime type List<Phase> so Gson can deserialize each element as Phase.
 */
class ApiService$13 extends TypeToken<List<Phase>> {
    final ApiService this$0;

    ApiService$13(ApiService service) {
        super();
        this$0 = service;
    }
}
