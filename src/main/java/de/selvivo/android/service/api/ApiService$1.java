package de.selvivo.android.service.api;

import com.google.gson.reflect.TypeToken;

import de.selvivo.android.dao.model.home.CurriculumContentItem;

import java.util.List;

/**
 * Captures the full generic type List<CurriculumContentItem> for Gson. Erasure would otherwise
 * lose it at runtime.
 */
class ApiService$1 extends TypeToken<List<CurriculumContentItem>> {
    /**
     * The enclosing ApiService. This class never reads it.
     */
    final ApiService this$0;

    ApiService$1(ApiService service) {
        super();
        this$0 = service;
    }
}
