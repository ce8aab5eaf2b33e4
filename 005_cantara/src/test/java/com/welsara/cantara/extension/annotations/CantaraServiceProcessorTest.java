package com.welsara.cantara.extension.annotations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Compiles extension sources with javac running CantaraServiceProcessor, as an extension author does.
 */
class CantaraServiceProcessorTest {

    private static final String IMPORTS = "import com.welsara.cantara.core.session.SessionData;\n"
            + "import com.welsara.cantara.extension.annotations.*;\n"
            + "import com.welsara.cantara.extension.core.*;\n"
            + "import javax.servlet.http.HttpServletRequest;\n";

    @TempDir
    java.nio.file.Path out;

    /** Compiles one class and gives its processor's diagnostics as "KIND: message" lines. */
    private List<String> compile(String pkg, String className, String body) {
        String source = (pkg == null ? "" : "package " + pkg + ";\n") + IMPORTS + "public class " + className + " {\n"
                + "public static class Req extends ExtensionRequest {}\n" + body + "\n}\n";
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///" + className + ".java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        List<String> options = new ArrayList<>(List.of("-classpath", System.getProperty("java.class.path"), "-processor",
                CantaraServiceProcessor.class.getName(), "-d", out.toString()));
        boolean compiled = javac.getTask(null, null, diagnostics, options, null, List.of(file)).call();
        List<String> found = diagnostics.getDiagnostics().stream().filter(d -> d.getCode().endsWith("proc.messager"))
                .map(d -> d.getKind() + ": " + d.getMessage(null)).collect(Collectors.toList());
        List<String> javacErrors = diagnostics.getDiagnostics().stream()
                .filter(d -> d.getKind() == Diagnostic.Kind.ERROR && !d.getCode().endsWith("proc.messager"))
                .map(d -> d.getMessage(null)).collect(Collectors.toList());
        assertEquals(List.of(), javacErrors);
        assertEquals(found.stream().noneMatch(d -> d.startsWith("ERROR")), compiled, found.toString());
        return found;
    }

    @Test
    void validExtensionCompilesWithoutComplaint() {
        assertEquals(List.of(), compile("com.example", "Good",
                "@CantaraService(name = \"hello\") public SimpleExtensionResponse hello(@Payload Req r, SessionData s) { return null; }\n"
                + "@CantaraService public SimpleExtensionResponse store(ExtensionAttachment a, @Payload HttpServletRequest r) { return null; }"));
    }

    @Test
    void eachBrokenRuleIsReported() {
        assertEquals(List.of("ERROR: Payload parameter text must be a subtype of com.welsara.cantara.extension.core.ExtensionRequest"
                + " or javax.servlet.http.HttpServletRequest", "WARNING: Service text does not contain a payload parameter"),
                compile("com.example", "BadPayload", "@CantaraService public SimpleExtensionResponse text(@Payload String text) { return null; }"));
        assertEquals(List.of("ERROR: Service parameter count is an invalid type"),
                compile("com.example", "BadParameter", "@CantaraService public SimpleExtensionResponse extra(@Payload Req r, int count) { return null; }"));
        assertEquals(List.of("ERROR: Service two can only have one payload parameter"),
                compile("com.example", "TwoPayloads", "@CantaraService public SimpleExtensionResponse two(@Payload Req a, @Payload HttpServletRequest b) { return null; }"));
        assertEquals(List.of("ERROR: Service plain return type must be a subtype of com.welsara.cantara.extension.core.ExtensionResponse"),
                compile("com.example", "BadReturn", "@CantaraService public String plain(@Payload Req r) { return null; }"));
        assertEquals(List.of("WARNING: Service none does not contain a payload parameter"),
                compile("com.example", "NoPayload", "@CantaraService public SimpleExtensionResponse none(SessionData s) { return null; }"));
        assertEquals(List.of("ERROR: Class NoPackage cannot be in the default package"),
                compile(null, "NoPackage", "@CantaraService public SimpleExtensionResponse hello(@Payload Req r) { return null; }"));
    }
}
