/*
 * Marks a method as an extension service and is kept at runtime so it can be read by reflection.
 * It carries an optional name and a run location that defaults to ANY.
 */
package com.welsara.cantara.extension.annotations;

import com.welsara.cantara.extension.core.ExtensionRunLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CantaraService {
    String name() default "";
    ExtensionRunLocation runLocation() default ExtensionRunLocation.ANY;
}
