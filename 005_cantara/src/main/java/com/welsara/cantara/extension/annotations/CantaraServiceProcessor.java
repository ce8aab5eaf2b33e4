/*
 * Compile-time checker for methods carrying CantaraService. process() reports each problem through
 * the Messager: ERROR diagnostics fail the build, while the missing-payload WARNING does not. For
 * each method it walks the parameters once, counting valid Payload parameters and flagging any
 * other parameter that is neither session data nor an attachment. It then judges the payload count
 * and finally the return type. All type checks use Types.isSubtype against TypeElements looked up
 * by fully qualified name.
 */
package com.welsara.cantara.extension.annotations;

import com.welsara.cantara.core.DataUtility;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

@SupportedAnnotationTypes("com.welsara.cantara.extension.annotations.CantaraService")
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class CantaraServiceProcessor extends AbstractProcessor {

    /**
     * Checks every method annotated with CantaraService: it must not be in the default package, may have at most one
     * Payload parameter, its other parameters must be session data or attachments, and it must return an
     * ExtensionResponse.
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // No supported annotation types in this round means there is nothing to check, so the
        // method returns early.
        if (annotations.isEmpty()) {
            return true;
        }
        Set<? extends Element> annotatedElements = roundEnv.getElementsAnnotatedWith(CantaraService.class);
        Types typeUtils = this.processingEnv.getTypeUtils();
        Elements elementUtils = this.processingEnv.getElementUtils();
        annotatedElements.stream().forEach(element -> {
            // Climbs from method to class to package and compares the package's string form with
            // "unnamed package". Reporting this error does not stop processing, so the remaining
            // checks still run on the same method.
            if (DataUtility.stringEquals(element.getEnclosingElement().getEnclosingElement().toString(),
                    "unnamed package")) {
                this.processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, String
                        .format(Locale.US, "Class %s cannot be in the default package", element.getEnclosingElement()),
                        element);
            }
            // The cast holds because CantaraService targets only methods.
            ExecutableElement method = (ExecutableElement) element;
            List<? extends VariableElement> methodParameters = method.getParameters();
            int payloadCount = 0;
            // Each parameter falls into exactly one case: Payload-annotated, session data or
            // attachment, or invalid.
            for (VariableElement param : methodParameters) {
                // Only a Payload parameter whose type extends ExtensionRequest or
                // HttpServletRequest is counted. A wrongly typed one gets an error but is not
                // counted, so a method whose only payload is wrongly typed also gets the
                // missing-payload warning below.
                if (param.getAnnotation(Payload.class) != null) {
                    if (typeUtils.isSubtype(param.asType(),
                            elementUtils.getTypeElement("com.welsara.cantara.extension.core.ExtensionRequest").asType())
                            || typeUtils.isSubtype(param.asType(), elementUtils
                                    .getTypeElement("javax.servlet.http.HttpServletRequest").asType())) {
                        payloadCount++;
                    } else {
                        this.processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, String.format(Locale.US,
                                "Payload parameter %s must be a subtype of "
                                        + "com.welsara.cantara.extension.core.ExtensionRequest or "
                                        + "javax.servlet.http.HttpServletRequest",
                                param.getSimpleName()), param);
                    }
                } else if (typeUtils.isSubtype(param.asType(),
                        elementUtils.getTypeElement("com.welsara.cantara.core.session.SessionData").asType())
                        || typeUtils.isSubtype(param.asType(), elementUtils
                                .getTypeElement("com.welsara.cantara.extension.core.ExtensionAttachment").asType())) {
                    // session data and attachments are valid non-payload parameters
                } else {
                    // Parameters without Payload are accepted only as SessionData or
                    // ExtensionAttachment subtypes. This error is attached to the method, while
                    // the payload type error above points at the parameter itself.
                    this.processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                            String.format(Locale.US, "Service parameter %s is an invalid type", param.getSimpleName()),
                            element);
                }
            }
            // A missing payload is only a warning, but more than one is an error. For (@Payload
            // ExtensionRequest a, SessionData s) the count is 1 and nothing is reported; adding a
            // second valid @Payload parameter raises it to 2 and reports an error.
            if (payloadCount == 0) {
                this.processingEnv.getMessager().printMessage(Diagnostic.Kind.WARNING,
                        String.format(Locale.US, "Service %s does not contain a payload parameter",
                                element.getSimpleName()),
                        element);
            } else if (payloadCount > 1) {
                this.processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        String.format(Locale.US, "Service %s can only have one payload parameter",
                                element.getSimpleName()),
                        element);
            }
            // Runs whatever the parameter checks found. A void or primitive return is not a
            // subtype of ExtensionResponse, so it is reported too.
            if (!typeUtils.isSubtype(method.getReturnType(),
                    elementUtils.getTypeElement("com.welsara.cantara.extension.core.ExtensionResponse").asType())) {
                this.processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        String.format(Locale.US,
                                "Service %s return type must be a subtype of "
                                        + "com.welsara.cantara.extension.core.ExtensionResponse",
                                element.getSimpleName()),
                        element);
            }
        });
        // Returning true claims CantaraService, so later processors are not asked to handle it.
        return true;
    }
}
