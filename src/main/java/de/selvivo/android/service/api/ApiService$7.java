package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.model.Bookmark;

import java.util.List;

/**
 * Keeps the runtime type List<Bookmark> so Gson can deserialize each element as Bookmark.
 */
class ApiService$7 extends TypeToken<List<Bookmark>> {
    final ApiService this$0;

    ApiService$7(ApiService service) {
        super();
        this$0 = service;
    }
}
