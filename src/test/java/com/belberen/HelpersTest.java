/*
 * Checks helpers used directly rather than through the page. It covers ZLibUtils round trips and
 * their failure results, Utils md5 and UTF-8 detection, IniReader on a GBK ini asset, and
 * DomXmlParser on a config asset kept as Base64.
 */
package com.belberen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belberen.bridge.parser.DomXmlParser;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.bridge.tool.IniReader;
import com.belberen.bridge.tool.Utils;
import com.belberen.util.ZLibUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpers a caller uses directly. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void zlibRoundTripsBytesAndStreams() {
        byte[] data = "level=3;gold=1200;level=3;gold=1200".getBytes(StandardCharsets.UTF_8);
        // The byte-array form and the stream form must each return exactly the input bytes.
        assertArrayEquals(data, ZLibUtils.decompress(ZLibUtils.compress(data)));

        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        ZLibUtils.compress(data, packed);
        assertArrayEquals(data, ZLibUtils.decompress(new ByteArrayInputStream(packed.toByteArray())));

        // corrupt, truncated or unwritable data is reported, not passed off as the result
        byte[] half = Arrays.copyOf(packed.toByteArray(), packed.size() / 2);
        // Each failure gives null rather than partial data.
        assertNull(ZLibUtils.decompress("not zlib data".getBytes(StandardCharsets.UTF_8)));
        assertNull(ZLibUtils.decompress(half));
        assertNull(ZLibUtils.decompress(new ByteArrayInputStream(half)));
        // compress to a stream returns false when writing throws; this stream throws on every
        // byte.
        assertFalse(ZLibUtils.compress(data, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        }));
    }

    @Test
    public void md5AndUtf8Detection() {
        // The digest is expected as 32 lower-case hex digits.
        assertEquals("5d41402abc4b2a76b9719d911017c592", Utils.md5("hello"));
        assertEquals("", Utils.md5(""));

        assertTrue(Utils.isUTF8("plain ascii".getBytes(StandardCharsets.US_ASCII)));
        assertTrue(Utils.isUTF8("地牢摸鱼".getBytes(StandardCharsets.UTF_8)));
        // The same characters as GBK bytes are not valid UTF-8, so the check has to examine byte
        // sequences, not just high bytes.
        assertFalse(Utils.isUTF8("地牢摸鱼".getBytes(Charset.forName("GBK"))));
    }

    @Test
    public void iniReaderReadsGbkPairs() throws Exception {
        // The reader opens the named asset through the context and reads values by section and
        // key.
        IniReader ini = new IniReader("app.ini", context);
        assertEquals("地牢", ini.getValue("sjoys_app", "name"));
        assertEquals("3", ini.getValue("sjoys_app", "level"));
    }

    @Test
    public void xmlConfigStoredAsBase64IsRead() {
        // Runs first; the parser is given only a file name and no context.
        ActivityTool.init(context);
        assertEquals("42", new DomXmlParser("EncodedConfig.xml").parseCommons().get("appId"));
    }
}
