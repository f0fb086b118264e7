package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the runtime type List<String> so Gson yields String elements.
 */
class ApiService$5 extends TypeToken<List<String>> {
    final ApiService this$0;

    ApiService$5(ApiService service) {
        super();
        this$0 = service;
    }
}
