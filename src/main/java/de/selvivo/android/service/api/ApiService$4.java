package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.model.Question;

import java.util.List;

/**
 * Keeps the runtime type List<Question> so Gson can deserialize each element as Question.
 */
class ApiService$4 extends TypeToken<List<Question>> {
    final ApiService this$0;

    ApiService$4(ApiService service) {
        super();
        this$0 = service;
    }
}
