package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.model.Catalog;

import java.util.List;

/**
 * Keeps the runtime type List<Catalog> so Gson can deserialize each element as Catalog.
 */
class ApiService$14 extends TypeToken<List<Catalog>> {
    final ApiService this$0;

    ApiService$14(ApiService service) {
        super();
        this$0 = service;
    }
}
