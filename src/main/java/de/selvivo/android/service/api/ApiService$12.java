package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.dao.model.courses.Item;

import java.util.List;

/**
 * Keeps the runtime type List<Item> so Gson builds Item elements, not maps.
 */
class ApiService$12 extends TypeToken<List<Item>> {
    final ApiService this$0;

    ApiService$12(ApiService service) {
        super();
        this$0 = service;
    }
}
