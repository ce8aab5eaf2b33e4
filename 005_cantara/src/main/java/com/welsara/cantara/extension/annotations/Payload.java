package com.welsara.cantara.extension.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Payload annotation may be applied on parameters to a Service with the following restrictions: Only One Parameter
 * May Be a Payload Parameter, And Payload Parameters Must Be A Subclass Of
 * com.welsara.cantara.extension.core.ExtensionRequest Or javax.servlet.http.HttpServletRequest
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Payload {
    String name() default "payload";
}
