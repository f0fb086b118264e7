package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.model.LearningObjective;

import java.util.List;

/**
 * Keeps the runtime type List<LearningObjective> so Gson can deserialize its elements.
 */
class ApiService$18 extends TypeToken<List<LearningObjective>> {
    final ApiService this$0;

    ApiService$18(ApiService service) {
        super();
        this$0 = service;
    }
}
