package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.model.Note;

import java.util.List;

/**
 * Keeps the runtime type List<Note> so Gson can deserialize each element as Note.
 */
class ApiService$17 extends TypeToken<List<Note>> {
    final ApiService this$0;

    ApiService$17(ApiService service) {
        super();
        this$0 = service;
    }
}
