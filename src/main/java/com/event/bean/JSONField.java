package com.event.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The key a Constant field is sent under in report bodies, when it differs from the field's
 * name. Read at run time by FieldConvert.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONField {
    /**
     * Required, with no default, so every use must name the key.
     */
    String value();
}
