/*
 * Checks the logger through Robolectric's captured log under the EML tag: long text is split into
 * chunks, JSON is printed one indented line per element, and a separate helper tells JSON text
 * from plain text.
 */
package com.fenlavo.emoba.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EMLTest {

    /**
     * Collects the messages logged under EML so far, then clears the log so that the next read
     * sees only new lines.
     */
    private static List<String> logged() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EML")) {
            out.add(item.msg);
        }
        ShadowLog.clear();
        return out;
    }

    @Test
    public void longTextIsLoggedInChunksAndJsonIndentedAndJsonIsRecognised() {
        ShadowLog.clear();
        EML.printLongString("JSON: ", new String(new char[9000]).replace('\0', 'a'));
        List<String> chunks = logged();
        // Each line is the six-character prefix plus up to 4000 characters, so 9000 characters
        // split as 4000, 4000 and 1000, giving lines of 4006, 4006 and 1006.
        assertEquals("3 4006 1006", chunks.size() + " " + chunks.get(1).length() + " " + chunks.get(2).length());
        EML.printJSON("{\"ids\":[1]}");
        // Indentation is two spaces per level, and each bracket and value goes on its own line.
        assertEquals("[{,   \"ids\": [,     1,   ], }]", logged().toString());

        assertEquals("true true false", JSONUtils.isJSONValid("{\"a\":1}") + " " + JSONUtils.isJSONValid("[1]")
                + " " + JSONUtils.isJSONValid("Unauthorized"));
    }
}
