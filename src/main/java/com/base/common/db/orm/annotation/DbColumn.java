/*
 * Marks a field with the name of the column it is stored under, kept at run time so reflection can
 * read it.
 */
package com.base.common.db.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column name of a stored field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbColumn {
    /**
     * Has no default, so every use must name the column.
     */
    String column();
}
