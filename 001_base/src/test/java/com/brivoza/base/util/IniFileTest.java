package com.brivoza.base.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogOutputHandler;
import com.brivoza.base.logging.log4j.JdeLogger;
import com.brivoza.mgmt.agent.E1AgentUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Printing, finding and reading INI files. */
class IniFileTest {

    @TempDir
    Path dir;

    @AfterEach
    void clearProperties() {
        System.clearProperty("config_file");
        System.clearProperty("default_path");
    }

    @Test
    void mainPrintsEverySection() throws Exception {
        Path ini = Files.writeString(dir.resolve("print.ini"), "; comment\n[JDBj-BOOTSTRAP SESSION]\nuser=JDE\n\n[EMPTY]\n");
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            IniFile.main(new String[] {ini.toString()});
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString();
        assertTrue(printed.contains("[JDBj-BOOTSTRAP SESSION]" + System.lineSeparator() + "user=JDE"), printed);
        assertTrue(printed.contains("[EMPTY]"), printed);
    }

    @Test
    void loaderSearchesConfigFileThenDefaultPathThenClassPath() throws Exception {
        Files.writeString(dir.resolve("jas.ini"), "[SECTION]\nfrom=default_path\n");
        Path named = Files.writeString(dir.resolve("named.ini"), "[SECTION]\nfrom=config_file\n");
        Files.writeString(dir.resolve("tnsnames.ora"), "[SECTION]\nfrom=tns\n");

        System.setProperty("default_path", dir.toString());
        assertEquals("default_path", IniFileLoader.load("jas.ini").getValue("SECTION", "from"));
        System.setProperty("config_file", named.toString());
        assertEquals("config_file", IniFileLoader.load("jas.ini").getValue("SECTION", "from"));
        assertEquals("tns", IniFileLoader.load("tnsnames.ora").getValue("SECTION", "from"));
        System.setProperty("config_file", dir.resolve("mistyped.ini").toString());
        assertThrows(IOException.class, () -> IniFileLoader.load("jas.ini"));

        System.clearProperty("config_file");
        assertEquals("classpath", IniFileLoader.load("iniloader-cp.ini").getValue("SECTION", "from"));
        assertThrows(IOException.class, () -> IniFileLoader.load("nowhere.ini"));
    }

    @Test
    void storedPasswordsAreDecodedAndPlainOnesReported() throws Exception {
        String coded = E1AgentUtils.EncodeBufferV1("s3cröt");
        char[] tampered = coded.toCharArray();
        tampered[30] = tampered[30] == 'A' ? 'B' : 'A';
        IniFile ini = new IniFile(new StringReader("[JDBj-BOOTSTRAP SESSION]\npassword=" + coded + "\nuser=" + coded
                + "\n[owweb]\nPassword=plain\n[OTHER]\npassword=" + coded + "\n"
                + "[KEYSTORE]\nkeystorePasswd=" + new String(tampered) + "\nnodepwd=cGxhaW4=\n"
                + "[EVENTS]\nport=6002\nsecure=Yes\nflag=off\n"));

        List<LogRecord> severe = new ArrayList<>();
        class Rec extends Handler implements LogOutputHandler {
            @Override public String getName() { return "rec"; }
            @Override public void publish(LogRecord r) { severe.add(r); }
            @Override public void flush() { }
            @Override public void close() { }
        }
        ((JdeLogger) JdeLog.getE1Logger(IniFile.class.getName())).addLogOutputHandler(new Rec(), LogLevel.ERROR);

        assertEquals("s3cröt", ini.getValue("JDBj-BOOTSTRAP SESSION", "password"));
        assertEquals(coded, ini.getValue("JDBj-BOOTSTRAP SESSION", "user"));
        assertEquals(coded, ini.getValue("OTHER", "password"));
        assertTrue(severe.isEmpty());
        assertEquals("plain", ini.getValue("owweb", "Password"));
        assertEquals("WARNING!!!! Password [owweb][Password] not encrypted", severe.get(0).getMessage());
        assertEquals(new String(tampered), ini.getValue("KEYSTORE", "keystorePasswd"));
        assertEquals("cGxhaW4=", ini.getValue("KEYSTORE", "nodepwd"));
        assertEquals(3, severe.size());

        assertEquals(6002, ini.getIntValue("EVENTS", "port"));
        assertEquals(7, ini.getIntValue("EVENTS", "missing", 7));
        assertTrue(ini.getBooleanValue("EVENTS", "secure"));
        assertFalse(ini.getBooleanValue("EVENTS", "flag", true));
        assertNull(ini.getValue("NOSECTION", "key"));
    }

    @Test
    void base64DecoderHandlesShortUnpaddedAndWrappedInput() throws Exception {
        assertEquals("ABCD", Base64Decoder.decode("QUJDRA=="));
        assertEquals("ABCD", Base64Decoder.decode("QUJDRA"));
        assertEquals("ABCD", Base64Decoder.decode("QUJD\nRA=="));
        assertEquals("ABCD\n", Base64Decoder.decode("QUJDRAo"));
        assertArrayEquals(new byte[0], Base64Decoder.decode("A".toCharArray()));
    }
}
