package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.model.Category;

import java.util.List;

/**
 * Keeps the runtime type List<Category> so Gson can deserialize each element as Category.
 */
class ApiService$15 extends TypeToken<List<Category>> {
    final ApiService this$0;

    ApiService$15(ApiService service) {
        super();
        this$0 = service;
    }
}
