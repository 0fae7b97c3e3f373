/*
 * Plain JUnit test of JsUnpacker on a packed eval script whose words are base-36 indexes into a
 * '|'-separated symbol table.
 */
package com.calvavo.play.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsUnpackerTest {

    @Test
    public void unpacksOneAndTwoDigitWordsBackToTheScript() {
        // Words read as base 36 index the table: "0" is 0 for "var", "b" is 11 for "file", and
        // "11" is 37 for the url. The table has 38 entries, matching the count passed in the call.
        // The unused entries are filled so the split keeps every index in place.
        String[] symtab = new String[38];
        java.util.Arrays.fill(symtab, "");
        symtab[0] = "var";
        symtab[11] = "file";
        symtab[37] = "https://host.example/v.mp4";
        String packed = "eval(function(p,a,c,k,e,d){}('0 b=\"11\";',36,38,'"
                + String.join("|", symtab) + "'.split('|'),0,{}))";

        assertEquals("var file=\"https://host.example/v.mp4\";", new JsUnpacker(packed).unpacked);
    }
}
