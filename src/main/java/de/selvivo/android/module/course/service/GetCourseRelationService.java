package de.selvivo.android.module.course.service;

/**
 * Named by {@link ActiveContentService} for its log tag.
 */
public class GetCourseRelationService {
}
