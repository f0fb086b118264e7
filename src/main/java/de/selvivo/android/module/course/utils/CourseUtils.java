package de.selvivo.android.module.course.utils;

import de.selvivo.android.model.Course;
import de.selvivo.android.model.Lecture;

import java.util.ArrayList;
import java.util.List;

public class CourseUtils {

    /**
     * @return the uids of the course's lectures and, recursively, of its child courses' lectures;
     * empty for a null course
     */
    public List<String> getProductIds(Course course) {
        List<String> productIds = new ArrayList<>();
        if (course != null) {
            for (Lecture lecture : course.getLectures()) {
                productIds.add(lecture.getUId());
            }
            for (Course childCourse : course.getCourses()) {
                productIds.addAll(getProductIds(childCourse));
            }
        }
        return productIds;
    }
}
