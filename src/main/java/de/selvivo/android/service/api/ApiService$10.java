package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.dao.model.home.Qbank;

import java.util.List;

/**
 * Keeps the runtime type List<Qbank> so Gson can deserialize its elements.
 */
class ApiService$10 extends TypeToken<List<Qbank>> {
    final ApiService this$0;

    ApiService$10(ApiService service) {
        super();
        this$0 = service;
    }
}
