package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.module.qbank.model.CategoryItem;

import java.util.List;

/**
 * Keeps the runtime type List<CategoryItem> so Gson can deserialize each element.
 */
class ApiService$20 extends TypeToken<List<CategoryItem>> {
    final ApiService this$0;

    ApiService$20(ApiService service) {
        super();
        this$0 = service;
    }
}
