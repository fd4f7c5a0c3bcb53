/*
 * Maps a field name to its JSONField annotation value by scanning the class's own declared fields
 * and matching names case-insensitively.
 */
package com.event.bean;

import android.text.TextUtils;

import java.lang.reflect.Field;

public class FieldConvert {

    /**
     * Returns null for a null class or empty name, the annotation value on a match, and the input
     * name unchanged when no annotated field matches or reflection fails; inherited fields are not
     * searched.
     */
    public static String getAnnotation(Class<?> clazz, String fieldName) {
        if (clazz == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }

        try {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                if (field.isAnnotationPresent(JSONField.class)) {
                    JSONField annotation = field.getAnnotation(JSONField.class);
                    String annotation2Val = annotation.value();
                    if (fieldName.equalsIgnoreCase(field.getName())) {
                        return annotation2Val;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return fieldName;
    }
}
